/*
 * Bound to a row's resume button when the resume map has no entry for the path; a tap plays that
 * row from the beginning through the adapter.
 */
package com.landaza;

import android.view.View;

// ========= if the video is not watched ===============
class NotWatchedClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	private final int position;

	NotWatchedClickListener(VideoListAdapter videoListAdapter, int position) {
		adapter = videoListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.playVideo(position);
	}
}
