/*
 * Extends the support-library drawer toggle to link two drawer events to the activity. A drawer
 * state change can trigger the activity's back handling before the base toggle reacts. Closing the
 * drawer puts the activity's title back on the action bar.
 */
package com.landaza;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggleListener extends ActionBarDrawerToggle {
	final ActivityMain_NavigationDrawer activity;

	DrawerToggleListener(ActivityMain_NavigationDrawer activity, Activity hostActivity,
			DrawerLayout mDrawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(hostActivity, mDrawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		// While the activity has backPressOnDrawerChange set, every state change (dragging,
		// settling, idle) calls onBackPressed.
		if (activity.backPressOnDrawerChange) {
			activity.onBackPressed();
		}
		super.onDrawerStateChanged(newState);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		// Reads activity.title at close time, so the most recent value the activity stored is
		// shown.
		activity.getActionBar().setTitle(activity.title);
	}
}
