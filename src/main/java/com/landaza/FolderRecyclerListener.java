/*
 * When the list moves a folder row to its scrap heap, clears that row's thumbnail, so the reused
 * row no longer holds or shows the previous folder's bitmap.
 */
package com.landaza;

import android.view.View;
import android.widget.AbsListView;

class FolderRecyclerListener implements AbsListView.RecyclerListener
{
	final VideoFoldersFragment fragment;

	FolderRecyclerListener(VideoFoldersFragment videoFoldersFragment) 
	{
		this.fragment = videoFoldersFragment;
	}

	@Override
	public void onMovedToScrapHeap(View view)
	{
		final VideoFolderViewHolder holder = (VideoFolderViewHolder)view.getTag();
		holder.thumbnail.setImageBitmap(null);
	}
}
