/*
 * Polls playback every 100 ms and shows the caption whose time span covers the current position,
 * reposting itself on the main handler on each run.
 */
package com.landaza;

import com.landaza.subtitle.model.SubtitleItem;

class SubtitleSyncRunnable implements Runnable {
    final PigoVPMediaPlayer player;

    SubtitleSyncRunnable(PigoVPMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
            int currentTime = player.mediaPlayer.getCurrentPosition();

            for (SubtitleItem subtitle : player.subtitleTrack.captions.values()) {
                // Both bounds are inclusive. The first covering caption in iteration order wins.
                // Captions already ended clear the subtitle as the loop passes them.
                if (currentTime >= subtitle.start.millis && currentTime <= subtitle.end.millis) {
                    player.showSubtitle(subtitle);
                    break;

                } else if (currentTime > subtitle.end.millis) {
                    player.showSubtitle(null);
                }
            }
        }

        // It reposts even when paused or without a player, so polling goes on until this runnable
        // is removed from the handler.
        player.mainHandler.postDelayed(this, 100); // Check every 100 ms
    }
}
