// Stand-in for the Sensorberg beacon SDK (it needs beacons and the vendor's service): the
// notification settings handed to the bootstrapper, here just the icon.
package com.sensorberg.sdk.presenter;

public class PresenterConfiguration {

	private final int mIconResId;

	public PresenterConfiguration(int iconResId) {
		mIconResId = iconResId;
	}

	public int getIconResId() {
		return mIconResId;
	}
}
