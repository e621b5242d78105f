/*
 * Dialog button handler whose one action is to dismiss the dialog the clicked button belongs to.
 */
package com.landaza;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener{

	final RecentlyWatchedVideosFragment videoList;

	DismissDialogListener3(RecentlyWatchedVideosFragment videoList){
		this.videoList=videoList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

}
