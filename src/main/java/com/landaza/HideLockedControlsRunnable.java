/*
 * Hides a fixed set of player controls when run.
 */
package com.landaza;

import android.view.View;

class HideLockedControlsRunnable implements Runnable {
    final PigoVPMediaPlayer player;

    HideLockedControlsRunnable(PigoVPMediaPlayer player) {
        this.player = player;
    }
    public void run() {
        // The side scroll is set to GONE and gives up its layout space. The buttons are set to
        // INVISIBLE and keep theirs, so their positions do not shift.
        player.leftSideScroll.setVisibility(View.GONE);

        player.aspectRatioButton.setVisibility(View.INVISIBLE);

        player.shortLoopButton.setVisibility(View.INVISIBLE);
        player.videoLoopButton.setVisibility(View.INVISIBLE);
        player.helpButton.setVisibility(View.INVISIBLE);
        player.subtitleButton.setVisibility(View.INVISIBLE);
    }
}
