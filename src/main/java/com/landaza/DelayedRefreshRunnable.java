package com.landaza;

/**
 * Posted by the rename handler so the list reloads after the media scan has had time to run.
 */
class DelayedRefreshRunnable implements Runnable{

	final RenameFileListener renameTask;
	private final int position;

	DelayedRefreshRunnable(RenameFileListener renameTask, int position){
		this.renameTask=renameTask;
		this.position=position;
	}

	@Override
	public void run() {
		//refresh list
		renameTask.videoList.reloadList(position);
	}

}
