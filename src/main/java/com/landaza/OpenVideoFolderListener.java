/*
 * Options-menu click handler that closes the menu, restores the row background and starts the
 * activity registered for the com.landaza.ActivityListVideoFiles action, passing the video's
 * absolute path as fileFullPathStr and its file name as titleStr.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.io.File;

class OpenVideoFolderListener implements  View.OnClickListener{

	final RecentlyWatchedVideosFragment videoList;
	private final AlertDialog dialog;
	private final View view;
	private final int position;

	OpenVideoFolderListener(RecentlyWatchedVideosFragment videoList, AlertDialog dialog, View view, int position){
		this.videoList=videoList;
		this.dialog=dialog;
		this.view=view;
		this.position=position;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
		view.setBackgroundResource(R.drawable.list_item_states);

		// The path is wrapped in a File only to read its absolute form and last segment;
		// /sdcard/Movies/a.mp4 gives titleStr "a.mp4".
		File sourceFile=new File(videoList.filePaths.get(position));
		Intent intent=new Intent("com.landaza.ActivityListVideoFiles");
		intent.putExtra("fileFullPathStr", sourceFile.getAbsolutePath());
		intent.putExtra("titleStr", sourceFile.getName());
		videoList.startActivity(intent);
	}

}
