/*
 * Replays a fully watched video from the start when its "Watched" button is tapped, using the row
 * position held by this listener.
 */
package com.landaza;

import android.view.View;

class WatchedButtonClickListener implements android.view.View.OnClickListener {

	final RecentlyAddedVideosAdapter adapter;
	private final int position;
	
	WatchedButtonClickListener(RecentlyAddedVideosAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		adapter.playVideo(position);
	}

}
