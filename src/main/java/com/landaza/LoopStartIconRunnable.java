/*
 * Shows the loop-start icon on the short-loop button when run, after a tap marks the start.
 */
package com.landaza;

class LoopStartIconRunnable implements Runnable {
    final LoopButtonClickListener listener;

    LoopStartIconRunnable(LoopButtonClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.player.shortLoopButton.setImageResource(R.drawable.short_loop_start_36dp); // Start icon
    }
}
