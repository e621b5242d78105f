/*
 * Delete entry of the long-press options dialog. It checks the favourites table for the clicked
 * path and opens the delete confirmation only when the video is not a favourite.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class DeleteOptionClickListener implements View.OnClickListener{
	private final int positionOfClickedItemInt;
	private final AlertDialog alertDialog;
	private final View itemView;
	final RecentlyAddedVideosFragment fragment;

	DeleteOptionClickListener(RecentlyAddedVideosFragment fragment, int positionOfClickedItemInt, AlertDialog alertDialog,
			View itemView){
		this.fragment = fragment;
		this.positionOfClickedItemInt = positionOfClickedItemInt;
		this.alertDialog = alertDialog;
		this.itemView = itemView;
	}
	@Override
	public void onClick(View v) {
		// Exactly one favourite row blocks the delete.
		fragment.cursor = fragment.favoritesDb.findFavorite((String)fragment.videoPaths.get(positionOfClickedItemInt));
		if(fragment.cursor.getCount() == 1){
			fragment.showToast("Unmark Favourite and Delete. Favourite Videos cannot be deleted.");
		}else{
			// Only the non-favourite branch closes the options dialog and restores the row
			// background; after the favourite toast, the options dialog stays open.
			alertDialog.dismiss();
			itemView.setBackgroundResource(R.drawable.list_item_states);
			fragment.showDeleteDialog((String)fragment.videoPaths.get(positionOfClickedItemInt),
					positionOfClickedItemInt);
		}
		// The shared fragment cursor is closed on both branches, so it never stays open past this
		// click.
		fragment.cursor.close();
	}
}
