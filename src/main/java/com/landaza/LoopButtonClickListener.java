/*
 * Runs a three-tap short loop on one button: the first tap marks the start, the second marks the
 * end and starts loop checking, and the third cancels. The state lives in the player's flags:
 * neither set means idle, loopSet means the start is marked, and loopActive means looping. While a
 * short loop is in use, the whole-video loop is turned off and its button is disabled and dimmed.
 * Icon changes are posted 300 ms later so the button animation plays first.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;

class LoopButtonClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    LoopButtonClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.scaleAnimation(player.shortLoopButton,player. quickAnimDuration);

        if (!player.loopActive) {
            // Start step
            if (!player.loopSet) {
                player.loopSet = true;

                // Cancel whole video loop if it's active
                if (player.videoLooping) {
                    player.showInfoLong("Whole Video Loop Cancelled", Color.parseColor("#03a9f4"));
                    // performClick goes through the whole-video loop's own listener, so its flag,
                    // icon and MediaPlayer looping are all reset together before the button is
                    // disabled below.
                    player.videoLoopButton.performClick();
                }

                // Disable whole video loop button when short loop started
                player. videoLoopButton.setEnabled(false);
                player.videoLoopButton.setAlpha(0.5f);

                // The start mark is the playback position in ms at the time of the tap. It is
                // shown at once, with ? standing for the end that is not yet marked.
                player.loopStartMs = player.mediaPlayer.getCurrentPosition();
                player. progressHandler.postDelayed(new LoopStartIconRunnable(this), 300);
                player.loopInfoText.setVisibility(View.VISIBLE);
                player.loopInfoText.setText("Loop:" + player.formatTime(player.loopStartMs) + "-?");

                player. showMessage("Loop start marked");

            } else {
                player. loopSet = false;
                player.loopActive = true;

                // The end is the playback position at the second tap, and the info text is filled
                // in with both marks.
                player.loopEndMs = player.mediaPlayer.getCurrentPosition();
                player.progressHandler.postDelayed(new LoopingIconRunnable(this), 300);
                player.loopInfoText.setText("Loop:" + player.formatTime(player.loopStartMs) + "-" + player.formatTime(player.loopEndMs));

                player.showMessage("Loop started");

                // Start loop checking
                player.progressHandler.sendEmptyMessage(4);
            }

        } else {
            // Cancel step
            player.loopActive = false;
            // Clearing both marks returns to idle; loopSet was already cleared by the second tap
            // when looping began.
            player.loopStartMs = 0;
            player.loopEndMs = 0;

            // Enable whole video loop button
            player.videoLoopButton.setEnabled(true);
            player.videoLoopButton.setAlpha(1.0f);

            player.progressHandler.postDelayed(new LoopIconResetRunnable(this), 300);

            player.loopInfoText.setText("");
            player.loopInfoText.setVisibility(View.INVISIBLE);

            player.showMessage("Loop cancelled");
        }
    }
}
