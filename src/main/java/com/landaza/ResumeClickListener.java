/*
 * Bound to a row's resume button when a resume position other than the watched marker is stored; a
 * tap plays that row from the captured offset through the adapter.
 */
package com.landaza;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	private final int position;
	private final int resumePosition;

	ResumeClickListener(VideoListAdapter videoListAdapter, int position, int resumePosition) {
		adapter = videoListAdapter;
		this.position = position;
		this.resumePosition = resumePosition;
	}

	@Override
	public void onClick(View view) {
		adapter.playFromPosition(position,resumePosition);
	}

}
