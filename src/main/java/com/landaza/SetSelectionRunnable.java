/*
 * When run, makes the stored position the selected item of the fragment's list view, scrolling the
 * list to it.
 */
package com.landaza;

class SetSelectionRunnable implements Runnable{

	final RecentlyWatchedVideosFragment videoList;
	private final int position;

	SetSelectionRunnable(RecentlyWatchedVideosFragment videoList, int position){
		this.videoList=videoList;
		this.position=position;
	}

	@Override
	public void run() {
		videoList.listView.setSelection(position);
	}

}
