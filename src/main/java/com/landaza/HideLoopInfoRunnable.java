/*
 * Runnable that hides the loop info text, for posting on a handler after a delay.
 */
package com.landaza;

import android.view.View;

class HideLoopInfoRunnable implements Runnable {
    final PigoVPMediaPlayer player; HideLoopInfoRunnable(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public void run() { player.loopInfoText.setVisibility(View.INVISIBLE); }//visibility of text(A-B,loop text)
}
