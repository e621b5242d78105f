/*
 * Keeps the dialog's positive button enabled only while the name field holds text, and marks the
 * field with an error once it is emptied.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

class NonEmptyNameWatcher implements TextWatcher{

	final RecentlyWatchedVideosFragment videoList;
	private final AlertDialog dialog;
	private final EditText nameInput;

	NonEmptyNameWatcher(RecentlyWatchedVideosFragment videoList, AlertDialog dialog, EditText nameInput){

		this.videoList=videoList;
		this.dialog=dialog;
		this.nameInput=nameInput;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// getButton yields null until the dialog has been shown, so text must only change after
		// show().
		Button getOkButton=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		getOkButton.setEnabled(nameInput.length()>0);
		// Only length is checked, so a name made only of spaces still enables the button.
		if(nameInput.length()==0){
			nameInput.setError("Video name should not be empty");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
