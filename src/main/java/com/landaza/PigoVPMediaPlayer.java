/*
 * Plays one video file full screen and lets the user step through a list of files, seek and change
 * volume by swiping, set loops, lock the controls and show .srt subtitles. onStart builds the
 * views through initViews, whose last step, readIntentExtras, reads the file list or single file
 * from the intent, derives the sidecar subtitle path and gives the video path to a new
 * MediaPlayer. Once the surface exists, surfaceCreated attaches it and prepares asynchronously;
 * onPrepared then sizes the surface, loads subtitles, seeks to any resume point and starts
 * playback. Touches go to a GestureDetector and, while unlocked, to handleMultiTouch, which turns
 * drags into swipeSeek and adjustVolume calls. onPause records the resume position and restores
 * the auto-rotate setting, and onStop releases the player and finishes the activity.
 */
package com.landaza;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.MotionEventCompat;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.landaza.common.DatabaseAdapter;
import com.landaza.common.FileBrowserDialog;
import com.landaza.subtitle.model.SubtitleItem;
import com.landaza.subtitle.model.SubtitleTrack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own prepared listener and surface callback, and hands itself to many helper
 * listeners and Runnables built in onStart and initViews. The view fields stay null until
 * initViews runs, so methods that touch them can only be used from onStart onward.
 */
