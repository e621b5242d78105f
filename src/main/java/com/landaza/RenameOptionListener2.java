/*
 * Opens the recently added fragment's rename dialog for the long-pressed video. It then closes the
 * options dialog and gives the row back its normal background.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class RenameOptionListener2 implements android.view.View.OnClickListener {

	final RecentlyAddedVideosFragment owner;
	private final int position;
	private final AlertDialog dialog;
	private final View view;
	
	RenameOptionListener2(RecentlyAddedVideosFragment fragment, int position,
			AlertDialog optionsDialog, View itemView) {
		owner = fragment;
		this.position = position;
		dialog = optionsDialog;
		view = itemView;
	}

	public void onClick(View v) {
        // The rename dialog is requested before dismissing, while the position still indexes the
        // fragment's current videoPaths.
        owner.showRenameDialog((String)owner.videoPaths.get(position), position);
        dialog.dismiss();
        view.setBackgroundResource(R.drawable.list_item_states);
	}

}
