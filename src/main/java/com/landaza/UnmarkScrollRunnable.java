/*
 * Posted after a favorite is unmarked, selecting the given row again once the reloaded list is on
 * screen.
 */
package com.landaza;

class UnmarkScrollRunnable implements Runnable {
	private final int position;
	final FavoritesFragment fragment;
	UnmarkScrollRunnable(FavoritesFragment favoritesFragment, int position) {
		this.fragment = favoritesFragment;
		this.position = position;
	}
	
	@Override
	public void run() {
		fragment.listView.setSelection(position);
	}
}
