package com.landaza;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    PlayPauseClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.scaleAnimation(player.lockButton, player. quickAnimDuration);

        // Toggles the screen lock shown on lockButton; playback is left unchanged.
        if (!player.screenLocked) {
            player.lockControls();

        } else {
            player.unlockControls();
        }
    }
}
