/*
 * Dialog button handler that does nothing but dismiss the dialog that owns the clicked button.
 */
package com.landaza;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener{

	final RecentlyWatchedVideosFragment videoList;

	DismissListener(RecentlyWatchedVideosFragment videoList){
		this.videoList=videoList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
