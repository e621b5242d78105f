/*
 * Long-pressing the rewind button animates it and sends message code 3 to the player's progress
 * handler.
 */
package com.landaza;

import android.view.View;

class RewindLongClickListener implements View.OnLongClickListener {
    final PigoVPMediaPlayer player;

    RewindLongClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onLongClick(View v) {
        player.scaleAnimation(player.rewindButton, player.quickAnimDuration);

        // Rewind start
        player.progressHandler.sendMessage(player.progressHandler.obtainMessage(3));

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
