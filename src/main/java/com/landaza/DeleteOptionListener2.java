/*
 * Handles the Delete entry of the recently watched options menu. A favorite is refused with a
 * toast and the menu stays open. Any other video closes the menu, resets the row background and
 * asks the fragment to confirm deletion.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class DeleteOptionListener2 implements android.view.View.OnClickListener {

	final RecentlyWatchedVideosFragment fragment;
	private final int position;
	private final AlertDialog dialog;
	private final View view; 
	
	DeleteOptionListener2(RecentlyWatchedVideosFragment fragment,
			int position, AlertDialog optionsDialog, View itemView) {
		this.fragment = fragment;
		this.position = position;
		dialog = optionsDialog;
		view = itemView;
	}

	public void onClick(View v) {
		// Looks up the tapped path in favorites through the fragment's shared cursor field. A
		// count of exactly one counts as a favorite.
		fragment.cursor = fragment.database.findFavorite(fragment.filePaths.get(position));
  	 	if (fragment.cursor.getCount() == 1)
  	    	fragment.showToast("Unmark Favourite and Delete. Favourite Videos cannot be deleted.");
  	 	else {
  	 		dialog.dismiss();
 			view.setBackgroundResource(R.drawable.list_item_states);
 			fragment.confirmDelete(fragment.filePaths.get(position), position);
  	 	}
  	 	// The cursor is closed on both branches, after the toast or the confirmation dialog has
  	 	// been set up.
  	 	fragment.cursor.close();
	}

}
