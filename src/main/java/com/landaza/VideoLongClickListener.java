/*
 * Starts a row's options flow on a long press. It highlights the row cyan and asks the activity to
 * show the options menu for that position. It returns true so the long press is consumed and no
 * ordinary item click follows.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class VideoLongClickListener implements AdapterView.OnItemLongClickListener {
	final ActivityListVideoFiles activity;
	VideoLongClickListener(ActivityListVideoFiles activityListVideoFiles) {
		activity = activityListVideoFiles;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View llitems, int position,
			long id) {
		llitems.setBackgroundColor(Color.CYAN);
		activity.showOptionsMenu(llitems, position);
		return true;
	}
}
