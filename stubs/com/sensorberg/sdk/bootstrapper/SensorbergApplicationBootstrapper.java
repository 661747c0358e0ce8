// Stand-in for the Sensorberg beacon SDK (it needs beacons and the vendor's service): keeps the
// API key and logs what the real SDK would do with the service.
package com.sensorberg.sdk.bootstrapper;

import android.content.Context;
import android.util.Log;

import com.sensorberg.sdk.presenter.PresenterConfiguration;

public class SensorbergApplicationBootstrapper {

	private static final String TAG = "SensorbergStandIn";

	private final Context mContext;
	private String mApiKey;

	public SensorbergApplicationBootstrapper(Context context) {
		mContext = context;
	}

	public void connectToService(String apiKey, PresenterConfiguration configuration) {
		mApiKey = apiKey;
		Log.i(TAG, "connectToService for " + mContext.getPackageName() + ", notification icon "
				+ configuration.getIconResId());
	}

	// Called by BackgroundDetector; reported only once connectToService has run
	void setForeground(boolean foreground) {
		if (mApiKey != null) {
			Log.i(TAG, "app in " + (foreground ? "foreground" : "background"));
		}
	}
}
