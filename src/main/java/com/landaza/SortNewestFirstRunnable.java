/*
 * A delayed task used after a rename. It applies sort order 3, labels it "[new-old]" and refreshes
 * the owner's title.
 */
package com.landaza;

class SortNewestFirstRunnable implements Runnable {
    final RenameVideoClickListener listener;

    SortNewestFirstRunnable(RenameVideoClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.owner.applySortOrder(3);
        this.listener.owner.sortLabel = "[new-old]";
        this.listener.owner.updateSortTitle();
    }
}
