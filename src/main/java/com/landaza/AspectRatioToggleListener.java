/*
 * Click handler that flips the player between 4:3 and 16:9. It animates the button, shows a
 * message, stores and applies the new ratio, then changes the icon 300 ms later.
 */
package com.landaza;

import android.view.View;

class AspectRatioToggleListener implements View.OnClickListener {
    final PigoVPMediaPlayer player; AspectRatioToggleListener(PigoVPMediaPlayer pigoPlayer) { player = pigoPlayer; }
    @Override  public void onClick(View v) {
        player.scaleAnimation(player.aspectRatioButton, player.quickAnimDuration);
        // Any value other than exactly "4:3" counts as the other state, so the player switches to
        // 4:3.
        if (player.aspectRatio.equals("4:3")) {
            player.showMessage("Aspect Ratio-16:9 selected");
            player.aspectRatio = "16:9";
            player.applyAspectRatio(player.aspectRatio);
            player.progressHandler.postDelayed(new AspectRatio16x9Runnable(this), 300);
        } else {
            player.showMessage("Aspect Ratio-4:3 selected");
            player.aspectRatio = "4:3";
            player.applyAspectRatio(player.aspectRatio);
            player.progressHandler.postDelayed(new AspectRatio4x3Runnable(this), 300);
        }
    }
}
