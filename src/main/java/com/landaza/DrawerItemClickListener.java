/*
 * Forwards a tap on a navigation drawer row to the activity's selectItem with the row position;
 * the view and id arguments are ignored.
 */
package com.landaza;

import android.view.View;
import android.widget.AdapterView;

/* The click listener for ListView in the navigation drawer */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityMain_NavigationDrawer activity;

	DrawerItemClickListener(ActivityMain_NavigationDrawer activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectItem(position);
	}
}
