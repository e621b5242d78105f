/*
 * Plays the video for a tapped row by handing the adapter position straight to the fragment's
 * playVideo; the row id is not used.
 */
package com.landaza;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener3 implements AdapterView.OnItemClickListener{

	final RecentlyWatchedVideosFragment videoList;

	ItemClickListener3(RecentlyWatchedVideosFragment videoList){
		this.videoList=videoList;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		videoList.playVideo(position);
	}

}
