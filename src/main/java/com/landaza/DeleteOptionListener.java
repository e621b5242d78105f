/*
 * Handles the Delete entry of a row's options menu: a video still in the favorites table is
 * refused with a toast, otherwise the menu closes, the row highlight resets and the delete
 * confirmation opens.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class DeleteOptionListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final View view;
	private final int position;
	final FavoritesFragment fragment;

	DeleteOptionListener(FavoritesFragment favoritesFragment, int pos,
			AlertDialog dia, View vw) {
		fragment = favoritesFragment;
		position = pos;
		dialog = dia;
		view = vw;
	}

	@Override
	public void onClick(View view) {

		fragment.cursor = fragment.dbHelper
				.findFavorite((String) fragment.filePaths.get(position));
		// A count of exactly one means the path is still a favorite, so deletion waits until it is
		// unmarked.
		if (fragment.cursor.getCount() == 1) {
			fragment.showToast("Unmark Favourite and Delete. Favourite Videos cannot be deleted.");
		} else {
			dialog.dismiss();
			this.view.setBackgroundResource(R.drawable.list_item_states);
			fragment.showDeleteDialog((String) fragment.filePaths.get(position), position);
		}
		// The cursor lives in the shared fragment field and is closed here on both branches.
		fragment.cursor.close();
	}
}
