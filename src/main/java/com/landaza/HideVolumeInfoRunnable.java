package com.landaza;

import android.view.View;

/**
 * Hides the volume info text, and the seek bar too unless controlsShown is set, for posting to a
 * handler.
 */
class HideVolumeInfoRunnable implements Runnable {
    final PigoVPMediaPlayer player; HideVolumeInfoRunnable(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public void run() {
         player.volumeInfoText.setVisibility(View.INVISIBLE);//left side text like volume,brightness block
        // The seek bar stays visible while the controls panel is shown.
        if (!player.controlsShown) player.volumeSeekBar.setVisibility(View.INVISIBLE);// visibility of track bar
    }
}
