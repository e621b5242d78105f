/*
 * Cancel button handler for the delete confirmation dialog; it only dismisses the dialog, so the
 * file, its media store row and the list stay as they are.
 */
package com.landaza;

import android.content.DialogInterface;

class DeleteCancelListener2 implements DialogInterface.OnClickListener{
	
	final RecentlyAddedVideosFragment fragment;
	DeleteCancelListener2(RecentlyAddedVideosFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
