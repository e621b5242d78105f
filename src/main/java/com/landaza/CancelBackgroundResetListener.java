/*
 * Restores a list row's normal state-list background when a dialog is cancelled, so a row
 * highlighted while its options dialog was open returns to its usual look.
 */
package com.landaza;

import android.content.DialogInterface;
import android.view.View;

class CancelBackgroundResetListener implements android.content.DialogInterface.OnCancelListener {

	final RecentlyAddedVideosFragment owner;
	private final View view;
	
	CancelBackgroundResetListener(RecentlyAddedVideosFragment fragment,
			View itemView) {
		owner = fragment;
		view = itemView;
	}

	public void onCancel(DialogInterface dialog) {
		view.setBackgroundResource(R.drawable.list_item_states);
	}

}
