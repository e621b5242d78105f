package com.landaza;

import android.view.View;

// ====================== Clicking on resume button but already watched =============================
// Lets the user play the already completed video.
class WatchedClickListener implements View.OnClickListener {
	/**
	 * Plays a completed video again from the start.
	 */
	final VideoListAdapter adapter;
	private final int position;

	WatchedClickListener(VideoListAdapter videoListAdapter, int position) {
		adapter = videoListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.playVideo(position);
	}
}
