/*
 * A posted task that, when it runs, selects the stored position in the owner's list view, which
 * scrolls that row into view.
 */
package com.landaza;

class ScrollToPositionRunnable implements Runnable {
    final VideoListFragment owner;
    private final int position;

    ScrollToPositionRunnable(VideoListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void run() {
        this.owner.listView.setSelection(this.position);
    }
}
