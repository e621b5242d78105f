/*
 * Runnable that makes the loop info text visible, for posting on a handler after a delay.
 */
package com.landaza;

import android.view.View;

class ShowLoopInfoRunnable implements Runnable {
    final PigoVPMediaPlayer player; ShowLoopInfoRunnable(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public void run() { player.loopInfoText.setVisibility(View.VISIBLE); }//visibility of text(A-B,loop text),
}
