/*
 * Long-pressing the short-loop button cancels a marked or running short loop in one step. It
 * clears both flags and both marks, re-enables the whole-video loop button and schedules the icon
 * reset.
 */
package com.landaza;

import android.view.View;

class LoopCancelLongClickListener implements View.OnLongClickListener {
    final PigoVPMediaPlayer player;

    LoopCancelLongClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onLongClick(View v) {
        // With no loop marked or running, the press does nothing, yet it still returns true so no
        // click follows.
        if (player. loopSet || player.loopActive) {
            player.scaleAnimation(player.shortLoopButton, player.quickAnimDuration);

            player.loopSet = false;
            player.loopActive = false;
            player.loopStartMs = 0;
            player.loopEndMs = 0;

            // Enable whole video loop button
            player. videoLoopButton.setEnabled(true);
            player. videoLoopButton.setAlpha(1.0f);

            player.progressHandler.postDelayed(new LoopCancelIconRunnable(this), 300);

            player.loopInfoText.setText("");
            player. loopInfoText.setVisibility(View.INVISIBLE);

            player.showMessage("Loop cancelled");
        }

        return true;
    }
}
