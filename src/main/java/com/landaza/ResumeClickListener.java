package com.landaza;

import android.view.View;

/**
 * Starts the video at its stored resume offset.
 */
class ResumeClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	private final int position;
	private final int resumePosition;

	ResumeClickListener(VideoListAdapter videoListAdapter, int position1, int resumePosition1) {
		adapter = videoListAdapter;
		this.position = position1;
		this.resumePosition = resumePosition1;
	}

	@Override
	public void onClick(View arg0) {
		// The offset is the value captured when the row was bound.
		adapter.playFromPosition(position,resumePosition);
	}

}
