/*
 * Positive-button handler for the file details dialog; it only dismisses the dialog and changes
 * nothing else.
 */
package com.landaza;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final FavoritesFragment fragment;
	DismissDialogListener(FavoritesFragment favoritesFragment) {
		fragment = favoritesFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	  dialog.dismiss();
	}
}
