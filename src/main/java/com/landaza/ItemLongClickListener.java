/*
 * A long press highlights the row in cyan and opens its options menu; returning true consumes the
 * event so no tap follows.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavoritesFragment fragment;
	ItemLongClickListener(FavoritesFragment favoritesFragment) {
		fragment = favoritesFragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view,
			final int position, long id) {
		view.setBackgroundColor(Color.CYAN);
		fragment.showOptionsMenu(view, position);
		return true;
	}
}
