package com.landaza;

import android.content.DialogInterface;

/**
 * Closes the file details dialog; the fragment reference is kept but not used.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final FavoritesFragment fragment2;
	DismissDialogListener(FavoritesFragment favoritesFragment) {
		fragment2 = favoritesFragment;
	}
	@Override
	public void onClick(DialogInterface dialog1, int which) {
	  dialog1.dismiss();
	}
}
