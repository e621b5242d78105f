/*
 * Sets the whole-video loop button back to its white icon when run, after looping is switched off.
 */
package com.landaza;

class WholeVideoLoopWhiteRunnable implements Runnable {
    final WholeVideoLoopClickListener listener;

    WholeVideoLoopWhiteRunnable(WholeVideoLoopClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.player.videoLoopButton.setImageResource(R.drawable.whole_video_loop_square2_white_36dp); //White
    }
}
