/*
 * Posted by reloadList to select the given row once the list has taken its new adapter.
 */
package com.landaza;

class InitialScrollRunnable implements Runnable {
	private final int position;
	final FavoritesFragment fragment;
	InitialScrollRunnable(FavoritesFragment favoritesFragment, int position) {
		this.fragment = favoritesFragment;
		this.position = position;
	}
	
	@Override
	public void run() {
		fragment.listView.setSelection(position);
	}
}
