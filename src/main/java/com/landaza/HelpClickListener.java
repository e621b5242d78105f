/*
 * Animates the help button on tap and opens help only after the same duration, so the animation
 * plays out before help appears.
 */
package com.landaza;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    HelpClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.scaleAnimation(player.helpButton, player.quickAnimDuration);

        player.progressHandler.postDelayed(new DelayedActionRunnable(this), player. quickAnimDuration);
    }
}
