/*
 * Watches the rename dialog's text field. It keeps the dialog's Done button enabled only while the
 * field is non-empty, and it flags an empty field with an error.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

class EmptyNameWatcher implements TextWatcher{

	final RecentlyAddedVideosFragment fragment;
	private final AlertDialog renameDialog;
	private final EditText videoNameET;
	
	EmptyNameWatcher(RecentlyAddedVideosFragment fragment, AlertDialog renameDialog, EditText videoNameET){
		this.fragment = fragment;
		this.renameDialog = renameDialog;
		this.videoNameET = videoNameET;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		boolean hasName;
		// hasName is used as the enabled state of the Done button.
		if (videoNameET.length() > 0) {
			hasName = true;
		}else{
			hasName = false;
		}
		// The watcher is registered after the field is pre-filled in showRenameDialog, so it only
		// runs on later edits, after the dialog has been shown.
		Button positiveButton = renameDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setEnabled(hasName);
		// The error is only set when the field is empty; nothing here clears it when text is typed
		// again.
		if (videoNameET.length() == 0) {
			videoNameET.setError("Video name should not be empty");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
