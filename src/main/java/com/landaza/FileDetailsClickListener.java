/*
 * Handles the details option of a row's options dialog: it closes the dialog, clears the row
 * highlight and shows details for the file object at the stored position.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FileDetailsClickListener implements View.OnClickListener {
	final ActivityListVideoFiles activity;
	private final View llitems;
	private final AlertDialog dialog;
	private final int mChosenFilePosition;

	FileDetailsClickListener(ActivityListVideoFiles activityListVideoFiles, 
			final AlertDialog dialog,final View llitems,final int mChosenFilePosition) {
		activity = activityListVideoFiles;
		this.dialog = dialog;
		this.llitems = llitems;
		this.mChosenFilePosition = mChosenFilePosition;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		llitems.setBackgroundResource(R.drawable.list_item_states);
		// The position was captured when the dialog was built, so fileObjects must keep the same
		// order until the button is tapped.
		activity.showFileDetails(activity.fileObjects.get(mChosenFilePosition));
	}
}
