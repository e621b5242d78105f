/*
 * Global layout callback that measures the player's panels and buttons, stores the sizes on the
 * player, and builds from them the slide animators that show and hide each control. On the initial
 * layout it also parks the controls at their starting positions and builds the lock button's flip
 * animators. On any later layout it reapplies the current aspect ratio instead. It removes itself
 * at the end, so each registration measures once.
 */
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
        // Views report real sizes only after a layout pass, which is why the measuring happens in
        // this callback; every position and animator end below comes from these stored fields.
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

        if (useInitialLayout) {
            // Position everything off-screen (hidden)
            player.topLayout.setY(-player.filenameLayoutHeight);
            // The bottom panel is pushed down until only a strip as tall as the subtitle text
            // stays on screen; with main height 1080 and subtitle height 60, its y is 1020.
            player.bottomLayout.setY(player.mainLayoutHeight - player.subtitleTextHeight);
            // The left side panel slides left so only a strip as wide as the volume seek bar stays
            // visible; a width of 300 and a bar of 60 give x = -240.
            player.leftSideScroll.setX(-player.leftSideScrollWidth + player.volumeSeekBarWidth);
            // The right side panel is placed flush with the right edge of the main layout.
            player.rightSideScroll.setX(player.mainLayoutWidth - player.rightSideScrollWidth);

            // These four buttons are shifted right by their own width, and their show animators
            // bring them back to x = 0.
            player.lockButton.setX(player.lockButtonWidth);
            player.shortLoopButton.setX(player.shortLoopButtonWidth);
            player.videoLoopButton.setX(player.videoLoopButtonWidth);
            player.helpButton.setX(player.helpButtonWidth);
            // The subtitle button starts at an x equal to the main layout's width, and the aspect
            // ratio button starts at minus its own width.
            player.subtitleButton.setX(player.mainLayoutWidth);
            player.aspectRatioButton.setX(-player.aspectRatioButtonWidth);

            // Initialize rotation animators
            player.unlock_bLa = ObjectAnimator.ofFloat(player.lockButton, "rotationY", 0.0f, 180f);
            // The lock button flips are built only on the initial layout. Unlock turns the button
            // about its vertical axis from 0 to 180 degrees and lock from 180 to 360, both linear
            // and played once over shortAnimDuration.
            player.unlock_bLa.setDuration(player.shortAnimDuration);
            player.unlock_bLa.setRepeatCount(0);
            player.unlock_bLa.setInterpolator(new LinearInterpolator());

            player.lock_bLa = ObjectAnimator.ofFloat(player.lockButton, "rotationY", 180f, 360f);
            player.lock_bLa.setDuration(player.shortAnimDuration);
            player.lock_bLa.setRepeatCount(0);
            player.lock_bLa.setInterpolator(new LinearInterpolator());
        } else { player.applyAspectRatio(player.aspectRatio); }

        // Animators using stored heights
        player.show_main_controls_a = ObjectAnimator.ofFloat(player.bottomLayout, "y",
            player.mainLayoutHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.mainControlsHeight - player.subtitleTextHeight);
        // The main-controls show and hide animators move the bottom panel between the hidden y and
        // that y raised by mainControlsHeight; with heights 1080, 60 and 200, it goes from 1020 to
        // 820 and back.
        player.hide_main_controls_a = ObjectAnimator.ofFloat(player.bottomLayout, "y",
            player.mainLayoutHeight - player.mainControlsHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.subtitleTextHeight);
        // This raises the bottom panel by extraControlsHeight more, starting from the
        // main-controls position, so it has to run after show_main_controls_a has moved the panel
        // there.
        player.unlock_bL = ObjectAnimator.ofFloat(player.bottomLayout, "y",
            player.mainLayoutHeight - player.mainControlsHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.mainControlsHeight - player.extraControlsHeight - player.subtitleTextHeight);
        // lock_bL reverses unlock_bL, lowering the panel by extraControlsHeight back to the
        // main-controls y; with an extra height of 150, that is 670 back to 820.
        player.lock_bL = ObjectAnimator.ofFloat(player.bottomLayout, "y",
             player.mainLayoutHeight - player.mainControlsHeight - player.extraControlsHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.mainControlsHeight - player.subtitleTextHeight);

        // These move the whole bottom panel from the hidden y up until its full height is on
        // screen, e.g. from 1020 to 1080 minus a 400 panel height, which is 680.
        player.show_bottom_layout_a = ObjectAnimator.ofFloat(player.bottomLayout, "y",
                player.mainLayoutHeight - player.subtitleTextHeight, player.mainLayoutHeight - player.bottomLayoutHeight);
        player.hide_bottom_layout_a = ObjectAnimator.ofFloat(player.bottomLayout, "y",
                player.mainLayoutHeight - player.bottomLayoutHeight, player.mainLayoutHeight - player.subtitleTextHeight);

        // The top panel moves between y = 0 and minus the filename layout height, the same hidden
        // y set on the initial layout.
        player.show_top_layout_a = ObjectAnimator.ofFloat(player.topLayout, "y", -player.filenameLayoutHeight, 0);
        player.hide_top_layout_a = ObjectAnimator.ofFloat(player.topLayout, "y", 0, -player.filenameLayoutHeight);

        player.show_left_side_scroll_a = ObjectAnimator.ofFloat(player.leftSideScroll, "x", -player.leftSideScrollWidth + player.volumeSeekBarWidth, 0);
        player.hide_left_side_scroll_a = ObjectAnimator.ofFloat(player.leftSideScroll, "x", 0, -player.leftSideScrollWidth + player.volumeSeekBarWidth);

        player.show_lock_button_a = ObjectAnimator.ofFloat(player.lockButton, "x", player.lockButtonWidth, 0);
        player.hide_lock_button_a = ObjectAnimator.ofFloat(player.lockButton, "x", 0, player.lockButtonWidth);

        player.show_short_loop_button_a = ObjectAnimator.ofFloat(player.shortLoopButton, "x", player.shortLoopButtonWidth, 0);
        player.hide_short_loop_button_a = ObjectAnimator.ofFloat(player.shortLoopButton, "x", 0, player.shortLoopButtonWidth);

        player.show_video_loop_button_a = ObjectAnimator.ofFloat(player.videoLoopButton, "x", player.videoLoopButtonWidth, 0);
        player.hide_video_loop_button_a = ObjectAnimator.ofFloat(player.videoLoopButton, "x", 0, player.videoLoopButtonWidth);

        player.show_help_button_a = ObjectAnimator.ofFloat(player.helpButton, "x", player.helpButtonWidth, 0);
        player.hide_help_button_a = ObjectAnimator.ofFloat(player.helpButton, "x", 0, player.helpButtonWidth);

        // The subtitle button slides in until its right edge meets the main layout's width, and
        // slides out to just beyond it.
        player.show_subtitle_button_a = ObjectAnimator.ofFloat(player.subtitleButton, "x", player.mainLayoutWidth, player.mainLayoutWidth - player.subtitleButtonWidth);
        player.hide_subtitle_button_a = ObjectAnimator.ofFloat(player.subtitleButton, "x", player.mainLayoutWidth - player.subtitleButtonWidth, player.mainLayoutWidth);

        // This slides in to x = 2 rather than 0, and hide_aspect_ratio_button_a starts from that
        // same 2.
        player.show_aspect_ratio_button_a = ObjectAnimator.ofFloat(player.aspectRatioButton, "x", -player.aspectRatioButtonWidth, 2);
        player.hide_aspect_ratio_button_a = ObjectAnimator.ofFloat(player.aspectRatioButton, "x", 2, -player.aspectRatioButtonWidth);

        // Remove listener (compatible method)
        ViewTreeObserver obs = player.mainLayout.getViewTreeObserver();
        // removeOnGlobalLayoutListener exists from API 16; older releases only have
        // removeGlobalOnLayoutListener, which does the same job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) obs.removeOnGlobalLayoutListener(this);
        else obs.removeGlobalOnLayoutListener(this);
    }
}
