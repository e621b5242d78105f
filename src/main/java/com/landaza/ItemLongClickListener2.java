/*
 * On a long press, tints the row cyan and opens the fragment's options menu for it; the menu's
 * option listeners set the row back to list_item_states.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener2 implements AdapterView.OnItemLongClickListener{

	final RecentlyWatchedVideosFragment videoList;

	ItemLongClickListener2(RecentlyWatchedVideosFragment videoList){
		this.videoList=videoList;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {

		/***open options menu(Quick Action fn)***/
		view.setBackgroundColor(Color.CYAN);
		videoList.showOptionsMenu(view, position);
		// Returning true consumes the long press so no ordinary item click follows it.
		return true;
	}

}
