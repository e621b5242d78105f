/*
 * Runnable that makes the volume seek bar visible, for posting on a handler after a delay.
 */
package com.landaza;

import android.view.View;

class ShowVolumeBarRunnable implements Runnable {
    final PigoVPMediaPlayer player; ShowVolumeBarRunnable(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public void run() { player.volumeSeekBar.setVisibility(View.VISIBLE); } // visibility of track bar
}
