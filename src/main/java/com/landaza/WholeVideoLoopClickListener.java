/*
 * Toggles looping of the whole video on tap. It flips the player's videoLooping flag, sets
 * MediaPlayer looping to match and, after the button animation, schedules the blue or white icon.
 */
package com.landaza;

import android.view.View;

class WholeVideoLoopClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    WholeVideoLoopClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player. scaleAnimation(player.videoLoopButton, player.quickAnimDuration);

        // The short-loop listener also clicks this button to cancel whole-video looping, so the
        // off branch runs from there too.
        if (!player.videoLooping) {
            player.videoLooping = true;
            player.progressHandler.postDelayed(new WholeVideoLoopBlueRunnable(this), player.quickAnimDuration);

            player.mediaPlayer.setLooping(true);
            player.showMessage("Whole video loop selected");

        } else {
            player.videoLooping = false;
            player. progressHandler.postDelayed(new WholeVideoLoopWhiteRunnable(this), player.quickAnimDuration);

            player. mediaPlayer.setLooping(false);
            player.showMessage("Whole video loop removed");
        }
    }
}
