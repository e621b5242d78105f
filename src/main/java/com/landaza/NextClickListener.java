/*
 * Animates the next button on tap and moves the player forward one item by passing +1 to
 * navigateToMedia.
 */
package com.landaza;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    NextClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.scaleAnimation(player.nextButton, player.quickAnimDuration);
        player.navigateToMedia(1);
    }
}
