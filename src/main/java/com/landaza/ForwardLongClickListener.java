/*
 * Long-pressing the fast-forward button animates it and sends message code 2 to the player's
 * progress handler.
 */
package com.landaza;

import android.view.View;

class ForwardLongClickListener implements View.OnLongClickListener {
    final PigoVPMediaPlayer player;

    ForwardLongClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onLongClick(View v) {
        player.scaleAnimation(player.fastForwardButton, player.quickAnimDuration);

        // Forward start
        player.progressHandler.sendMessage(player.progressHandler.obtainMessage(2));

        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