public class PigoVPMediaPlayer extends Activity implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    private FrameLayout videoContainer;
    private SurfaceView videoSurface;
    /**
     * Set to this activity in onCreate; used as the Context for Toasts, Intents and the settings
     * resolver.
     */
    Context appContext;

    ActionBar actionBar;

    LinearLayout mainLayout, topLayout, filenameLayout, bottomLayout, mainControls, extraControls;
    private LinearLayout centerLayout;
    ScrollView leftSideScroll, rightSideScroll;
    private TextView fileNameText, batteryText, systemTimeText;
    TextView volumeInfoText, infoText, loopInfoText;
    ImageView shortLoopButton, videoLoopButton, helpButton, subtitleButton, aspectRatioButton, lockButton;
    ImageButton previousButton, rewindButton, playPauseButton, fastForwardButton, nextButton;

    TextView currentTimeText, remainingTimeText, subtitleText;
    SeekBar volumeSeekBar;
    private SeekBar brightnessSeekBar;
    private ProgressBar progressBar;
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener;

    private Bundle extras;

    private File file;

    SubtitleLoadTask subtitleLoadTask;
    SubtitleTrack subtitleTrack;
    /**
     * Replaced in readIntentExtras by a list holding only the String paths from the intent, and
     * passed back unchanged in navigateToMedia so the next instance sees the same list.
     */
    ArrayList fileList = new ArrayList<>();
    /**
     * Index into fileList of the file now playing; 0 disables previous and the last index disables
     * next.
     */
    int listPosition;
    private String videoPath, fileName, path;
    /**
     * Folder of the video, its base name and ".srt"; onPrepared loads it only if that file exists.
     */
    String subtitlePath;
    /**
     * Holds "16:9" unless the intent supplies another value; applyAspectRatio changes the size
     * only for "4:3".
     */
    String aspectRatio = "16:9";

    private Handler handler;
    /**
     * Message 1 on this handler is removed in onPause and before each re-send in onPrepared and
     * togglePlayPause, so repeated starts do not stack pending copies.
     */
    Handler progressHandler;
    Handler mainHandler = new Handler();

    MediaPlayer mediaPlayer;
    AudioManager audioManager;

    /**
     * Stream volumes of STREAM_MUSIC, in the range 0 to maxVolume as reported by AudioManager.
     */
    int maxVolume, currentVolume, targetVolume, previousVolume;

    int topLayoutHeight, filenameLayoutHeight, bottomLayoutHeight, mainControlsHeight, extraControlsHeight,
            leftSideScrollWidth, rightSideScrollWidth, lockButtonWidth, volumeSeekBarWidth, shortLoopButtonWidth, videoLoopButtonWidth,
            subtitleButtonWidth, helpButtonWidth, aspectRatioButtonWidth, subtitleTextHeight, mainLayoutWidth, mainLayoutHeight;

    /**
     * controlsShown is flipped by handleTapGesture; screenLocked limits touches, back and
     * rotation; loopSet means an A-point is chosen and loopActive that an A-B loop is running;
     * videoLooping comes from the intent.
     */
    boolean controlsShown = false, screenLocked = false, loopSet = false, loopActive = false, videoLooping = false;
    /**
     * While true, updateProgress returns 0 at once and leaves the progress views untouched.
     */
    boolean progressFrozen;
    /**
     * Set and cleared together with controlsShown in handleTapGesture.
     */
    boolean shown;
    /**
     * These two flags let the first direction of a drag win: once one is set the other motion is
     * ignored until ACTION_UP clears both.
     */
    private boolean mIsScrollingHorizontally = false;
    private boolean mIsScrollingVertically = false;
    private boolean resumePlay = false;
    boolean subtitlesVisible = true;
    boolean subtitleLoaded;
    boolean helpShown = false;
    boolean playback_finished = false;

    /**
     * These animators are started with no null check by handleTapGesture, lockControls and
     * unlockControls, so each must be assigned before the first tap or lock.
     */
    ObjectAnimator unlock_bLa, lock_bLa,
            show_lock_button_a, hide_lock_button_a,
            show_short_loop_button_a, hide_short_loop_button_a,
            show_video_loop_button_a, hide_video_loop_button_a,
            show_help_button_a, hide_help_button_a,
            show_subtitle_button_a, hide_subtitle_button_a,
            show_aspect_ratio_button_a, hide_aspect_ratio_button_a,
            show_main_controls_a, hide_main_controls_a,
            show_bottom_layout_a, hide_bottom_layout_a,
            unlock_bL, lock_bL,
            show_top_layout_a, hide_top_layout_a,
            show_left_side_scroll_a, hide_left_side_scroll_a;

    /**
     * fadeIn and fadeOut last shortAnimDuration (300 ms), fadeOutShort 1000 ms and fadeOutLong
     * 3000 ms; the short and long fades match the hide delays posted in showInfoShort,
     * showVolumeInfo and showInfoLong.
     */
    private AlphaAnimation fadeIn, fadeOutLong, fadeOutShort, fadeOut;
    private int surfaceViewWidth, surfaceViewHeight;
    /**
     * Holds the latest Configuration, set in initViews and again in onConfigurationChanged.
     */
    private Configuration c_config = null;
    /**
     * Durations in milliseconds; shortAnimDuration also sets the delay before Runnables that
     * follow a show or hide animation.
     */
    int shortAnimDuration = 300, quickAnimDuration = 200;

    private Animation rotateBL;

    /**
     * A and B points of the short loop in milliseconds; swipeSeek compares each seek target
     * against them.
     */
    long loopStartMs, loopEndMs;

    /**
     * Opened in initViews; stores recently watched entries and resume positions keyed by the video
     * path.
     */
    private DatabaseAdapter resumeStore;
    private GestureDetector gestureDetector;

    private int mActivePointerId;
    /**
     * Sentinel stored in mActivePointerId on ACTION_UP and ACTION_CANCEL.
     */
    private int invalidPointerId = -1;
    private float mStartX;
    private float mStartY;
    private float mLastMotionY;
    /**
     * The y at which the last volume step happened; reset to 0 on ACTION_UP, so the first vertical
     * step of each drag is measured against 0.
     */
    private float mLastMotionY1 = 0.0f;

    /**
     * Kept so showMessage can cancel the previous Toast before showing a new one.
     */
    private Toast toast = null;
    /**
     * The auto-rotate setting read in onCreate, written back in onPause.
     */
    private int savedRotationSetting;

    Runnable subtitleRunnable = new SubtitleSyncRunnable(this);
    // One hide Runnable per kind of message, so removeCallbacks cancels the earlier pending hide.
    private Runnable hideInfoShort = new HideInfoTextRunnable(this), hideInfoLong = new HideInfoTextDelayedRunnable(this),
            hideVolumeInfo = new HideVolumeInfoRunnable(this);

    void navigateToMedia(int offset) {
        if (mediaPlayer != null) {
            // Halts this instance's playback before the replacement activity starts.
            mediaPlayer.stop();
        }

        // Another file in the list plays by restarting this activity with a shifted index. The
        // caller must keep listPosition + offset within fileList; the prev and next buttons are
        // disabled at the ends.
        Intent intent = new Intent(appContext, PigoVPMediaPlayer.class);
        intent.putExtra("fileFullPathStrArr", fileList);
        intent.putExtra("positionInt", listPosition + offset);
        // CLEAR_TOP finishes any activities above an existing copy of this activity in the task
        // before delivering the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        // This instance is finished so only the new player remains; its onStop then releases the
        // old MediaPlayer.
        finish();
    }

    /**
     * Shrinks the view to 70% and grows it back to full size one after the other.
     * AnimatorSet.setDuration applies to each child, so a duration of 200 gives two 200 ms steps,
     * 400 ms in all. Each animator has a single value, so it starts from the view's current scale.
     */
    void scaleAnimation(View view, int duration) {
        AnimatorSet animSet = new AnimatorSet();
        PropertyValuesHolder scaleX;
        PropertyValuesHolder scaleY;

        scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.7f);
        scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7f);
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);

        scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f);
        scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);

        animSet.playSequentially(scaleDown, scaleUp);
        animSet.setDuration(duration);
        animSet.start();
    }

    /**
     * Returns 0, so the secondary progress drawn by updateProgress stays empty.
     */
    public int getSecondaryProgress() {
        return 0;
    }

    /**
     * Fits the video into the display by its own proportion, then widens or narrows for 4:3, and
     * must run after prepare, when the video size is known. Example: a 1280x720 video (1.778) on a
     * 1080x1920 portrait screen (0.5625) is wider, so it gets 1080 wide by 1080/1.778 = 607 high;
     * with 4:3 the height grows by a quarter, 607 + 151 = 758. On a 1920x1080 landscape screen the
     * proportions are equal, so the else branch gives 1920x1080, and 4:3 cuts the width to 1440.
     */
    void applyAspectRatio(String aspectRatio) {
        // Get the video dimensions
        float videoWidth = (float)mediaPlayer.getVideoWidth();
        float videoHeight = (float)mediaPlayer.getVideoHeight();
        float videoProportion = videoWidth / videoHeight;

        // Get the display dimensions
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int surfaceWidth = metrics.widthPixels;
        int surfaceHeight = metrics.heightPixels;
        float screenProportion = (float)surfaceWidth / (float)surfaceHeight;

        // Get the SurfaceView layout parameters
        ViewGroup.LayoutParams lp = videoSurface.getLayoutParams();
        // A video wider than the screen fills the width; otherwise it fills the height and the
        // width follows the video proportion.
        if (videoProportion > screenProportion) {
            lp.width = surfaceWidth;
            lp.height = (int) ((float) surfaceWidth / videoProportion);
        } else {
            lp.width = (int) (videoProportion * (float)surfaceHeight);
            lp.height = surfaceHeight;
        }
        if ("4:3".equals(aspectRatio)) {
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.width = lp.width;
                lp.height = lp.height + (int) (lp.height * 0.25);
            } else {
                lp.width = (int) (lp.width * 0.75);
                lp.height = lp.height;
            }
        }
        // The final size is kept in fields before the layout params are applied.
        surfaceViewWidth = lp.width;
        surfaceViewHeight = lp.height;
        // Reapplying the layout params makes the SurfaceView lay out again at the new size.
        videoSurface.setLayoutParams(lp);
    }

    void showInfoShort(String message, int color) {
        infoText.setVisibility(View.VISIBLE);
        infoText.setTextColor(color);
        infoText.setText(message);
        // The 1000 ms fade matches the 1000 ms delay posted below, so the text has faded out when
        // hideInfoShort runs.
        infoText.startAnimation(fadeOutShort);

        // The same Runnable is removed and posted again, so an earlier pending hide does not cut
        // this message short.
        infoText.removeCallbacks(hideInfoShort);
        infoText.postDelayed(hideInfoShort, 1000);
    }

    /**
     * Adds a new PlayerLayoutListener to mainLayout's view tree; onStart passes true and
     * onConfigurationChanged passes false.
     */
    private void observeLayout(boolean firstRun) {
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerLayoutListener(this, firstRun));
    }

    /**
     * Only ACTION_DOWN toggles the controls; other actions return false and are not consumed.
     * While locked, the bottom panel rises only to the main controls instead of in full.
     */
    boolean handleTapGesture(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (controlsShown == false) {
                controlsShown = true;
                // shown mirrors controlsShown in both branches.
                shown = true;

                volumeSeekBar.startAnimation(fadeIn);
                Runnable showVolumeBar = new ShowVolumeBarRunnable(this);
                volumeSeekBar.removeCallbacks(showVolumeBar);
                // The volume bar Runnable is posted after the 300 ms fade-in has finished.
                volumeSeekBar.postDelayed(showVolumeBar, shortAnimDuration);

                // Restarts the progress refresh so the time and bar are current while the controls
                // are visible.
                progressHandler.sendEmptyMessage(1);

                show_top_layout_a.setDuration(shortAnimDuration);
                show_top_layout_a.start();

                show_left_side_scroll_a.setDuration(shortAnimDuration);
                show_left_side_scroll_a.start();

                show_lock_button_a.setDuration(shortAnimDuration);
                show_lock_button_a.start();

                show_short_loop_button_a.setDuration(shortAnimDuration);
                show_short_loop_button_a.start();

                show_video_loop_button_a.setDuration(shortAnimDuration);
                show_video_loop_button_a.start();

                show_help_button_a.setDuration(shortAnimDuration);
                show_help_button_a.start();

                // Formats the wall clock as hour, minutes and AM/PM, such as 3:07PM.
                systemTimeText.setText("" + DateFormat.format("h:mma", System.currentTimeMillis()));
                // Battery level and icon are read fresh each time the controls appear.
                updateBatteryInfo();
                if (screenLocked == false) {
                    show_bottom_layout_a.setDuration(shortAnimDuration);
                    show_bottom_layout_a.start();
                } else if (screenLocked) {
                    show_main_controls_a.setDuration(shortAnimDuration);
                    show_main_controls_a.start();
                }

                show_subtitle_button_a.setDuration(shortAnimDuration);
                show_subtitle_button_a.start();

                show_aspect_ratio_button_a.setDuration(shortAnimDuration);
                show_aspect_ratio_button_a.start();

                // The loop text is shown only when an A-point or a running loop exists.
                if (loopSet || loopActive) {
                    loopInfoText.startAnimation(fadeIn);

                    Runnable showLoopInfoLayout = new ShowLoopInfoRunnable(this);
                    progressHandler.postDelayed(showLoopInfoLayout, shortAnimDuration);
                }

            } else if (controlsShown) {
                controlsShown = false;
                shown = false;

                // Hiding mirrors the show branch step by step with the hide animators.
                volumeSeekBar.startAnimation(fadeOut);
                Runnable hideVolumeBar = new HideVolumeBarRunnable(this);
                volumeSeekBar.removeCallbacks(hideVolumeBar);
                volumeSeekBar.postDelayed(hideVolumeBar, shortAnimDuration);

                hide_top_layout_a.setDuration(shortAnimDuration);
                hide_top_layout_a.start();

                hide_left_side_scroll_a.setDuration(shortAnimDuration);
                hide_left_side_scroll_a.start();

                hide_lock_button_a.setDuration(shortAnimDuration);
                hide_lock_button_a.start();

                hide_short_loop_button_a.setDuration(shortAnimDuration);
                hide_short_loop_button_a.start();

                hide_video_loop_button_a.setDuration(shortAnimDuration);
                hide_video_loop_button_a.start();

                hide_help_button_a.setDuration(shortAnimDuration);
                hide_help_button_a.start();

                // When locked, only the main controls were raised, so only they are lowered.
                if (screenLocked == false) {
                    hide_bottom_layout_a.setDuration(shortAnimDuration);
                    hide_bottom_layout_a.start();
                } else if (screenLocked) {
                    hide_main_controls_a.setDuration(shortAnimDuration);
                    hide_main_controls_a.start();
                }

                hide_subtitle_button_a.setDuration(shortAnimDuration);
                hide_subtitle_button_a.start();

                hide_aspect_ratio_button_a.setDuration(shortAnimDuration);
                hide_aspect_ratio_button_a.start();

                // The loop text fades out and is hidden after the same 300 ms, again only when a
                // loop point exists.
                if (loopSet || loopActive) {
                    loopInfoText.startAnimation(fadeOut);

                    Runnable hideLoopInfoLayout = new HideLoopInfoRunnable(this);
                    progressHandler.postDelayed(hideLoopInfoLayout, shortAnimDuration);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Cancelling the previous Toast lets a new message replace it at once instead of waiting in
     * the queue.
     */
    void showMessage(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    final void showInfoLong(String message, int color) {
        infoText.setVisibility(View.VISIBLE);
        infoText.setTextColor(color);
        infoText.setText(message);
        infoText.startAnimation(fadeOutLong);

        // 3000 ms matches fadeOutLong; this Runnable is separate from hideInfoShort, so a short
        // message does not cancel a long one's pending hide.
        infoText.removeCallbacks(hideInfoLong);
        infoText.postDelayed(hideInfoLong, 3000);
    }

    public void swipeSeek(float delta) {
        int timePos = mediaPlayer.getCurrentPosition();
        // The swipe distance in pixels is doubled and added as milliseconds, so a 150 px drag
        // seeks 300 ms. The target is clamped to the start and the end of the video.
        int progress = (int) (timePos + (2 * delta));
        if (progress < 0) {
            progress = 0;
        }
        if (progress > mediaPlayer.getDuration()) {
            progress = mediaPlayer.getDuration();
        }

        // An A-point has been set (loopSet) and the seek lands before it, so the half-built loop
        // no longer makes sense and is dropped.
        if (loopSet && progress < loopStartMs) {
            shortLoopButton.setImageResource(R.drawable.short_loop_36dp);
            loopInfoText.setText("");
            loopInfoText.setVisibility(View.INVISIBLE);
            loopSet = false;
            loopActive = false;
            videoLoopButton.setEnabled(true);
            videoLoopButton.setAlpha(1.0f);
            showMessage("Loop cancelled");
        }

        // A running A-B loop is cancelled whenever the seek lands outside the loop bounds.
        if (loopActive) {
            if (progress < loopStartMs || progress > loopEndMs) {
                shortLoopButton.setImageResource(R.drawable.short_loop_36dp);
                loopInfoText.setText("");
                loopInfoText.setVisibility(View.INVISIBLE);
                loopSet = false;
                loopActive = false;
                videoLoopButton.setEnabled(true);
                videoLoopButton.setAlpha(1.0f);
                showMessage("Loop cancelled");
            }
        }

        // Shows the target and total, such as 01:05/42:10, then seeks and refreshes the progress
        // views.
        showInfoShort(formatTime(progress) + "/" + formatTime(mediaPlayer.getDuration()), Color.WHITE);
        mediaPlayer.seekTo(progress);
        updateProgress();
    }

    /**
     * Returns the current position in milliseconds after refreshing the bar and both time labels,
     * or 0 when there is no player or progress is frozen.
     */
    final int updateProgress() {
        if (mediaPlayer == null || progressFrozen) {
            return 0;
        }

        int position = mediaPlayer.getCurrentPosition();

        int duration = mediaPlayer.getDuration();
        if (progressBar != null) {
            // A zero or negative duration leaves the bar unchanged and avoids a division by zero.
            // Example: at 90,000 ms of 3,600,000 ms the bar is set to 25 of 1000; 1000 times
            // 3,600,000 would exceed the int range, which the long product avoids.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
            }
            int percent = getSecondaryProgress();
            // The bar's maximum is 1000, so a percentage is multiplied by 10.
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (remainingTimeText != null) {
            // Shows remaining time over total, such as 40:00/42:10 at 2:10 into a 42:10 video.
            remainingTimeText.setText(formatTime(duration - position) + "/" + formatTime(duration));
        }

        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(position));
        }
        return position;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, adding the hour field only when it is
     * above zero. Example: 3,725,000 ms is 3725 s, giving "1:02:05"; 65,000 ms is 65 s, giving
     * "01:05". A new Formatter is made per call, so calls share no builder.
     */
    public String formatTime(long timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Handles drags on the activity: horizontal moves seek and vertical moves change volume. It
     * returns true for every action.
     */
    private boolean handleMultiTouch(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final float x = MotionEventCompat.getX(event, pointerIndex);
                final float y = MotionEventCompat.getY(event, pointerIndex);
                mStartX = x;
                mStartY = y;
                mLastMotionY = mStartY;
                // The first pointer becomes the active one whose movement is tracked until it
                // lifts.
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                break;

            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                // Find the index of the active pointer and fetch its position
                final float moveX = MotionEventCompat.getX(event, activePointerIndex);
                final float moveY = MotionEventCompat.getY(event, activePointerIndex);

                final float deltaX = moveX - mStartX;
                final float deltaY = moveY - mLastMotionY;

                // The 30 px threshold keeps small jitters from seeking; mStartX is moved to the
                // current x after each seek, so each step seeks only the distance since the last.
                // Once vertical scrolling has begun for this gesture, horizontal movement is
                // ignored until ACTION_UP resets both flags.
                if ((deltaX > 30 || deltaX < -30) && !mIsScrollingVertically) {
                    mIsScrollingHorizontally = true;
                    swipeSeek(deltaX);
                    mStartX = moveX;
                }

                // Each step of more than 30 px moves the volume by one, and at most one of the two
                // checks below can fire per event. Trace: down at y=500, then a move to 460 gives
                // deltaY -40 and 460 - 0 > 30, so both marks become 460 and adjustVolume(-40)
                // raises the volume. A later move to 500 gives deltaY 40 and 500 - 460 > 30, so
                // the volume drops.
                if (deltaY > 30 || deltaY < -30) {
                    if ((moveY - mLastMotionY1) > 30) {
                        mLastMotionY1 = moveY;
                        mLastMotionY = moveY;
                        if (!mIsScrollingHorizontally) {
                            mIsScrollingVertically = true;
                            adjustVolume(deltaY);
                        }
                    }
                    // The first block already set mLastMotionY1 to moveY when it fired, so this
                    // check is 0 and cannot fire twice for one event.
                    if ((mLastMotionY1 - moveY) > 30) {
                        mLastMotionY1 = moveY;
                        mLastMotionY = moveY;
                        if (!mIsScrollingHorizontally) {
                            mIsScrollingVertically = true;
                            adjustVolume(deltaY);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                mActivePointerId = invalidPointerId;
                mLastMotionY1 = 0;
                mIsScrollingHorizontally = false;
                mIsScrollingVertically = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = invalidPointerId;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                final int liftedPointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, liftedPointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int index = liftedPointerIndex == 0 ? 1 : 0;
                    mStartX = MotionEventCompat.getX(event, index);
                    mLastMotionY = MotionEventCompat.getY(event, index);
                    mActivePointerId = MotionEventCompat.getPointerId(event, index);
                }
                break;
        }
        return true;
    }

    /**
     * A negative deltaY, a finger moving up, raises the volume by one step; a positive one lowers
     * it. Example with maxVolume 15: at 15 the red "MAX Volume" shows and the target 16 is not
     * applied; at 1 the volume is set to 0 and "Volume:Muted" then replaces "Volume:0/15"; at 0
     * the target is -1, nothing is set and Muted is shown.
     */
    private void adjustVolume(float deltaY) {
        if (deltaY < 0) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            targetVolume = currentVolume;
            targetVolume++;
            if (currentVolume == maxVolume) {
                showVolumeInfo("MAX Volume", Color.RED);
            }
            if (targetVolume <= maxVolume) {
                showVolumeInfo("Volume:" + targetVolume + "/" + maxVolume, Color.WHITE);
                // Flag 0 changes the stream without showing the system volume panel or playing a
                // sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
                volumeSeekBar.setProgress(targetVolume);
            }
        } else {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            targetVolume = currentVolume;
            targetVolume--;
            if (targetVolume >= 0) {
                showVolumeInfo("Volume:" + targetVolume + "/" + maxVolume, Color.WHITE);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
                volumeSeekBar.setProgress(targetVolume);
            }
            if (targetVolume == 0 || targetVolume < 0) {
                showVolumeInfo("Volume:Muted", Color.WHITE);
            }
        }
    }

    final void showVolumeInfo(String message, int color) {
        volumeInfoText.setVisibility(View.VISIBLE);
        volumeSeekBar.setVisibility(View.VISIBLE);
        volumeInfoText.setTextColor(color);
        volumeInfoText.setText(message);
        volumeInfoText.startAnimation(fadeOutShort);
        // When the controls are visible, the volume bar stays fully shown instead of fading with
        // the text.
        if (controlsShown == false) {
            volumeSeekBar.startAnimation(fadeOutShort);
        }

        volumeInfoText.removeCallbacks(hideVolumeInfo);
        // Hidden after 1000 ms, matching fadeOutShort; the earlier pending hide is removed first.
        volumeInfoText.postDelayed(hideVolumeInfo, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        // The user's auto-rotate setting is saved here and forced on while playing. onPause writes
        // the saved value back, before the next player started from this one saves it.
        savedRotationSetting = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        Settings.System.putInt(appContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
    }

    /**
     * Consumes the menu key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause runs before onStop releases the player, so the player still exists here.
        int resumePosition = mediaPlayer.getCurrentPosition();
        if (playback_finished) {
            // marker position stored once playback has finished
            resumeStore.saveResumePosition(videoPath, 123456789);
        } else {
            resumeStore.saveResumePosition(videoPath, resumePosition);
        }
        // Pending progress refreshes are dropped so updates stop while the activity is paused.
        progressHandler.removeMessages(1);

        // Restores the auto-rotate setting saved in onCreate.
        Settings.System.putInt(appContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, savedRotationSetting);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The video size is known only once prepared, so the surface is sized here.
        applyAspectRatio(aspectRatio);

        // Subtitles load in the background only when the sidecar file exists beside the video.
        if (new File(subtitlePath).exists()) {
            subtitleLoadTask = new SubtitleLoadTask(this);
            subtitleLoadTask.execute();
        }

        resumePlay = extras.getBoolean("isItResumePlay");
        if (resumePlay) {
            // Resumes 2 seconds early so the viewer sees a little of what was already watched;
            // 65,000 ms resumes at 63,000 ms, and 1,500 ms gives -500, clamped to 0.
            int resume = extras.getInt("resumeFrom") - 2000;
            if (resume < 0) resume = 0;
            mediaPlayer.seekTo(resume);
        }
        mediaPlayer.start();
        // Any pending progress message is removed before a new one is sent, so only one refresh
        // chain starts.
        progressHandler.removeMessages(1);
        progressHandler.sendEmptyMessage(1);
        // The completion listener is set after start; it belongs to the listener class.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initViews must come first: it looks up the views and creates audioManager, which the
        // steps below use.
        initViews();
        observeLayout(true);

        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        targetVolume = currentVolume;
        volumeSeekBar = (SeekBar) findViewById(R.id.seekBarVolume);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setMax(maxVolume);
        // The volume bar range is 0 to maxVolume and starts at the current stream volume.
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        brightnessSeekBar = (SeekBar) findViewById(R.id.seekBarBrightness);
        float currentBrightness = getWindow().getAttributes().screenBrightness;
        // Window brightness is set to full (1) and the slider to 100 of 100 to match.
        brightnessSeekBar.setProgress(100);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1;
        getWindow().setAttributes(layoutParams);
        brightnessSeekBar.setMax(100);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        // Click handlers are attached after initViews, once the buttons have been found.
        shortLoopButton.setOnClickListener(new LoopButtonClickListener(this));
        shortLoopButton.setOnLongClickListener(new LoopCancelLongClickListener(this));
        videoLoopButton.setOnClickListener(new WholeVideoLoopClickListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));

        lockButton.setOnClickListener(new LockClickListener(this));

        previousButton.setOnClickListener(new PreviousClickListener(this));
        rewindButton.setOnClickListener(new RewindClickListener(this));
        rewindButton.setOnLongClickListener(new RewindLongClickListener(this));
        playPauseButton.setOnClickListener(new ControlClickListener(this));
        fastForwardButton.setOnClickListener(new FastForwardClickListener(this));
        fastForwardButton.setOnLongClickListener(new ForwardLongClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (toast != null) {
            toast.cancel();
        }
        // The player is released and nulled here, and the activity finishes, so returning to the
        // video means starting a new instance.
        mediaPlayer.release();
        mediaPlayer = null;

        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, only the GestureDetector sees touches, so taps still work but drags
        // neither seek nor change volume. It returns false in both cases.
        if (!screenLocked) {
            gestureDetector.onTouchEvent(event);
            handleMultiTouch(event);
        } else {
            gestureDetector.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display is attached before preparing so the video renders on this surface.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
        // prepareAsync leads to onPrepared. It throws IllegalStateException when the player is not
        // in an initialized state, such as after setDataSource failed; that is only logged.
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Pauses playback and shows the help fragment on top of the activity content.
     */
    final void showHelp() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HelpFragment helpFragment = new HelpFragment();
        fragmentTransaction.setCustomAnimations(R.anim.help_fragment_enter, R.anim.help_fragment_exit,
                R.anim.help_fragment_pop_enter, R.anim.help_fragment_pop_exit);
        // The image for the help fragment is set on the Application before the fragment is added.
        Application application = (Application) getApplicationContext();
        application.setHelpImage(R.drawable.how_to_use_pigos_video_player);
        fragmentTransaction.add(android.R.id.content, helpFragment);
        // Added to the back stack so Back removes the help screen, unless the controls are locked,
        // since onBackPressed then does nothing.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Pauses playback and opens a file browser in the video's folder listing .srt files; the
     * chosen file goes to SubtitleFileListener.
     */
    final void showSubtitleChooser() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        FileBrowserDialog dlg = new FileBrowserDialog(this, new File(file.getParent()), ".srt");
        dlg.addSelectionListener(new SubtitleFileListener(this));
        dlg.showDialog();
    }

    /**
     * Unlocks the player controls.
     */
    final void unlockControls() {

        // Clearing the flag first lets later taps raise the full bottom panel again.
        screenLocked = false;

        volumeSeekBar.startAnimation(fadeIn);
        Runnable showvolume = new ShowOverlayRunnable(this);
        volumeSeekBar.removeCallbacks(showvolume);
        volumeSeekBar.postDelayed(showvolume, shortAnimDuration);

        unlock_bL.setDuration(shortAnimDuration);
        unlock_bL.start();

        // Lets the activity rotate freely again, undoing lockOrientation.
        unlockOrientation();

        showInfoShort("Unlocked", Color.WHITE);

        unlock_bLa.start();

        lockButton.setImageResource(R.drawable.ic_lock_open_white_right_36dp);
        // Re-enables and shows the buttons that lockControls disabled and hid, then animates them
        // back in.
        helpButton.setEnabled(true);
        extraControls.setEnabled(true);
        subtitleButton.setEnabled(true);

        leftSideScroll.setVisibility(View.VISIBLE);
        aspectRatioButton.setVisibility(View.VISIBLE);
        shortLoopButton.setVisibility(View.VISIBLE);
        videoLoopButton.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);
        subtitleButton.setVisibility(View.VISIBLE);

        show_aspect_ratio_button_a.setDuration(shortAnimDuration);
        show_aspect_ratio_button_a.start();
        show_short_loop_button_a.setDuration(shortAnimDuration);
        show_short_loop_button_a.start();
        show_video_loop_button_a.setDuration(shortAnimDuration);
        show_video_loop_button_a.start();
        show_help_button_a.setDuration(shortAnimDuration);
        show_help_button_a.start();
        show_subtitle_button_a.setDuration(shortAnimDuration);
        show_subtitle_button_a.start();
        show_left_side_scroll_a.setDuration(shortAnimDuration);
        show_left_side_scroll_a.start();
        // Scrubbing on the progress bar is allowed again.
        progressBar.setEnabled(true);
    }

    /**
     * Pins the current orientation family; the SENSOR variants still allow the 180 degree turn
     * within landscape or portrait.
     */
    protected void lockOrientation() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    protected void unlockOrientation() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private void updateBatteryInfo() {
        // A null receiver registers nothing and returns the sticky battery Intent.
        Intent batteryIntent = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra("level", 0);
        int scale = batteryIntent.getIntExtra("scale", 100);

        // Level as a percentage, such as level 37 on a scale of 50 giving 74.
        int batteryLevel = (level * 100) / scale;

        int chargeState = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        switch (chargeState) {
            // Charging icons cover up to 20, 21 to 50, 51 to 80, 81 to 99 and exactly 100.
            case BatteryManager.BATTERY_STATUS_CHARGING:
                // Discharging is shown as not charging; other statuses leave the icon unchanged.
                if (batteryLevel <= 20) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_20_white_18dp, 0, 0, 0);
                } else if (batteryLevel > 20 && batteryLevel <= 50) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_50_white_18dp, 0, 0, 0);
                } else if (batteryLevel > 50 && batteryLevel <= 80) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_80_white_18dp, 0, 0, 0);
                } else if (batteryLevel > 80 && batteryLevel < 100) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_90_white_18dp, 0, 0, 0);
                } else if (batteryLevel == 100) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_charging_full_white_18dp, 0, 0, 0);
                }
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                // Non-charging icons cover below 10, 10 to 20, 21 to 50, 51 to 80, 81 to 90 and
                // above 90.
                if (batteryLevel < 10) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_alert_white_18dp, 0, 0, 0);
                } else if (batteryLevel >= 10 && batteryLevel <= 20) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_20_white_18dp, 0, 0, 0);
                } else if (batteryLevel > 10 && batteryLevel <= 50) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_50_white_18dp, 0, 0, 0);
                } else if (batteryLevel > 50 && batteryLevel <= 80) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_80_white_18dp, 0, 0, 0);
                } else if (batteryLevel > 80 && batteryLevel <= 90) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_90_white_18dp, 0, 0, 0);
                } else if (batteryLevel > 90) {
                    batteryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_battery_full_white_18dp, 0, 0, 0);
                }
                break;
        }

        String batteryString = String.valueOf(batteryLevel) + "%  ";

        // The text turns red below 10%.
        if (batteryLevel < 10) {
            batteryText.setTextColor(Color.RED);
        } else {
            batteryText.setTextColor(Color.WHITE);
        }
        batteryText.setText(batteryString);
    }

    /**
     * Moves by offset milliseconds from the current position; a negative offset rewinds. At 5,000
     * ms an offset of -10,000 shows 00:00 as the target.
     */
    public void fastSeek(float offset) {
        int position = mediaPlayer.getCurrentPosition();
        int progress = (int) (position + offset);
        mediaPlayer.seekTo(progress);
        if (progress < 0) {
            progress = 0;
        }

        showInfoShort(formatTime(progress) + "/" + formatTime(mediaPlayer.getDuration()), Color.WHITE);
        updateProgress();
    }

    private void initViews() {
        // The layout must be set before any findViewById below.
        setContentView(R.layout.pigos_mediaplayer);
        c_config = getResources().getConfiguration();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        actionBar = getActionBar();
        handler = new Handler();
        // The database is opened here and used by readIntentExtras and onPause.
        resumeStore = new DatabaseAdapter(this);
        resumeStore.open();
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));

        rotateBL = AnimationUtils.loadAnimation(this, R.anim.button_rotate);
        rotateBL.setRepeatCount(0);

        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        centerLayout = (LinearLayout) findViewById(R.id.center_layout);
        leftSideScroll = (ScrollView) findViewById(R.id.left_side_layout);
        // The side panels get their own touch listeners.
        leftSideScroll.setOnTouchListener(new PlayerTouchListener(this));
        rightSideScroll = (ScrollView) findViewById(R.id.right_side_layout);
        rightSideScroll.setOnTouchListener(new TouchClickListener(this));
        filenameLayout = (LinearLayout) findViewById(R.id.filename_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        mainControls = (LinearLayout) findViewById(R.id.main_controls);
        extraControls = (LinearLayout) findViewById(R.id.extra_controls);

        fileNameText = (TextView) findViewById(R.id.file_nameTV);
        batteryText = (TextView) findViewById(R.id.battery_level_TV);
        systemTimeText = (TextView) findViewById(R.id.current_sys_timeTV);
        volumeInfoText = (TextView) findViewById(R.id.volume_info_displayTV);
        infoText = (TextView) findViewById(R.id.info_displayTV);
        loopInfoText = (TextView) findViewById(R.id.loop_info_displayTV);

        shortLoopButton = (ImageView) findViewById(R.id.short_loopIV);
        videoLoopButton = (ImageView) findViewById(R.id.video_loopIV);
        helpButton = (ImageView) findViewById(R.id.helpIV);

        subtitleText = (TextView) findViewById(R.id.subtitleTV);
        subtitleButton = (ImageView) findViewById(R.id.display_subtitleIV);
        subtitleButton.setOnClickListener(new SubtitleToggleListener(this));

        aspectRatioButton = (ImageView) findViewById(R.id.aspect_ratioIV);
        aspectRatioButton.setOnClickListener(new AspectRatioToggleListener(this));

        previousButton = (ImageButton) findViewById(R.id.previous_videoIB);
        rewindButton = (ImageButton) findViewById(R.id.rewind_videoIB);
        playPauseButton = (ImageButton) findViewById(R.id.play_pause_videoIB);
        fastForwardButton = (ImageButton) findViewById(R.id.fastforward_videoIB);
        nextButton = (ImageButton) findViewById(R.id.next_videoIB);

        lockButton = (ImageView) findViewById(R.id.lockIB);

        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(shortAnimDuration);
        fadeIn.setRepeatCount(0);

        fadeOutShort = new AlphaAnimation(1.0f, 0.0f);
        fadeOutShort.setDuration(1000);
        fadeOutShort.setRepeatCount(0);

        fadeOutLong = new AlphaAnimation(1.0f, 0.0f);
        fadeOutLong.setDuration(3000);
        fadeOutLong.setRepeatCount(0);

        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(shortAnimDuration);
        fadeOut.setRepeatCount(0);

        currentTimeText = (TextView) findViewById(R.id.current_video_timeTV);
        remainingTimeText = (TextView) findViewById(R.id.total_remaining_video_timeTV);

        extraControls.setOnClickListener(new NoOpClickListener(this));

        seekBarChangeListener = new PlaybackSeekListener(this);
        progressBar = (ProgressBar) findViewById(R.id.mediacontroller_progress);
        // Tints the progress drawable blue.
        progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#03a9f4"), PorterDuff.Mode.SRC_IN);

        if (progressBar != null) {
            // Only a SeekBar takes user drags, so the listener is attached only in that case.
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekBarChangeListener);
            }
            // The range 0 to 1000 matches the scale updateProgress computes.
            progressBar.setMax(1000);
        }

        // Runs last because it uses the views found above and needs them in place.
        readIntentExtras();
    }

    /**
     * read intent info
     */
    private void readIntentExtras() {
        Application application = (Application) getApplicationContext();
        // The flag lives on the Application, so the tip shows once per process rather than once
        // per activity.
        if (!application.isTipShown()) {
            application.setTipShown(true);
            Toast.makeText(appContext, "Single Tap-Pause/Play Video\nDouble Tap-Display/Hide Controls", Toast.LENGTH_LONG).show();
        }

        extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fileFullPathStrArr")) {
                // Only String elements are kept, so positionInt indexes the filtered list and must
                // be within its range.
                List<?> fileFullPathStrArr = (List<?>) extras.get("fileFullPathStrArr");
                ArrayList<String> fileFullPathStrArrList = new ArrayList<>();
                for (Object object : fileFullPathStrArr) {
                    if (object instanceof String) {
                        fileFullPathStrArrList.add((String) object);
                    }
                }
                fileList = fileFullPathStrArrList;
                listPosition = extras.getInt("positionInt");
                videoPath = (String) fileList.get(listPosition);
                file = new File(videoPath);
                fileName = new File(videoPath).getName();
                fileNameText.setText(fileName);

                // The first and last files disable previous and next, which keeps navigateToMedia
                // within fileList.
                if (listPosition == 0) {
                    previousButton.setEnabled(false);
                    previousButton.setImageResource(R.drawable.ic_media_previous_black);
                }
                if (listPosition == fileList.size() - 1) {
                    nextButton.setEnabled(false);
                    nextButton.setImageResource(R.drawable.ic_media_next_black);
                }
            } else {
                // Without a list, a single File extra is played.
                file = (File) extras.get("fileFullPath");
                videoPath = file.toString();
                fileName = file.getName();
                fileNameText.setText(fileName);
            }
            // Example: /movies/Film.mp4 gives /movies/Film.srt.
            String folderPathString = file.getParent();
            String movieTitle = file.getName();
            // A name with no dot is kept whole.
            int dot = movieTitle.lastIndexOf(".");
            movieTitle = dot < 0 ? movieTitle : movieTitle.substring(0, dot);
            subtitlePath = folderPathString + "/" + movieTitle + ".srt";
            // Read from the extras; no shown code uses it.
            path = extras.getString("path");

            // aspectRatio is read only inside this branch, so without an isVideoLooping key the
            // default "16:9" stays.
            if (extras.containsKey("isVideoLooping")) {
                videoLooping = extras.getBoolean("isVideoLooping");
                if (videoLooping == true) {
                    videoLoopButton.setImageResource(R.drawable.whole_video_loop_square2_blue_36dp);
                } else {
                    videoLoopButton.setImageResource(R.drawable.whole_video_loop_square2_white_36dp);
                }

                if (extras.containsKey("aspectRatio")) {
                    aspectRatio = extras.getString("aspectRatio");
                    // Any value other than "16:9" shows the 4:3 icon.
                    if (aspectRatio.equals("16:9")) {
                        aspectRatioButton.setImageResource(R.drawable.aspect_ratio_16_9);
                    } else {
                        aspectRatioButton.setImageResource(R.drawable.aspect_ratio_4_3);
                    }
                }
            }
        }
        actionBar.hide();

        videoContainer = (FrameLayout) findViewById(R.id.videoSurfaceContainer);
        videoSurface = (SurfaceView) findViewById(R.id.videoSurface);
        SurfaceHolder videoHolder = videoSurface.getHolder();
        // Registers this activity so surfaceCreated starts preparation once the surface exists.
        videoHolder.addCallback(this);
        videoSurface.setKeepScreenOn(true);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        progressHandler = new PlayerMessageHandler(this, this);
        mediaPlayer.setScreenOnWhilePlaying(true);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnPreparedListener(this);

        try {
            long timeInMilliSeconds = System.currentTimeMillis();
            // The entry is recorded before setDataSource, so it is stored even when the file then
            // fails to open.
            resumeStore.addRecentlyWatched(videoPath, timeInMilliSeconds);
            mediaPlayer.setDataSource(videoPath);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            // Reset returns the player to the idle state so setDataSource can be tried once more.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(videoPath);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (SecurityException e1) {
                e1.printStackTrace();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file cannot be opened; the user is told so.
            showMessage("Cannot open " + fileName);
        }
    }

    final void lockControls() {
        // Set first so that taps from now on raise only the main controls.
        screenLocked = true;

        volumeSeekBar.startAnimation(fadeOut);
        Runnable hideControlSeekBar = new HideOverlayRunnable(this);
        volumeSeekBar.removeCallbacks(hideControlSeekBar);
        volumeSeekBar.postDelayed(hideControlSeekBar, shortAnimDuration);

        lock_bL.setDuration(shortAnimDuration);
        lock_bL.start();

        // Keeps the screen from switching between portrait and landscape while locked.
        lockOrientation();

        showInfoShort("Locked", Color.WHITE);

        lock_bLa.start();

        lockButton.setImageResource(R.drawable.ic_lock_outline_blue_36dp);
        // The extra buttons are disabled and animated out; the subtitle button is disabled after
        // its animation starts.
        helpButton.setEnabled(false);
        extraControls.setEnabled(false);

        hide_aspect_ratio_button_a.setDuration(shortAnimDuration);
        hide_aspect_ratio_button_a.start();
        hide_short_loop_button_a.setDuration(shortAnimDuration);
        hide_short_loop_button_a.start();
        hide_video_loop_button_a.setDuration(shortAnimDuration);
        hide_video_loop_button_a.start();
        hide_help_button_a.setDuration(shortAnimDuration);
        hide_help_button_a.start();

        hide_subtitle_button_a.setDuration(shortAnimDuration);
        hide_subtitle_button_a.start();

        hide_left_side_scroll_a.setDuration(shortAnimDuration);
        hide_left_side_scroll_a.start();

        subtitleButton.setEnabled(false);
        // The locked controls are hidden after the 300 ms animations, plus 100 ms, finish.
        handler.postDelayed(new HideLockedControlsRunnable(this), shortAnimDuration + 100);

        // Scrubbing on the progress bar is blocked while locked.
        progressBar.setEnabled(false);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // The new configuration is kept, and a layout listener is added again with firstRun false.
        c_config = config;
        super.onConfigurationChanged(config);
        observeLayout(false);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the controls are locked.
        if (!screenLocked) {
            super.onBackPressed();
        }
    }

    public void showSubtitle(SubtitleItem item) {

        // A null item hides the text. A non-null item is always set, but shown only while
        // subtitlesVisible is true.
        if (item == null) {
            subtitleText.setVisibility(View.INVISIBLE);
        } else {
            // Html.fromHtml renders simple markup in the subtitle text, such as italic tags.
            subtitleText.setText(Html.fromHtml(item.text));
            if (subtitlesVisible) {
                subtitleText.setVisibility(View.VISIBLE);
            } else {
                subtitleText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Toggles between playing and paused.
     */
    final void togglePlayPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setImageResource(R.drawable.ic_media_play_white);
                showInfoShort("Paused", Color.WHITE);
            } else {
                mediaPlayer.start();
                // Restarting playback restarts the progress refresh, since onPause and earlier
                // calls may have cleared it.
                progressHandler.removeMessages(1);
                progressHandler.sendEmptyMessage(1);
                playPauseButton.setImageResource(R.drawable.ic_media_pause);
                showInfoShort("Playing", Color.WHITE);
            }
        }
    }
}
