/*
 * Handles the go-to-folder entry: closes the options menu, resets the row background and opens the
 * file-list screen for the selected video.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.io.File;

class GoToFolderListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final View view;
	private final int position;
	final FavoritesFragment fragment;
	GoToFolderListener(FavoritesFragment favoritesFragment, AlertDialog dia, View vw, int pos) {
		fragment = favoritesFragment;
		dialog = dia;
		view = vw;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		view.setBackgroundResource(R.drawable.list_item_states);
		File fileObject = new File((String)fragment.filePaths.get(position));
		// Starts the screen by action string, passing the video's absolute path and its file name
		// as the title.
		Intent intent = new Intent("com.landaza.ActivityListVideoFiles");
		intent.putExtra("fileFullPathStr", fileObject.getAbsolutePath());
		intent.putExtra("titleStr", fileObject.getName());
		fragment.startActivity(intent);

	}
}
