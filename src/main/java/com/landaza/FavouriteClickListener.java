/*
 * Toggles the favourite state of the long-pressed video, then closes the options dialog and
 * restores the row background.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FavouriteClickListener implements View.OnClickListener {

	final VideoListFragment fragment;
	private final int position;
	private final AlertDialog dialog;
	private final View anchorView;

	FavouriteClickListener(VideoListFragment fragment, int position, AlertDialog dialog, View anchorView) {
		this.fragment = fragment;
		this.position = position;
		this.dialog = dialog;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(View v) {

		// showOptionsDialog set isMarkedFavourite from its database lookup when this dialog
		// opened, so the flag describes the same video.
		if(fragment.isMarkedFavourite){
	    	fragment.onFavouriteUnmarked(((VideoInfo) fragment.videos.get(position)).getPath(), position);
		} else{
	    	fragment.onFavouriteMarked(((VideoInfo) fragment.videos.get(position)).getPath(), position);
		}
		dialog.dismiss();
        anchorView.setBackgroundResource(R.drawable.list_item_states);
		
	}

}
