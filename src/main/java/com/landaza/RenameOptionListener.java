/*
 * Handles the rename entry: opens the rename dialog for the row's path and position, then closes
 * the options menu and resets the row's background.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class RenameOptionListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final View view;
	private final int position;
	final FavoritesFragment fragment;
	RenameOptionListener(FavoritesFragment favoritesFragment, int pos, AlertDialog dia, View vw) {
		fragment = favoritesFragment;
		position=pos;
		dialog=dia;
		view=vw;
	}
	
	@Override
	public void onClick(View view) {
		fragment.showRenameDialog((String) fragment.filePaths.get(position),
				position);
		dialog.dismiss();
		this.view.setBackgroundResource(R.drawable.list_item_states);
	}
}
