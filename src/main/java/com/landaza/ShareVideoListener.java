package com.landaza;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Options-menu action that shares the video at the given list position through a system chooser
 * and restores the row's normal background.
 */
class ShareVideoListener implements View.OnClickListener{

	final RecentlyWatchedVideosFragment videoList;
	private final AlertDialog dialog;
	private final View view;
	private final int position;

	ShareVideoListener(RecentlyWatchedVideosFragment videoList, AlertDialog dialog, View view, int position){
		this.videoList=videoList;
		this.dialog=dialog;
		this.view=view;
		this.position=position;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
		view.setBackgroundResource(R.drawable.list_item_states);

		/*****share the video file's path******/
		Intent intent=new Intent(android.content.Intent.ACTION_SEND);
		// The wildcard type lets any app that accepts video offer itself in the chooser.
		intent.setType("video/*");
		intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+videoList.filePaths.get(position)));

		Intent chooser=Intent.createChooser(intent,"Share Video Clip using");
		videoList.startActivity(chooser);
	}

}
