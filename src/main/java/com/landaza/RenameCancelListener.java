/*
 * Cancel button of the rename dialog: hides the soft keyboard that showRenameDialog forced open,
 * then dismisses the dialog without touching the file.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class RenameCancelListener implements DialogInterface.OnClickListener {
	private final EditText editText;
	final FavoritesFragment fragment;
	RenameCancelListener(FavoritesFragment favoritesFragment, EditText etDialog) {
		fragment = favoritesFragment;
		editText = etDialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The edit field's window token names the window whose keyboard is hidden.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		dialog.dismiss();
	}
}
