/*
 * Handles taps on the play/pause button by playing its scale animation on that button and then
 * asking the player to toggle playback.
 */
package com.landaza;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    ControlClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player. scaleAnimation(player.playPauseButton, player.quickAnimDuration);
        player. togglePlayPause();
    }
}
