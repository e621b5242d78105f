package com.landaza;

import android.view.View;

/**
 * Does the same as HideInfoTextRunnable; it is a separate instance for a separate scheduled call.
 */
class HideInfoTextDelayedRunnable implements Runnable {
    final PigoVPMediaPlayer player; HideInfoTextDelayedRunnable(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public void run() { player.infoText.setVisibility(View.INVISIBLE); }//info text like play pause rewind speed used
}
