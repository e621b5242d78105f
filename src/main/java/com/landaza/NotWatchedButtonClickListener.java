/*
 * Plays the row's video from the start when its "Not yet watched" button is tapped, by handing the
 * row position to the adapter.
 */
package com.landaza;

import android.view.View;

class NotWatchedButtonClickListener implements android.view.View.OnClickListener {

	final RecentlyAddedVideosAdapter adapter;
	private final int position;
	
	NotWatchedButtonClickListener(RecentlyAddedVideosAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
        adapter.playVideo(position);
	}

}
