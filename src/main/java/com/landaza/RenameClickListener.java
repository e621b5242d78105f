/*
 * Opens the rename dialog for the long-pressed video, then closes the options dialog and restores
 * the row background.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class RenameClickListener implements View.OnClickListener {

	final VideoListFragment fragment;
	private final int position;
	private final AlertDialog dialog;
	private final View anchorView;

	RenameClickListener(VideoListFragment fragment, int position, AlertDialog dialog, View anchorView) {
		this.fragment = fragment;
		this.position = position;
		this.dialog = dialog;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(View v) {

		// The path comes from videoPaths, which loadVideos fills in the same order as videos, so
		// position selects the same video.
		fragment.showRenameDialog((String) fragment.videoPaths.get(position), position);
		dialog.dismiss();
        anchorView.setBackgroundResource(R.drawable.list_item_states);
		
	}

}
