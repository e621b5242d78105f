/*
 * Toggles the screen lock when the lock button is tapped. It animates the button, then locks the
 * controls if they are unlocked or unlocks them if they are locked.
 */
package com.landaza;

import android.view.View;

class LockClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    LockClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.scaleAnimation(player.lockButton, player. quickAnimDuration);

        if (!player.screenLocked) {
            player.lockControls();

        } else {
            player.unlockControls();
        }
    }
}
