/*
 * When a row view goes to the scrap heap, its thumbnail is cleared so a reused row starts without
 * the previous video's image.
 */
package com.landaza;

import android.view.View;
import android.widget.AbsListView;

class ThumbnailRecycleListener2 implements AbsListView.RecyclerListener {
	final FavoritesFragment fragment;
	ThumbnailRecycleListener2(FavoritesFragment favoritesFragment) {
		fragment = favoritesFragment;
	}
	
	@Override
	public void onMovedToScrapHeap(View view) {
		VideoItemViewHolder holder = (VideoItemViewHolder) view.getTag();
		holder.thumbnailView.setImageBitmap(null);
	}
}
