/*
 * Click handler that opens the sort options of ActivityListVideoFiles; it keeps no state besides
 * that activity.
 */
package com.landaza;

import android.view.View;

class ListFilesClickListener implements View.OnClickListener {
	final ActivityListVideoFiles activity;
	ListFilesClickListener(ActivityListVideoFiles activityListVideoFiles) {
		activity=activityListVideoFiles;
	}
	@Override
	public void onClick(View view) {
		activity.showSortOptions();
	}
}
