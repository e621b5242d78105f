/*
 * Sets the whole-video loop button to its blue icon when run, after looping is switched on.
 */
package com.landaza;

class WholeVideoLoopBlueRunnable implements Runnable {
    final WholeVideoLoopClickListener listener;

    WholeVideoLoopBlueRunnable(WholeVideoLoopClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.player.videoLoopButton.setImageResource(R.drawable.whole_video_loop_square2_blue_36dp); // Blue
    }
}
