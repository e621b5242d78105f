/*
 * Seek bar listener that sets the activity window's screen brightness from the bar's progress,
 * both while dragging and again on release.
 */
package com.landaza;

import android.view.WindowManager;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PigoVPMediaPlayer player;
    int brightnessLevel;

    BrightnessSeekListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; brightnessLevel = 0; }
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        brightnessLevel = progress;
        WindowManager.LayoutParams lp = player.getWindow().getAttributes();
        // Progress is divided by 100 to get the window's brightness fraction, so progress 50 gives
        // 0.5f and progress 0 gives 0.0f.
        lp.screenBrightness = (float) brightnessLevel / 100;
        player.getWindow().setAttributes(lp);
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}

    /**
     * Re-applies the last progress value seen, so the window ends at the level where the finger
     * lifted.
     */
    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        WindowManager.LayoutParams lp = player.getWindow().getAttributes();
        lp.screenBrightness = (float) brightnessLevel / 100;
        player.getWindow().setAttributes(lp);
    }
}
