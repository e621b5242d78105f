/*
 * Handles the favourite option of a row's options dialog. It chooses mark or unmark by the
 * activity-wide isFavorite flag, then closes the dialog and clears the row highlight.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FileOptionClickListener implements View.OnClickListener {
	final ActivityListVideoFiles activity;
	private final int mChosenFilePosition;
	private final AlertDialog dialog;
	private final View llitems;

	FileOptionClickListener(ActivityListVideoFiles activityListVideoFiles, final int mChosenFilePosition,
			final AlertDialog dialog, final View llitems) {
		activity = activityListVideoFiles;
		this.mChosenFilePosition = mChosenFilePosition;
		this.dialog = dialog;
		this.llitems = llitems;
	}

	@Override
	public void onClick(View v) {
		// isFavorite is read from the activity, not from the file, so every row in the current
		// list gets the same action.
		if(activity.isFavorite)
			activity.unmarkFavorite(activity.fileObjects.get(mChosenFilePosition), mChosenFilePosition);
		else
			activity.markFavorite(activity.fileObjects.get(mChosenFilePosition), mChosenFilePosition);

		dialog.dismiss();
		llitems.setBackgroundResource(R.drawable.list_item_states);
	}
}
