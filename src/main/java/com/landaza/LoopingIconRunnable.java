/*
 * Shows the looping icon on the short-loop button when run, once a tap marks the loop end.
 */
package com.landaza;

class LoopingIconRunnable implements Runnable {
    final LoopButtonClickListener listener;

    LoopingIconRunnable(LoopButtonClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.player. shortLoopButton.setImageResource(R.drawable.short_loop_looping_36dp); // Looping icon
    }
}
