/*
 * File chooser callback that accepts a path ending in .srt or .SRT, stores it as the player's
 * subtitle path and starts a new background subtitle load; any other file only gets a message.
 */
package com.landaza;

import com.landaza.common.FileSelectedListener;

import java.io.File;

// ==================== SUBTITLE FILE LISTENER ====================

/**
 * Loads a selected .srt subtitle file
  */
class SubtitleFileListener implements FileSelectedListener {

    final PigoVPMediaPlayer player;

    SubtitleFileListener(PigoVPMediaPlayer pigoPlayer) {
        player = pigoPlayer;
    }

    // ===== MAIN METHOD - ONSELECTED =====
    @Override  public void onSelected(File file) {
        String path = file.toString();
        if (path.endsWith(".srt") || path.endsWith(".SRT")) {
            player.subtitlePath = path;
            // A fresh task is created on each selection because an AsyncTask instance can be
            // executed only once.
            player.subtitleLoadTask = new SubtitleLoadTask(player);
            player.subtitleLoadTask.execute();
        } else {
            player.showMessage("Only '.srt' files are supported.");
        }
    }

}
