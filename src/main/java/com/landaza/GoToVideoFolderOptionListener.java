/*
 * Opens the folder view for a long-pressed recently added video. The menu closes and the row is
 * reset first. Then an implicit intent carries the video's absolute path and file name to the
 * activity that lists a folder's videos.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.io.File;

class GoToVideoFolderOptionListener implements android.view.View.OnClickListener {

	final RecentlyAddedVideosFragment owner;
	private final AlertDialog dialog;
	private final View view;
	private final int position;
	
	GoToVideoFolderOptionListener(RecentlyAddedVideosFragment fragment,
			AlertDialog dialog, View view, int position) {
		owner = fragment;
		this.dialog = dialog;
		this.view = view;
		this.position = position;
	}

	public void onClick(View v) {
        dialog.dismiss();
        view.setBackgroundResource(R.drawable.list_item_states);
        // The position indexes the fragment's videoPaths, which must still match the list the row
        // came from.
        String fullPathOfTheVideoFromListString_newLiNe = (String)owner.videoPaths.get(position);
        File file = new File(fullPathOfTheVideoFromListString_newLiNe);
        
        // The target is found only by this action string, so startActivity fails if no activity
        // declares it.
        Intent viewVideosInRespectiveFolderIntent = new Intent( "com.landaza.ActivityListVideoFiles" );
        viewVideosInRespectiveFolderIntent.putExtra("fileFullPathStr", file.getAbsolutePath());
        // The file name, such as "clip.mp4" for "/sdcard/Movies/clip.mp4", becomes the title shown
        // by the receiving screen.
        viewVideosInRespectiveFolderIntent.putExtra("titleStr", file.getName() );
        owner.startActivity(viewVideosInRespectiveFolderIntent);
	}

}
