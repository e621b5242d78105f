/*
 * Restores the short-loop button's default icon when run, after a long-press cancel.
 */
package com.landaza;

class LoopCancelIconRunnable implements Runnable {
    final LoopCancelLongClickListener listener;

    LoopCancelIconRunnable(LoopCancelLongClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.player.shortLoopButton.setImageResource(R.drawable.short_loop_36dp); // Reset icon
    }
}
