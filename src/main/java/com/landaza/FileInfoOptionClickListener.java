/*
 * Options-menu click handler that closes the menu dialog and restores the long-pressed row's
 * list_item_states background.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FileInfoOptionClickListener implements View.OnClickListener{

	final RecentlyWatchedVideosFragment videoList;
	private final AlertDialog dialog;
	private final View view;
	private final int position;

	FileInfoOptionClickListener(RecentlyWatchedVideosFragment videoList, AlertDialog dialog, View view, int position){
		this.videoList=videoList;
		this.dialog=dialog;
		this.view=view;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		view.setBackgroundResource(R.drawable.list_item_states);
		// position must still index filePaths here; a list changed since the menu opened can give
		// another file or an IndexOutOfBoundsException.
		videoList.showFileDetails(videoList.filePaths.get(position));
	}

}
