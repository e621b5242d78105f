/*
 * Tap handler for a row in the recently added list; it starts playback of the tapped video.
 */
package com.landaza;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener2 implements AdapterView.OnItemClickListener{
	final RecentlyAddedVideosFragment fragment;
	ItemClickListener2(RecentlyAddedVideosFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView av, View v, 
			int viewPosition, long id) {
			// The view position is used directly as an index into videoPaths, so list rows and
			// path indices must line up one to one.
			fragment.playVideo(viewPosition);
	}

}
