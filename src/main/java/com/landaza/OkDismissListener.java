/*
 * Closes the file details dialog when its Ok button is pressed.
 */
package com.landaza;

import android.content.DialogInterface;

class OkDismissListener implements DialogInterface.OnClickListener {

	final VideoListFragment fragment;

	OkDismissListener(VideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		
	}

}
