/*
 * Click handler for the subtitle button. Without loaded subtitles, it shows a hint and opens the
 * file chooser. With them, it toggles the subtitle text between visible and hidden and updates the
 * icon to match.
 */
package com.landaza;

import android.graphics.Color;
import android.view.View;

class SubtitleToggleListener implements View.OnClickListener {
    final PigoVPMediaPlayer player; SubtitleToggleListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override  public void onClick(View v) {
        player.scaleAnimation(player.subtitleButton, player.quickAnimDuration);

        if (!player.subtitleLoaded) {
            // The hint and chooser are delayed by quickAnimDuration so the button's scale
            // animation runs first.
            player.progressHandler.postDelayed(new SubtitleHintRunnable(this), player.quickAnimDuration);
            player.subtitleButton.setImageResource(R.drawable.subtitle);
        } else if (player.subtitleLoaded) {
            // subtitlesVisible drives the toggle, so it has to stay in step with the subtitle
            // text's actual visibility.
            if (!player.subtitlesVisible) {
                player.subtitlesVisible = true;
                player.subtitleText.setVisibility(View.VISIBLE);
                player.showInfoShort("Displaying Subtitle", Color.parseColor("#03a9f4"));
                player.subtitleButton.setImageResource(R.drawable.subtitle_selected);
            } else {
                player.subtitlesVisible = false;
                player.subtitleText.setVisibility(View.INVISIBLE);
                player.showInfoShort("Hiding Subtitle", Color.parseColor("#03a9f4"));
                player.subtitleButton.setImageResource(R.drawable.subtitle);
            }
        }
    }
}
