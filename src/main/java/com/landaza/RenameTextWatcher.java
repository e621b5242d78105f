/*
 * Validates the rename field as the user types: the Done button is enabled only while the field
 * has text, and an empty field shows an error on it.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class RenameTextWatcher implements TextWatcher {
	private final AlertDialog alertDialog;
	private final EditText editText;
	final FavoritesFragment fragment;
	RenameTextWatcher(FavoritesFragment favoritesFragment,
                      AlertDialog dialog, EditText etDialog) {
		fragment = favoritesFragment;
		alertDialog = dialog;
		editText = etDialog;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every edit, so clearing the field disables Done and typing again enables it.
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(
				editText.length() > 0);
		if (editText.length() == 0) {
			editText.setError("Video name should not be empty");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
