/*
 * Handles the rename option of a row's options dialog. It opens the rename dialog for the file at
 * the captured position, then closes the options dialog and clears the row highlight.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class RenameFileClickListener implements View.OnClickListener {
    final ActivityListVideoFiles activity;
	private final int mChosenFilePosition;
	private final AlertDialog dialog;
	private final View llitems;

	RenameFileClickListener(ActivityListVideoFiles activityListVideoFiles, 
			final int mChosenFilePosition, final AlertDialog dialog, final View llitems) {
		activity = activityListVideoFiles;
		this.mChosenFilePosition = mChosenFilePosition;
		this.dialog = dialog;
		this.llitems = llitems;
	}

	@Override
	public void onClick(View v) {
		// The rename dialog is requested before the options dialog is dismissed, whereas the
		// details option dismisses first.
		activity.showRenameDialog(activity.fileObjects.get(mChosenFilePosition), mChosenFilePosition);
		dialog.dismiss();
		llitems.setBackgroundResource(R.drawable.list_item_states);
	}
}
