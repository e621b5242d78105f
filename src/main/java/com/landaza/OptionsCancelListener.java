/*
 * Runs when the options dialog is cancelled by back or an outside touch, replacing the
 * long-pressed row's cyan highlight with its normal background.
 */
package com.landaza;

import android.content.DialogInterface;
import android.view.View;

class OptionsCancelListener implements DialogInterface.OnCancelListener {
	private final View view;
	final FavoritesFragment fragment;
	OptionsCancelListener(FavoritesFragment favoritesFragment, View vw) {
		fragment = favoritesFragment;
		view = vw;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		view.setBackgroundResource(R.drawable.list_item_states);
	}
}
