/*
 * Completion handler that marks playback finished, shows the action bar and closes the player
 * activity. When video looping is on, it also starts a new player activity carrying the same file
 * list, list position, looping flag and aspect ratio.
 */
package com.landaza;

import android.content.Intent;
import android.media.MediaPlayer;

// ==================== PLAYBACK COMPLETION LISTENER ====================
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final PigoVPMediaPlayer player;

    PlaybackCompletionListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }

    @Override public void onCompletion(MediaPlayer mp) {
        player.playback_finished = true;
        // Show ActionBar
        player.actionBar.show();
        player.finish();
        if (player.videoLooping) {
            Intent intent = new Intent(player.appContext, PigoVPMediaPlayer.class);
            intent.putExtra("fileFullPathStrArr", player.fileList);
            intent.putExtra("positionInt", player.listPosition);
            intent.putExtra("isVideoLooping", player.videoLooping);
            intent.putExtra("aspectRatio", player.aspectRatio);
            // FLAG_ACTIVITY_NO_HISTORY keeps the relaunched player out of the back stack once the
            // user leaves it.
            intent.addFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            player.startActivity(intent);
        }
    }
}
