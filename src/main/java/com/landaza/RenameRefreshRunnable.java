/*
 * Posted with a delay by RenameOkListener; reloads the fragment's list through that listener and
 * selects the renamed row's position.
 */
package com.landaza;

class RenameRefreshRunnable implements Runnable {
	private final int position;
	final RenameOkListener renameListener;
	RenameRefreshRunnable(RenameOkListener renameOkListener, int position) {
		this.renameListener = renameOkListener;
		this.position = position;
	}
	
	@Override
	public void run() {
		renameListener.fragment.reloadList(position);
	}
}
