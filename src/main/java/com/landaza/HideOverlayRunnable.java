/*
 * Hides the volume seek bar when run, leaving its layout space in place because it uses INVISIBLE
 * rather than GONE.
 */
package com.landaza;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final PigoVPMediaPlayer player;
    HideOverlayRunnable(PigoVPMediaPlayer player) {
        this.player = player;
    }
    public void run() {
        player.volumeSeekBar.setVisibility(View.INVISIBLE);
    }
}
