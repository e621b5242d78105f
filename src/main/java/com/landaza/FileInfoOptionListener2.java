/*
 * Closes the options dialog and resets the long-pressed row's background. It then opens the
 * recently added fragment's file details for the video at the stored list position.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FileInfoOptionListener2 implements android.view.View.OnClickListener {

	final RecentlyAddedVideosFragment owner;
	private final AlertDialog dialog;
	private final View view;
	private final int position;
	
	FileInfoOptionListener2(RecentlyAddedVideosFragment fragment,
			AlertDialog optionsDialog, View itemView, int position) {
		owner = fragment;
		dialog = optionsDialog;
		view = itemView;
		this.position = position;
	}

	public void onClick(View v) {
        dialog.dismiss();
        view.setBackgroundResource(R.drawable.list_item_states);
        // The stored position indexes the fragment's videoPaths list, so that list must keep the
        // same order from when the dialog opened until this click.
        String fullPathOfTheVideoFromListString_newLiNe = (String)owner.videoPaths.get(position);
        owner.showFileDetails(fullPathOfTheVideoFromListString_newLiNe);
	}

}
