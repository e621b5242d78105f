package com.landaza;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareOptionListener implements View.OnClickListener{
	private final AlertDialog dialog;
	private final View view;
	private final int position;
	final FavoritesFragment fragment;

	ShareOptionListener(FavoritesFragment favoritesFragment, AlertDialog dia, View vw, int pos) {
		fragment = favoritesFragment;
		dialog=dia;
		view=vw;
		position=pos;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		this.view.setBackgroundResource(R.drawable.list_item_states);
		// do the sharing here
		Intent shareVideo = new Intent(android.content.Intent.ACTION_SEND);
		shareVideo.setType("video/*");
		shareVideo.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file://" + (String) fragment.filePaths.get(position)));
		fragment.startActivity(Intent
				.createChooser(shareVideo, "Share Video Clip using"));

	}
}
