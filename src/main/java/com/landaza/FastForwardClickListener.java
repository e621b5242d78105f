/*
 * Skips playback forward 5 seconds when the fast-forward button is tapped. The target is kept
 * between 0 and the video duration, and the progress display is refreshed. The new time is then
 * shown briefly over the total length.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;

class FastForwardClickListener implements View.OnClickListener {
    final PigoVPMediaPlayer player;

    FastForwardClickListener(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.scaleAnimation(player.fastForwardButton, player. quickAnimDuration);

        // With no media player, only the button animation runs; there is no seek and no time
        // display.
        if (player. mediaPlayer != null) {
            int clickSkipAmount = 5000; // in ms
            int clickCurrentPosition = player.mediaPlayer.getCurrentPosition();
            // Target is position + 5000 ms, clamped to the video; e.g. 58000 in a 60000 ms video
            // requests 60000.
            int clickTargetPosition = clickCurrentPosition + clickSkipAmount;

            if (clickTargetPosition < 0) {
                clickTargetPosition = 0;
            }
            // Capping at the duration keeps seekTo from being asked for a point past the end of
            // the video.
            if (clickTargetPosition > player.mediaPlayer.getDuration()) {
                clickTargetPosition = player.mediaPlayer.getDuration();
            }

            player.mediaPlayer.seekTo(clickTargetPosition);
            player.updateProgress();

            // The shown time is the requested target.
            String timeText = player.formatTime(clickTargetPosition) + "/" + player.formatTime(player.mediaPlayer.getDuration());
            player.showInfoShort(timeText, Color.WHITE);
        }
    }
}
