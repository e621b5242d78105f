/*
 * Runnable that bindAdapter posts to the list, so the selection is applied after the new adapter
 * is in place.
 */
package com.landaza;

class ScrollToPositionTask implements Runnable{
	final RecentlyAddedVideosFragment fragment;
	private final int startPositionOfListInt;
	ScrollToPositionTask(RecentlyAddedVideosFragment fragment, int startPositionOfListInt){
		this.fragment = fragment;
		this.startPositionOfListInt = startPositionOfListInt;
	}
	@Override
	public void run() {
		fragment.listView.setSelection(startPositionOfListInt);
	}

}
