package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class DeleteOptionListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final View view;
	private final int position;
	final FavoritesFragment fragment2;

	DeleteOptionListener(FavoritesFragment favoritesFragment, int pos,
			AlertDialog dia, View vw) {
		fragment2 = favoritesFragment;
		position = pos;
		dialog = dia;
		view = vw;
	}

	@Override
	public void onClick(View view) {

		fragment2.cursor = fragment2.dbHelper
				.findFavorite((String) fragment2.filePaths.get(position));
		if (fragment2.cursor.getCount() == 1) {
			fragment2.showToast("Unmark Favourite and Delete. Favourite Videos cannot be deleted.");
		} else {
			dialog.dismiss();
			this.view.setBackgroundResource(R.drawable.list_item_states);
			fragment2.showDeleteDialog((String) fragment2.filePaths.get(position), position);
		}
		fragment2.cursor.close();
	}
}
