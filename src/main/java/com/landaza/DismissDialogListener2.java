/*
 * OK button handler for the file details dialog; it only dismisses the dialog.
 */
package com.landaza;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener{

	final RecentlyAddedVideosFragment fragment;
	DismissDialogListener2(RecentlyAddedVideosFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
	
}
