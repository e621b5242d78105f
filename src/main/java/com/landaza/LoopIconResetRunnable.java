/*
 * Puts back the short-loop button's default icon when run, after a tap cancels the loop.
 */
package com.landaza;

class LoopIconResetRunnable implements Runnable {
    final LoopButtonClickListener listener;

    LoopIconResetRunnable(LoopButtonClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.player.shortLoopButton.setImageResource(R.drawable.short_loop_36dp); // Reset to short loop icon
    }
}
