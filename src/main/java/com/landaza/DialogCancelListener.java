/*
 * Restores a list row's normal state-list background when a dialog is cancelled, undoing the cyan
 * highlight VideoLongClickListener puts on the row.
 */
package com.landaza;

import android.content.DialogInterface;
import android.view.View;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final ActivityListVideoFiles activity;
	private final View llitems;

	DialogCancelListener(ActivityListVideoFiles activityListVideoFiles, final View llitems) {
		activity = activityListVideoFiles;
		this.llitems = llitems;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancel (back press, outside touch or cancel()) does not run the option buttons'
		// handlers, so this is the path that resets the row then.
		llitems.setBackgroundResource(R.drawable.list_item_states);
	}
}
