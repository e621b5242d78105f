package com.landaza;

/**
 * Clears the activity's flagSet when run.
 */
class ClearFlagRunnable implements Runnable {
	final ActivityMain_NavigationDrawer activity;

	ClearFlagRunnable(ActivityMain_NavigationDrawer activityMain_NavigationDrawer) {
		activity = activityMain_NavigationDrawer;
	}

	@Override
	public void run() {
		activity.flagSet = false;
	}
}
