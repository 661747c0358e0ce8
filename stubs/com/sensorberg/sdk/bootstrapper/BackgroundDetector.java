// Stand-in for the Sensorberg beacon SDK (it needs beacons and the vendor's service): counts the
// started activities and tells the bootstrapper when the app comes to the foreground or leaves it.
package com.sensorberg.sdk.bootstrapper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BackgroundDetector implements Application.ActivityLifecycleCallbacks {

	private final SensorbergApplicationBootstrapper mBootstrapper;
	private int mStarted;

	public BackgroundDetector(SensorbergApplicationBootstrapper bootstrapper) {
		mBootstrapper = bootstrapper;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		if (mStarted++ == 0) {
			mBootstrapper.setForeground(true);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (--mStarted == 0) {
			mBootstrapper.setForeground(false);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
