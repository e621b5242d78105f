package com.landaza;

/**
 * Keeps the list at the same row after an unmark reload.
 */
class UnmarkScrollRunnable implements Runnable {
	private final int position;
	final FavoritesFragment fragment2;
	UnmarkScrollRunnable(FavoritesFragment favoritesFragment, int position) {
		this.fragment2 = favoritesFragment;
		this.position = position;
	}
	
	@Override
	public void run() {
		fragment2.listView.setSelection(position);
	}
}
