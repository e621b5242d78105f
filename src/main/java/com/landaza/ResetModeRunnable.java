package com.landaza;

/**
 * Runs after a rename and reloads the list in sort order 3.
 */
class ResetModeRunnable implements Runnable {
    final RenameVideoClickListener listener;

    ResetModeRunnable(RenameVideoClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.owner.applySortOrder(3);
        this.listener.owner.sortLabel = "[new-old]";
        this.listener.owner.updateSortTitle();
    }
}
