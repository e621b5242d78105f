package com.landaza;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * Long-press handler for a list row: tints the pressed row cyan and asks the fragment to show the
 * options dialog for that position.
 */
class ListItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	final RecentlyAddedVideosFragment owner;
	
	ListItemLongClickListener(RecentlyAddedVideosFragment recentlyaddedfragment) {
		owner = recentlyaddedfragment;
	}
	
	public boolean onItemLongClick(AdapterView adapterview, View view, int i,
			long l) {
		view.setBackgroundColor(Color.CYAN);
		owner.showOptionsDialog(view, i);
		// Returning true consumes the long press, so the plain item click does not also fire.
		return true;
	}
}
