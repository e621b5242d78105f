/*
 * Dialog button handler that hides the soft keyboard shown for the name field and then dismisses
 * the dialog.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class HideKeyboardDismissListener implements DialogInterface.OnClickListener{

	final RecentlyWatchedVideosFragment videoList;
	private final EditText nameInput;

	HideKeyboardDismissListener(RecentlyWatchedVideosFragment videoList, EditText nameInput){
		this.videoList=videoList;
		this.nameInput=nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		//hide the keyboard
		InputMethodManager imm=(InputMethodManager) videoList.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The field's window token selects the keyboard to close, and flags 0 hides it even if it
		// was shown explicitly.
		imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);

		dialog.dismiss();
	}

}
