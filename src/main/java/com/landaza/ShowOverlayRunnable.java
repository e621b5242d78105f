/*
 * Makes the volume seek bar visible when run; it undoes the hiding done by HideOverlayRunnable.
 */
package com.landaza;

import android.view.View;

class ShowOverlayRunnable implements Runnable {
    final PigoVPMediaPlayer player;
    ShowOverlayRunnable(PigoVPMediaPlayer player) {
        this.player = player;
    }
    public void run() {
        player.volumeSeekBar.setVisibility(View.VISIBLE);
    }
}
