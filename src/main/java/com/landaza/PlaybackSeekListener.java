/*
 * Listener for the playback seek bar. User drags seek the media player, cancel an A-B loop that
 * the new position falls outside, and update the time labels. While the thumb is held, the
 * periodic progress refresh is paused.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

// ==================== PLAYBACK SEEK LISTENER ====================
class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PigoVPMediaPlayer player; PlaybackSeekListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (player.mediaPlayer == null) return;
        if (fromUser) {
            long duration = player.mediaPlayer.getDuration();
            // Progress is read as thousandths of the duration, so duration 120000 ms and progress
            // 250 give 30000 ms. The long multiplication keeps the product from overflowing before
            // the divide.
            long newPosition = (duration * progress) / 1000L;
            player.mediaPlayer.seekTo((int) newPosition);
            // With only the loop start point set, seeking before it cancels the pending loop and
            // re-enables the whole-video loop button.
            if (player.loopSet && newPosition < player.loopStartMs) {
                player.shortLoopButton.setImageResource(R.drawable.short_loop_36dp);  player.loopInfoText.setText("");
                player.loopInfoText.setVisibility(View.INVISIBLE);
                player.loopSet = false;
                player.videoLoopButton.setEnabled(true);
                player.videoLoopButton.setAlpha(1.0f);
                player.showMessage("Loop cancelled");
            }
            // With an active loop, any seek outside the start..end range cancels it and clears
            // both loop flags.
            if (player.loopActive && (newPosition < player.loopStartMs || newPosition > player.loopEndMs)) {
                player.shortLoopButton.setImageResource(R.drawable.short_loop_36dp);  player.loopInfoText.setText("");
                player.loopInfoText.setVisibility(View.INVISIBLE);
                player.loopSet = false;
                player.loopActive = false;
                player.videoLoopButton.setEnabled(true);
                player.videoLoopButton.setAlpha(1.0f);
                player.showMessage("Loop cancelled");
            }
            String positionStr = player.formatTime(newPosition);
            String durationStr = player.formatTime(duration);
            player.showInfoShort(positionStr + "/" + durationStr, Color.WHITE);
            if (player.currentTimeText != null) player.currentTimeText.setText(player.formatTime((int) newPosition));
            if (player.remainingTimeText != null) {
                // The remaining label shows time left over the total; for duration 120000 and
                // position 30000 it formats 90000 over 120000.
                String remaining = player.formatTime(duration - newPosition) + "/" + player.formatTime(duration);
                player.remainingTimeText.setText(remaining);
            }
        }
    }
    /**
     * Freezing progress and removing any pending message 1 stops the periodic refresh from moving
     * the thumb under the finger.
     */
    @Override public void onStartTrackingTouch(SeekBar seekBar) {
        player.progressFrozen = true;
        player.progressHandler.removeMessages(1);
    }
    /**
     * Unfreezes, refreshes the labels at once, then sends message 1 to restart the handler's
     * once-per-second refresh loop.
     */
    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        player.progressFrozen = false;
        player.updateProgress();
        player.progressHandler.sendEmptyMessage(1);
    }
}
