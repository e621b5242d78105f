package com.landaza;

import android.view.View;

class HideInfoTextRunnable implements Runnable {
    final PigoVPMediaPlayer player; HideInfoTextRunnable(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public void run() { player.infoText.setVisibility(View.INVISIBLE); }//info text like play pause rewind speed used
}
