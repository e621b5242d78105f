/*
 * Cancel button handler for the delete confirmation dialog: it only dismisses the dialog, leaving
 * file and list alone.
 */
package com.landaza;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final FavoritesFragment fragment;
	DeleteCancelListener(FavoritesFragment favoritesFragment) {
		fragment = favoritesFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
