// Stands in for the phone's battery: the sticky ACTION_BATTERY_CHANGED broadcast (level, scale,
// status) that an app reads with registerReceiver(null, filter).
package com.landaza.stubs;

import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

public class Battery {

	/** Reports the battery's level out of scale and its BatteryManager.BATTERY_STATUS_* status. */
	public static void set(int level, int scale, int status) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
		intent.putExtra(BatteryManager.EXTRA_STATUS, status);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
	}
}
