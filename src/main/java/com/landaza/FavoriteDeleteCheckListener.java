/*
 * Runs when the delete option of a row's options dialog is tapped. It first clears the row
 * highlight, then looks up the row's path. A favourite path gets a toast and nothing else. Any
 * other path closes the dialog and hands the position to confirmDelete.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

/** Asks to delete the chosen video unless it is marked favourite. */
class FavoriteDeleteCheckListener implements View.OnClickListener {
	final ActivityListVideoFiles activity;
	private final View llitems;
	private final int mChosenFilePosition;
	private final AlertDialog dialog;

	FavoriteDeleteCheckListener(ActivityListVideoFiles activityListVideoFiles, final View llitems, 
			final int position, final AlertDialog dialog) {
		activity = activityListVideoFiles;
		this.llitems = llitems;
		this.mChosenFilePosition = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		llitems.setBackgroundResource(R.drawable.list_item_states);
		final Object path = activity.filePaths.get(mChosenFilePosition);
		// Membership uses equals on the path object; on refusal the dialog stays open so another
		// option can still be picked.
		if(activity.favoritePaths.contains(path)) {		
			activity.showToast("Unmark Favourite and Delete. Favourite Videos cannot be deleted.");
			return;
		}
		dialog.dismiss();
		activity.confirmDelete(mChosenFilePosition);
	}
}
