/*
 * Handles a long press in the recently added list. The row is tinted cyan and the fragment's
 * options dialog opens for that row and position.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ListItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	final RecentlyAddedVideosFragment owner;
	
	ListItemLongClickListener(RecentlyAddedVideosFragment fragment) {
		owner = fragment;
	}
	
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		view.setBackgroundColor(Color.CYAN);
		owner.showOptionsDialog(view, position);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
