/*
 * Puts the stored row view back on its list_item_states background when the dialog is cancelled,
 * for example by the back key, clearing any highlight it carried.
 */
package com.landaza;

import android.content.DialogInterface;
import android.view.View;

class CancelResetListener implements DialogInterface.OnCancelListener{

	final RecentlyWatchedVideosFragment videoList;
	private final View view;

	CancelResetListener(RecentlyWatchedVideosFragment videoList, View view){
		this.videoList=videoList;
		this.view=view;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		view.setBackgroundResource(R.drawable.list_item_states);
	}

}
