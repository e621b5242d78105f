/*
 * Handler that runs repeating player jobs by message code. Code 1 refreshes progress while
 * playing. Codes 2 and 3 seek 5 seconds forward or back every 200 ms while the fast forward or
 * rewind button stays pressed. Code 4 polls an active A-B loop each second. Each job re-posts
 * itself only while its condition holds.
 */
package com.landaza;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class PlayerMessageHandler extends Handler {
    /**
     * A weak reference lets the activity be collected while messages are still queued;
     * handleMessage returns once it is gone.
     */
    private final WeakReference playerRef;
    PlayerMessageHandler(PigoVPMediaPlayer pigoPlayer, PigoVPMediaPlayer videoPlayer) {
        playerRef = new WeakReference(videoPlayer);
    }
    @Override public void handleMessage(Message msg) {
        PigoVPMediaPlayer pigoPlayer = (PigoVPMediaPlayer) playerRef.get();
        if (pigoPlayer == null || pigoPlayer.mediaPlayer == null) return;

        switch (msg.what) {
            case 1:
                int pos = pigoPlayer.updateProgress();
                if (!pigoPlayer.progressFrozen && pigoPlayer.shown && pigoPlayer.mediaPlayer.isPlaying()) {
                    // The delay lands the next update on a whole second of media time: at position
                    // 3250 ms it waits 750 ms.
                    sendMessageDelayed(obtainMessage(1), 1000 - (pos % 1000));
                }
                break;
            case 2:
                if (pigoPlayer.fastForwardButton.isPressed()) {
                      pigoPlayer.swipeSeek(5000f);
                    sendMessageDelayed(obtainMessage(2), 200);
                } break;
            case 3:
                if (pigoPlayer.rewindButton.isPressed()) {
                      pigoPlayer.swipeSeek(-5000f);
                    sendMessageDelayed(obtainMessage(3), 200);
                } break;
            case 4:
                if (pigoPlayer.loopActive) {
                    long currentSec = pigoPlayer.mediaPlayer.getCurrentPosition() / 1000;
                    long endTimeSec = pigoPlayer.loopEndMs/1000;
                    // The check runs once per second, so both the end second and the one after it
                    // count. A loopEndMs of 12400 triggers at second 12 or 13 and jumps back to
                    // loopStartMs.
                    if (currentSec == endTimeSec || currentSec == endTimeSec + 1) pigoPlayer.mediaPlayer.seekTo((int) pigoPlayer.loopStartMs);
                    sendMessageDelayed(obtainMessage(4), 1000);
                } else {
                    removeMessages(4);
                }
                break;
            default: /* Unknown message */  break;
        }
    }
}
