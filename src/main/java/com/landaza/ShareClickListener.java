/*
 * Shares the long-pressed video through the system chooser, after first closing the options dialog
 * and restoring the row background.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final VideoListFragment fragment;
	private final AlertDialog dialog;
	private final View anchorView;
	private final int position;

	ShareClickListener(VideoListFragment fragment, AlertDialog dialog, View anchorView, int position) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.anchorView = anchorView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
		anchorView.setBackgroundResource(R.drawable.list_item_states);
		
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("video/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ ((VideoInfo) fragment.videos.get(position)).getPath()));
		fragment.startActivity(Intent.createChooser(share, "Share Video Clip using"));
		
	}

}
