/*
 * When run, reloads the recently watched list at the stored position; RenameFileListener posts it
 * one second after a successful rename.
 */
package com.landaza;

class DelayedRefreshRunnable implements Runnable{

	final RenameFileListener renameListener;
	private final int position;

	DelayedRefreshRunnable(RenameFileListener renameListener, int position){
		this.renameListener=renameListener;
		this.position=position;
	}

	@Override
	public void run() {
		//refresh list
		renameListener.videoList.reloadList(position);
	}

}
