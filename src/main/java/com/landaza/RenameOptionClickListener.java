/*
 * Options-menu click handler that starts renaming the file at position through the fragment's
 * renameFile, then closes the menu dialog and restores the row's list_item_states background.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class RenameOptionClickListener implements View.OnClickListener{

	final RecentlyWatchedVideosFragment videoList;
	private final int position;
	private final AlertDialog dialog;
	private final View view;

	RenameOptionClickListener(RecentlyWatchedVideosFragment videoList, int position, AlertDialog dialog, View view){
		this.videoList=videoList;
		this.position=position;
		this.dialog=dialog;
		this.view=view;
	}

	@Override
	public void onClick(View v) {
		videoList.renameFile(videoList.filePaths.get(position),position);
		dialog.dismiss();
		view.setBackgroundResource(R.drawable.list_item_states);
	}

}
