/*
 * Animates the previous button on tap and steps the player back one item by passing -1 to
 * navigateToMedia.
 */
package com.landaza;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    PreviousClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.scaleAnimation(player.previousButton, player.quickAnimDuration);
        player. navigateToMedia(-1);
    }
}
