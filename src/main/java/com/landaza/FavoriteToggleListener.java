/*
 * Handles the mark or unmark entry of the options menu, then closes the menu and restores the
 * row's normal background.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FavoriteToggleListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final View view;
	private final int position;
	final FavoritesFragment fragment;

	FavoriteToggleListener(FavoritesFragment favoritesFragment, int pos, AlertDialog dia, View vw) {
		fragment = favoritesFragment;
		position     = pos;
		dialog=dia;
		view=vw;
	}
	@Override
	public void onClick(View view) {
		// isFavorite was set by showOptionsMenu when this menu opened, so the toggle goes the
		// opposite way to the state behind the label shown.
		if (fragment.isFavorite) {
			fragment.unmarkFavorite((String) fragment.filePaths.get(position), position);
		} else {
			fragment.markFavorite((String) fragment.filePaths.get(position), position);
		}
		dialog.dismiss();
		this.view.setBackgroundResource(R.drawable.list_item_states);
	}
}
