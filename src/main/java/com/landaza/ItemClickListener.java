/*
 * Row tap handler for the favorites list; the tapped position goes straight to playVideo, which
 * indexes the fragment's path list.
 */
package com.landaza;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final FavoritesFragment fragment;
	ItemClickListener(FavoritesFragment favoritesFragment) {
		fragment = favoritesFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, final int position,
			long id) {
		fragment.playVideo(position);
	}
}
