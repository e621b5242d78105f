/*
 * When the list moves a row view to its scrap heap for reuse, clears that row's thumbnail through
 * the RecentViewHolder kept in its tag.
 */
package com.landaza;

import android.view.View;
import android.widget.AbsListView;

class ThumbnailRecycler implements AbsListView.RecyclerListener{

	final RecentlyWatchedVideosFragment videoList;

	ThumbnailRecycler(RecentlyWatchedVideosFragment videoList){
		this.videoList=videoList;
	}

	@Override
	public void onMovedToScrapHeap(View view) {
		//get tag-view holder
		RecentViewHolder holder=(RecentViewHolder)view.getTag();
		holder.thumbnailView.setImageBitmap(null);
	}

}
