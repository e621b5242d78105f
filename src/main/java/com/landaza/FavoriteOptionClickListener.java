/*
 * Options-menu click handler that toggles favourite state for the path at position: with the
 * fragment's isFavorite flag set it unmarks the path, otherwise it marks it, then closes the menu
 * dialog and restores the row's list_item_states background.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FavoriteOptionClickListener implements View.OnClickListener {

	final RecentlyWatchedVideosFragment videoList;
	private final int position;
	private final AlertDialog dialog;
	private final View view;

	FavoriteOptionClickListener(RecentlyWatchedVideosFragment videoList, int position, AlertDialog dialog, View view){
		this.videoList=videoList;
		this.position=position;
		this.dialog=dialog;
		this.view=view;
	}

	@Override
	public void onClick(View v) {

		if(videoList.isFavorite)
			videoList.unmarkFavorite(videoList.filePaths.get(position),position);
		else 
			videoList.markAsFavorite(videoList.filePaths.get(position), position);

		dialog.dismiss();
		view.setBackgroundResource(R.drawable.list_item_states);
	}

}
