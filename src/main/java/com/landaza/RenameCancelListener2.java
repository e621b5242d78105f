/*
 * Cancel button handler for the rename dialog; it hides the keyboard that showRenameDialog forced
 * open, then dismisses the dialog without renaming.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class RenameCancelListener2 implements DialogInterface.OnClickListener{
	final RecentlyAddedVideosFragment fragment;
	private final EditText videoNameET;
	
	RenameCancelListener2(RecentlyAddedVideosFragment fragment, EditText videoNameET){
		this.fragment = fragment;
		this.videoNameET = videoNameET;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		InputMethodManager mgr = (InputMethodManager)fragment.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is closed through the text field's window token, since that window holds
		// input focus.
		mgr.hideSoftInputFromWindow(videoNameET.getWindowToken(), 0);
		dialog.dismiss();
	}
}
