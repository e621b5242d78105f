/*
 * Recycler callback for the recently added list; it blanks a row's thumbnail when the row is moved
 * to the scrap heap.
 */
package com.landaza;

import android.view.View;
import android.widget.AbsListView;

class ScrapRecycleListener implements AbsListView.RecyclerListener{
	final RecentlyAddedVideosFragment fragment;
	ScrapRecycleListener(RecentlyAddedVideosFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onMovedToScrapHeap(View view) {
		RecentlyAddedViewHolder holder = 
				(RecentlyAddedViewHolder)view.getTag();
		// Clearing here keeps a reused row from briefly showing another video's thumbnail; every
		// row's tag must be a RecentlyAddedViewHolder.
		holder.thumbnailImage.setImageBitmap(null);
	}

}
