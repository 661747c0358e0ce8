// Stand-in for the Sensorberg beacon SDK (it needs beacons and the vendor's service): tells
// whether the device has Bluetooth Low Energy.
package com.sensorberg.sdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidPlattform {

	private final Context mContext;

	public AndroidPlattform(Context context) {
		mContext = context;
	}

	public boolean isBluetoothLowEnergySupported() {
		return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}
}
