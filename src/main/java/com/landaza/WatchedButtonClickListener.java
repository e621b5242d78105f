package com.landaza;

import android.view.View;

/**
 * Watched button: plays the video from the beginning.
 */
class WatchedButtonClickListener implements android.view.View.OnClickListener {

	final RecentlyAddedVideosAdapter adapter;
	private final int position;
	
	WatchedButtonClickListener(RecentlyAddedVideosAdapter recentlyaddedadapter,
			int i) {
		adapter = recentlyaddedadapter;
		position = i;
	}

	public void onClick(View view) {
		adapter.playVideo(position);
	}

}
