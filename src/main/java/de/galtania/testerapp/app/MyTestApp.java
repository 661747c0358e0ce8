/*
 * Sets up process-wide services once when the application starts. It initialises RequestManager
 * with the application context and configures the shared ImageLoader singleton. On devices that
 * run API 18 or later and report Bluetooth Low Energy support, it also connects the Sensorberg
 * bootstrapper and ties it to activity lifecycle events.
 */
package de.galtania.testerapp.app;

import android.app.Application;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sensorberg.sdk.bootstrapper.BackgroundDetector;
import com.sensorberg.sdk.bootstrapper.SensorbergApplicationBootstrapper;
import com.sensorberg.sdk.internal.AndroidPlattform;
import com.sensorberg.sdk.presenter.PresenterConfiguration;

import de.galtania.testerapp.R;
import de.galtania.testerapp.utils.RequestManager;

public class MyTestApp extends Application {

	/**
	 * Both this field and callback stay null when the BLE check in onCreate fails.
	 */
	private SensorbergApplicationBootstrapper boot;
	private BackgroundDetector callback;
	public AndroidPlattform plattform;

	@Override
	public void onCreate() {
		super.onCreate();

		RequestManager.init(getApplicationContext());

		// Initialize ImageLoader with configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// The configuration above gives a thread priority of 5 - 2 = 3 and a disk cache of 50 *
		// 1024 * 1024 = 52,428,800 bytes with MD5-named files, and LIFO starts the most recently
		// queued image first.
		ImageLoader.getInstance().init(config);

		// Sensorberg SDK initialization
		plattform = new AndroidPlattform(getApplicationContext());
		// Check if Bluetooth Low Energy is supported
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
				&& plattform.isBluetoothLowEnergySupported()) {
			// Configuration for Push notifications.
			PresenterConfiguration presenterConfiguration = new PresenterConfiguration(R.drawable.icon_launcher);
			// Reached only on API 18 or later with BLE reported; the && skips the BLE query
			// entirely on older versions.
			boot = new SensorbergApplicationBootstrapper(this);
			// App token.
			boot.connectToService("YOUR_SENSORBERG_API_KEY", presenterConfiguration);
			// Register an interface for receiving notification about the app state.
			callback = new BackgroundDetector(boot);
			// Registering on the Application delivers lifecycle events of every activity in the
			// process to the detector, which wraps the bootstrapper.
			registerActivityLifecycleCallbacks(callback);
		}
	}

}
