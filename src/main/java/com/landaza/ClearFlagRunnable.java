/*
 * Keeps a reference to the activity so that, whenever this Runnable executes, the activity's
 * backPressedOnce field is set false.
 */
package com.landaza;

/**
 * Clears the activity's backPressedOnce when run.
 */
class ClearFlagRunnable implements Runnable {
	final ActivityMain_NavigationDrawer activity;

	ClearFlagRunnable(ActivityMain_NavigationDrawer activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressedOnce = false;
	}
}
