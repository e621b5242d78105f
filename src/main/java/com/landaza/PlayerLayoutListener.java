package com.landaza;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

// ==================== LAYOUT LISTENER ====================
class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

     final PigoVPMediaPlayer player;
    private final boolean useInitialLayout;

    PlayerLayoutListener(PigoVPMediaPlayer pigoPlayer, boolean initialLayout) { player = pigoPlayer; useInitialLayout = initialLayout; }

    @Override public void onGlobalLayout() {
        player.mainLayoutHeight = player.mainLayout.getHeight();
        player.mainLayoutWidth = player.mainLayout.getWidth();
        player.topLayoutHeight = player.topLayout.getHeight();
        player.filenameLayoutHeight = player.filenameLayout.getHeight();
        player.leftSideScrollWidth = player.leftSideScroll.getWidth();
        player.rightSideScrollWidth = player.rightSideScroll.getWidth();
        player.volumeSeekBarWidth = player.volumeSeekBar.getWidth();
        player.bottomLayoutHeight = player.bottomLayout.getHeight();
        player.mainControlsHeight = player.mainControls.getHeight();
        player.extraControlsHeight = player.extraControls.getHeight();
        player.lockButtonWidth = player.lockButton.getWidth();
        player.shortLoopButtonWidth = player.shortLoopButton.getWidth();
        player.videoLoopButtonWidth = player.videoLoopButton.getWidth();
        player.helpButtonWidth = player.helpButton.getWidth();
        player.subtitleTextHeight = player.subtitleText.getHeight();
        player.subtitleButtonWidth = player.subtitleButton.getWidth();
        player.aspectRatioButtonWidth = player.aspectRatioButton.getWidth();

        // On the first layout the panels are parked in their hidden positions and the lock icon
        // animators are built; on later layouts only the aspect ratio is applied again.
        if (useInitialLayout) {
            // Position everything off-screen (hidden)
            player.topLayout.setY(-player.filenameLayoutHeight);
            // The bottom panel sits so that only the subtitle line stays on screen, with its top
            // at mainLayoutHeight minus subtitleTextHeight.
            player.bottomLayout.setY(player.mainLayoutHeight - player.subtitleTextHeight);
            // Only the volume seek bar's width of the left panel stays visible; the rest sits left
            // of the screen edge.
            player.leftSideScroll.setX(-player.leftSideScrollWidth + player.volumeSeekBarWidth);
            player.rightSideScroll.setX(player.mainLayoutWidth - player.rightSideScrollWidth);

            player.lockButton.setX(player.lockButtonWidth);
            player.shortLoopButton.setX(player.shortLoopButtonWidth);
            player.videoLoopButton.setX(player.videoLoopButtonWidth);
            player.helpButton.setX(player.helpButtonWidth);
            player.subtitleButton.setX(player.mainLayoutWidth);
            player.aspectRatioButton.setX(-player.aspectRatioButtonWidth);

            // Initialize rotation animators
            player.unlockIconAnimator = ObjectAnimator.ofFloat(player.lockButton, "rotationY", 0.0f, 180f);
            player.unlockIconAnimator.setDuration(player.shortAnimDuration);
            player.unlockIconAnimator.setRepeatCount(0);
            player.unlockIconAnimator.setInterpolator(new LinearInterpolator());

            // This runs from 180 to 360 so that it continues where the unlock rotation stopped,
            // turning the icon a full turn over the two steps.
            player.lockIconAnimator = ObjectAnimator.ofFloat(player.lockButton, "rotationY", 180f, 360f);
            player.lockIconAnimator.setDuration(player.shortAnimDuration);
            player.lockIconAnimator.setRepeatCount(0);
            player.lockIconAnimator.setInterpolator(new LinearInterpolator());
        } else { player.applyAspectRatio(player.aspectRatio); }

        // Animators using stored heights
        player.showVolumeAnimator = ObjectAnimator.ofFloat(player.bottomLayout, "y",
            player.mainLayoutHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.mainControlsHeight - player.subtitleTextHeight);
        player.hideVolumeAnimator = ObjectAnimator.ofFloat(player.bottomLayout, "y",
            player.mainLayoutHeight - player.mainControlsHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.subtitleTextHeight);
        // This raises the bottom panel by extraControlsHeight more, starting from the
        // main-controls position, so it has to run after showVolumeAnimator has moved the panel
        // there.
        player.unlockFadeAnimator = ObjectAnimator.ofFloat(player.bottomLayout, "y",
            player.mainLayoutHeight - player.mainControlsHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.mainControlsHeight - player.extraControlsHeight - player.subtitleTextHeight);
        player.lockFadeAnimator = ObjectAnimator.ofFloat(player.bottomLayout, "y",
             player.mainLayoutHeight - player.mainControlsHeight - player.extraControlsHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.mainControlsHeight - player.subtitleTextHeight);

        player.showBatteryAnimator = ObjectAnimator.ofFloat(player.bottomLayout, "y",
                player.mainLayoutHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.bottomLayoutHeight);
        player.hideBatteryAnimator = ObjectAnimator.ofFloat(player.bottomLayout, "y",
                player.mainLayoutHeight - player.bottomLayoutHeight, player.mainLayoutHeight - player.subtitleTextHeight);

        player.showTimeAnimator = ObjectAnimator.ofFloat(player.topLayout, "y", -player.filenameLayoutHeight, 0);
        player.hideTimeAnimator = ObjectAnimator.ofFloat(player.topLayout, "y", 0, -player.filenameLayoutHeight);

        player.showSubtitleAnimator = ObjectAnimator.ofFloat(player.leftSideScroll, "x", -player.leftSideScrollWidth + player.volumeSeekBarWidth, 0);
        player.hideSubtitleAnimator = ObjectAnimator.ofFloat(player.leftSideScroll, "x", 0, -player.leftSideScrollWidth + player.volumeSeekBarWidth);

        player.showLeftAnimator = ObjectAnimator.ofFloat(player.lockButton, "x", player.lockButtonWidth, 0);
        player.hideLeftAnimator = ObjectAnimator.ofFloat(player.lockButton, "x", 0, player.lockButtonWidth);

        player.showCenterAnimator = ObjectAnimator.ofFloat(player.shortLoopButton, "x", player.shortLoopButtonWidth, 0);
        player.hideCenterAnimator = ObjectAnimator.ofFloat(player.shortLoopButton, "x", 0, player.shortLoopButtonWidth);

        player.showBottomAnimator = ObjectAnimator.ofFloat(player.videoLoopButton, "x", player.videoLoopButtonWidth, 0);
        player.hideBottomAnimator = ObjectAnimator.ofFloat(player.videoLoopButton, "x", 0, player.videoLoopButtonWidth);

        player.showExtraAnimator = ObjectAnimator.ofFloat(player.helpButton, "x", player.helpButtonWidth, 0);
        player.hideExtraAnimator = ObjectAnimator.ofFloat(player.helpButton, "x", 0, player.helpButtonWidth);

        player.showHeaderAnimator = ObjectAnimator.ofFloat(player.subtitleButton, "x", player.mainLayoutWidth, player.mainLayoutWidth - player.subtitleButtonWidth);
        player.hideHeaderAnimator = ObjectAnimator.ofFloat(player.subtitleButton, "x", player.mainLayoutWidth - player.subtitleButtonWidth, player.mainLayoutWidth);

        // This slides in to x = 2 rather than 0, and hideLoopAnimator starts from that same 2.
        player.showLoopAnimator = ObjectAnimator.ofFloat(player.aspectRatioButton, "x", -player.aspectRatioButtonWidth, 2);
        player.hideLoopAnimator = ObjectAnimator.ofFloat(player.aspectRatioButton, "x", 2, -player.aspectRatioButtonWidth);

        // Remove listener (compatible method)
        ViewTreeObserver obs = player.mainLayout.getViewTreeObserver();
        // removeOnGlobalLayoutListener exists only from API 16; older devices need the deprecated
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) obs.removeOnGlobalLayoutListener(this);
        else obs.removeGlobalOnLayoutListener(this);
    }
}
