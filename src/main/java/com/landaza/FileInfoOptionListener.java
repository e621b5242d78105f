/*
 * Handles the file info entry of the options menu: closes the menu, restores the row's background
 * and opens the details dialog for the row's path.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FileInfoOptionListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final View view;
	private final int position;
	final FavoritesFragment fragment;
	
	FileInfoOptionListener(FavoritesFragment favoritesFragment, AlertDialog dia, View vw, int pos) {
		fragment = favoritesFragment;
		dialog = dia;
		view = vw;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		view.setBackgroundResource(R.drawable.list_item_states);
		fragment.showFileDetails((String)fragment.filePaths.get(position));
	}
}
