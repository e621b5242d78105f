/*
 * Listener for the volume seek bar that writes its progress straight to the music stream volume
 * and shows a volume or muted message, both while moving and on release.
 */
package com.landaza;

import android.graphics.Color;
import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PigoVPMediaPlayer player;
    int volumeLevel;

    VolumeSeekListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; volumeLevel = 0; }
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress changes made from code also land here and set the
        // volume again.
        volumeLevel = progress;
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
        player.targetVolume = volumeLevel;
        // Progress 0 shows "Volume:Muted"; progress 7 with a max of 15 shows "Volume:7/15".
        if (volumeLevel == 0) player.showVolumeInfo("Volume:Muted", Color.WHITE);//show left side text
        else if (volumeLevel > 0) player.showVolumeInfo("Volume:" + volumeLevel + "/" + player.maxVolume, Color.WHITE);//show left side text
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
        player.targetVolume = volumeLevel;
        // Only a release at zero clears previousVolume.
        if (volumeLevel == 0) {  player.previousVolume = 0;  player.showVolumeInfo("Volume:Muted", Color.WHITE); }//show left side text
        else if (volumeLevel > 0) player.showVolumeInfo("Volume:" + volumeLevel + "/" + player.maxVolume, Color.WHITE);
    }
}
