/*
 * Gesture listener for the player surface. Horizontal flings seek through fastSeek, vertical
 * flings step the music stream volume by one, and single taps toggle play and pause. Double taps
 * and long presses go to handleTapGesture even while the screen is locked; flings and single taps
 * are ignored while it is locked.
 */
package com.landaza;

import android.graphics.Color;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

// ==================== GESTURE LISTENER ====================
class PlayerGestureListener implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    final PigoVPMediaPlayer player;
    private float velocityX;  private float velocityY;
    PlayerGestureListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override public boolean onDoubleTap(MotionEvent e) { player.handleTapGesture(e); return true; }
    /**
     * seekForward and seekBackward make the same call; the direction comes only from the stored
     * horizontal fling velocity passed to fastSeek.
     */
    public void seekForward() {
        player.fastSeek(velocityX);
    }

    public void seekBackward() {
        player.fastSeek(velocityX);
    }

    /**
     * Reads the live stream volume and targets one step up. At max, e.g. 15 of 15, it shows "MAX
     * Volume", and the target of 16 fails the check, so nothing is set.
     */
    public void volumeUp() {
        player.currentVolume = player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        player.targetVolume = player.currentVolume;
        player.targetVolume++;

        if (player.currentVolume == player.maxVolume) player.showVolumeInfo("MAX Volume", Color.RED);//left side text
        if (player.targetVolume <= player.maxVolume) {
            player.showVolumeInfo("Volume:" + player.targetVolume + "/" + player.maxVolume, Color.WHITE);//left side text
            player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, player.targetVolume, 0);
            player.volumeSeekBar.setProgress(player.targetVolume);
        }
    }
    public void volumeDown() {
        player.currentVolume = player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        player.targetVolume = player.currentVolume;
        player.targetVolume--;
        // From 0 the target is -1 and nothing is set. From 1 it sets 0, and the muted text that
        // follows replaces the "Volume:0/..." text.
        if (player.targetVolume >= 0) {
            player.showVolumeInfo("Volume:" + player.targetVolume + "/" + player.maxVolume, Color.WHITE);//left side text
            player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, player.targetVolume, 0);
            player.volumeSeekBar.setProgress(player.targetVolume);
        }
        if (player.targetVolume == 0) player.showVolumeInfo("Volume:Muted", Color.WHITE);//left side text
    }

    @Override public boolean onDoubleTapEvent(MotionEvent e) { return false; }

    @Override public boolean onDown(MotionEvent e) { return false; }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
        if (!player.screenLocked) {
            this.velocityX = velX;
            this.velocityY = velY;

            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger displacement picks the axis. diffX 150 with diffY -40 is horizontal,
                // and a positive diffX is a right swipe, so it seeks forward.
                if (Math.abs(diffX) > Math.abs(diffY)) { //left and right
                    // Both the distance and the velocity on that axis must exceed 100, so short or
                    // slow swipes do nothing.
                    if (Math.abs(diffX) > 100 && Math.abs(velX) > 100) {
                        if (diffX > 0) {
                            seekForward();  // Swipe right
                        } else {
                            seekBackward();  // Swipe left
                        }
                    }
                } else { //top and bottom
                    if (Math.abs(diffY) > 100 && Math.abs(velY) > 100) {
                        // Screen y grows downward, so a positive diffY is a downward swipe and
                        // lowers the volume.
                        if (diffY > 0) {
                            volumeDown(); // Swipe bottom
                        } else {
                            volumeUp(); // Swipe top
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return false;
    }

    @Override public void onLongPress(MotionEvent e) { player.handleTapGesture(e); }

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false; }

    @Override public void onShowPress(MotionEvent e) {}

    /**
     * GestureDetector calls this only when no second tap follows, so a double tap does not also
     * toggle playback.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent evt) {
        if (!player.screenLocked) player.togglePlayPause();// if not locked then call play pause method
        return true;
    }

    @Override public boolean onSingleTapUp(MotionEvent e) { return false; }
}
