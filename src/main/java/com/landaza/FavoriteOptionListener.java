/*
 * Toggles the favorite mark of a long-pressed recently added video, then closes the options dialog
 * and gives the row back its normal background. The fragment's isFavorite flag picks marking or
 * unmarking.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FavoriteOptionListener implements android.view.View.OnClickListener {

	final RecentlyAddedVideosFragment owner;
	private final int position;
	private final AlertDialog dialog;
	private final View view;
	
	FavoriteOptionListener(RecentlyAddedVideosFragment fragment, int position,
			AlertDialog optionsDialog, View itemView) {
		owner = fragment;
        this.position = position;
        dialog = optionsDialog;
        view = itemView;
	}

	public void onClick(View v) {
        // isFavorite is read at click time, not captured when the listener is built, so it is
        // whatever the fragment last stored.
        if (owner.isFavorite)
            owner.unmarkFavorite((String)owner.videoPaths.get(position), position);
        else
        	owner.markAsFavorite((String)owner.videoPaths.get(position), position);

        dialog.dismiss();
        view.setBackgroundResource(R.drawable.list_item_states);
	}

}
