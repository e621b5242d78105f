package com.landaza;

/**
 * Moves the ListView to the given row once the new adapter is laid out.
 */
class InitialScrollRunnable implements Runnable {
	private final int position;
	final FavoritesFragment fragment2;
	InitialScrollRunnable(FavoritesFragment favoritesFragment, int position) {
		this.fragment2 = favoritesFragment;
		this.position = position;
	}
	
	@Override
	public void run() {
		fragment2.listView.setSelection(position);
	}
}
