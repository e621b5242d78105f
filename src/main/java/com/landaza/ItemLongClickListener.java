package com.landaza;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * Highlights the pressed row and opens its options menu; returning true stops a normal click from
 * following.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavoritesFragment fragment2;
	ItemLongClickListener(FavoritesFragment favoritesFragment) {
		fragment2 = favoritesFragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view,
			final int position, long id) {
		view.setBackgroundColor(Color.CYAN);
		fragment2.showOptionsMenu(view, position);
		return true;
	}
}
