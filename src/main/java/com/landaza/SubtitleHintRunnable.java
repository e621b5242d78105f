/*
 * Runnable that tells the user no subtitle is set and then opens the subtitle file chooser.
 */
package com.landaza;

class SubtitleHintRunnable implements Runnable {
    final SubtitleToggleListener owner; SubtitleHintRunnable(SubtitleToggleListener toggleListener) { owner = toggleListener; }
    @Override public void run() {
         owner.player.showMessage("No subtitle set\nSelect Subtitle");
        owner.player.showSubtitleChooser();
    }
}
