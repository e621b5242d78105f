/*
 * Skips playback back 5 seconds when the rewind button is tapped, stopping at 0. It then refreshes
 * the progress display and briefly shows the target time over the total length.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;

class RewindClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    RewindClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.scaleAnimation(player.rewindButton, player.quickAnimDuration);

        if (player. mediaPlayer != null) {
            int clickSkipAmount = 5000; // in ms
            int clickCurrentPosition = player.mediaPlayer.getCurrentPosition();
            int clickTargetPosition = clickCurrentPosition - clickSkipAmount;

            // Near the start the target goes negative and is clamped; for example, 3000 - 5000 =
            // -2000 becomes 0.
            if (clickTargetPosition < 0) {
                clickTargetPosition = 0;
            }

            player.mediaPlayer.seekTo(clickTargetPosition);
            player.updateProgress();

            String timeText = player.formatTime(clickTargetPosition) + "/" + player.formatTime(player.mediaPlayer.getDuration());
            player.showInfoShort(timeText, Color.WHITE);
        }
    }
}
