/*
 * Runnable that hides the volume seek bar, for posting on a handler after a delay.
 */
package com.landaza;

import android.view.View;

class HideVolumeBarRunnable implements Runnable {
    final PigoVPMediaPlayer player; HideVolumeBarRunnable(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public void run() { player.volumeSeekBar.setVisibility(View.INVISIBLE); }// visibility of track bar
}
