package com.landaza;

import android.content.DialogInterface;

/**
 * Closes the delete dialog without deleting anything.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
	final FavoritesFragment fragment2;
	DeleteCancelListener(FavoritesFragment favoritesFragment) {
		fragment2 = favoritesFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
