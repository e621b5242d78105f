/*
 * Drives the video player screen through its own controls in a Robolectric test. Each test starts
 * the player on a list of two sample videos, then presses buttons, touches the screen or drags
 * bars, and checks the media player's state, the on-screen texts, the stored resume and recent
 * rows, and system settings. The static helpers build the launch Intent, start the activity, and
 * turn taps, holds and swipes into MotionEvents. position() lets a pending seek finish before it
 * reads. The tests share controller and player, which play() or start() set, so each test calls
 * one of them before touching either field.
 */
package com.landaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAccessibilityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landaza.common.DatabaseAdapter;
import com.landaza.stubs.Battery;
import com.landaza.stubs.Mp4;
import com.landaza.stubs.VideoDecoder;

/**
 * The player's jobs, each from its own control, and the rules they rest on. The A-B loop and the
 * whole-video loop are in PlayerLoopTest, which shares the steps here.
 */
public class PlayerTest extends AppTest {
	/**
	 * Kept with player so a test can drive the lifecycle (pause, stop) of the same activity it
	 * inspects.
	 */
	ActivityController<PigoVPMediaPlayer> controller;
	PigoVPMediaPlayer player;

	/** The Intent the video lists start the player with: the videos' paths and the one to play. */
	static Intent playList(int position, File... videos) {
		// The extras' keys are the same ones the next/previous test finds on the Intent the player
		// starts. position indexes into paths, so 0 plays the first file given.
		ArrayList<String> paths = new ArrayList<String>();
		for (File video : videos) {
			paths.add(video.getAbsolutePath());
		}
		return new Intent(RuntimeEnvironment.getApplication(), PigoVPMediaPlayer.class)
				.putExtra("fileFullPathStrArr", paths).putExtra("positionInt", position);
	}

	/** Starts the player with the Intent, shows its video surface and waits until it plays. */
	static ActivityController<PigoVPMediaPlayer> start(Intent intent) {
		// setup() runs create, start, resume and visible; the 100 ms idle then comes before the
		// video surfaces are shown.
		ActivityController<PigoVPMediaPlayer> controller = Robolectric.buildActivity(PigoVPMediaPlayer.class, intent).setup();
		idleFor(100);
		VideoDecoder.showSurfaces(controller.get());
		// At most 100 one-millisecond idles, then it returns whether or not playback began;
		// callers that need playback assert isPlaying themselves.
		for (int ms = 0; ms < 100 && !controller.get().mediaPlayer.isPlaying(); ms++) {
			idleFor(1);
		}
		return controller;
	}

	/** Plays the two sample videos from the given one. */
	void play(int position) {
		// Each call replaces both fields, so a second play() in one test drops the references to
		// the earlier activity.
		controller = start(playList(position, alpha, beta));
		player = controller.get();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The position once a pending seek has completed. */
	static int position(PigoVPMediaPlayer player) {
		// The seek assertions rest on this idle. For example, after a fast-forward click,
		// position() must read the start plus 5000.
		idleFor(50);
		return player.mediaPlayer.getCurrentPosition();
	}

	/** Touches the screen: each point is {ms after the press, x, y}; the first presses, the last lifts. */
	static void gesture(Activity screen, float[]... points) {
		// All events share one down time, and a point's first value is its offset: {50, 160, 200}
		// is stamped 50 ms after the press. The times are only stamped; the events are dispatched
		// back to back with no waiting.
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			// Two points give DOWN then UP, three or more put MOVEs in between, and a single point
			// gives only a DOWN.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			screen.dispatchTouchEvent(MotionEvent.obtain(down, down + (long) points[i][0], action, points[i][1], points[i][2], 0));
		}
	}

	static void tap(Activity screen) {
		// No movement and a 50 ms press at (160, 200), so it reads as a tap rather than a scroll
		// or long press.
		gesture(screen, new float[] {0, 160, 200}, new float[] {50, 160, 200});
	}

	static void doubleTap(Activity screen) {
		// The two taps are 100 ms apart, inside the double-tap window. The closing 400 ms idle
		// lets delayed work posted by the taps run before the test asserts.
		tap(screen);
		idleFor(100);
		tap(screen);
		idleFor(400);
	}

	/** Touches a view at its own coordinates (x, y as fractions of its size). */
	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// x and y scale by the view's laid-out size, so (0.5f, 0.5f) is the centre and y = 1f is
		// the bottom edge.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth(), y * view.getHeight(), 0));
	}

	/** Holds a button down for ms, lifting it from the looper as the finger would. */
	static void hold(final View button, long ms) {
		touch(button, MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		// The UP is posted on the main looper so it arrives during the idle below, after any
		// repeats the button posts while held. The extra 500 ms lets work after the lift finish.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				touch(button, MotionEvent.ACTION_UP, 0.5f, 0.5f);
			}
		}, ms);
		idleFor(ms + 500);
	}

	static void write(File file, String text) throws Exception {
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	/** Waits for the subtitle file to be read on its background thread. */
	static void awaitSubtitles(PigoVPMediaPlayer player) throws InterruptedException {
		// Up to 250 rounds of a 20 ms real sleep plus a looper drain, about 5 s of wall time. The
		// sleep gives the background thread time to run, and the assert makes a timeout fail here.
		for (int i = 0; i < 250 && !player.subtitleLoaded; i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(player.subtitleLoaded);
	}

	@Test
	public void playsTheFirstVideoOfTheList() {
		play(0);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals("alpha.mp4", text(player, R.id.file_nameTV));
		assertEquals(60000, player.mediaPlayer.getDuration());
		// After 2000 ms of idling, the position must be within 50 ms of 2000, so playback time
		// follows the looper clock.
		idleFor(2000);
		assertEquals(2000, player.mediaPlayer.getCurrentPosition(), 50);
	}

	@Test
	public void aVideoNamedWithoutADotOpensUnderItsWholeName() throws Exception {
		// The stand-in decoder knows only named video types, so the screen is opened, not played.
		File clip = Mp4.write(new File(alpha.getParentFile(), "clip"), 60000);
		// Only setup(), with no surface shown and no wait, because only the shown name is checked.
		// With no extension to strip, the whole file name is shown.
		player = Robolectric.buildActivity(PigoVPMediaPlayer.class, playList(0, clip)).setup().get();
		assertEquals("clip", text(player, R.id.file_nameTV));
	}

	@Test
	public void playPauseButtonAndSingleTapPauseAndPlay() {
		play(0);
		// Pausing comes from the button and playing from a single tap. The 400 ms idle lets the
		// tap count as a single tap rather than the first half of a double tap.
		click(player, R.id.play_pause_videoIB);
		assertFalse(player.mediaPlayer.isPlaying());
		assertEquals("Paused", text(player, R.id.info_displayTV));
		// The play/pause button once carried the lock's listener.
		assertFalse(player.screenLocked);
		tap(player);
		idleFor(400);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals("Playing", text(player, R.id.info_displayTV));
	}

	@Test
	public void seekBarSeeksAndShowsTheTime() {
		play(0);
		click(player, R.id.play_pause_videoIB);
		SeekBar bar = (SeekBar) player.findViewById(R.id.mediacontroller_progress);
		// The x of the track's quarter point: the left padding plus a quarter of the width between
		// the paddings. Progress 250 for a quarter means a max of 1000. On the 60 000 ms video
		// that is 15 000 ms: 00:15 played and 00:45 left.
		float quarter = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 4f;
		// Touching down moves the thumb and the time texts before any lift; the position is read
		// only after the UP, at 15 000.
		touch(bar, MotionEvent.ACTION_DOWN, quarter / bar.getWidth(), 0.5f);
		assertEquals(250, bar.getProgress());
		assertEquals("00:15", text(player, R.id.current_video_timeTV));
		assertEquals("00:45/01:00", text(player, R.id.total_remaining_video_timeTV));
		touch(bar, MotionEvent.ACTION_UP, quarter / bar.getWidth(), 0.5f);
		assertEquals(15000, position(player));
	}

	@Test
	public void rewindAndFastForwardByTapAndHold() {
		play(0);
		// Paused first, so the position moves only by the seeks, not by playback.
		click(player, R.id.play_pause_videoIB);
		int start = position(player);
		click(player, R.id.fastforward_videoIB);
		assertEquals(start + 5000, position(player));
		// A one-second hold must move at least 20 000 ms, far beyond one click's 5 000, so holding
		// repeats the seek. The 1000 ms idle afterwards checks that the repeats stop once the
		// button is lifted.
		hold(player.fastForwardButton, 1000);
		int held = position(player);
		assertTrue("" + held, held >= start + 20000);
		idleFor(1000);
		assertEquals(held, position(player));
		// Rewind mirrors fast-forward: 5 000 ms back per click and at least 20 000 ms back for a
		// one-second hold.
		click(player, R.id.rewind_videoIB);
		assertEquals(held - 5000, position(player));
		hold(player.rewindButton, 1000);
		int back = position(player);
		assertTrue("" + back, back <= held - 20000);
	}

	@Test
	public void swipeAndFlingSeek() {
		play(0);
		click(player, R.id.play_pause_videoIB);
		int start = position(player);
		// A slow 150 px swipe, reported as a phone reports it (a move a pixel, 20 ms apart), seeks
		// about twice its distance in ms.
		long down = SystemClock.uptimeMillis();
		// i runs 0 to 151: a DOWN at x = 100, then 150 one-pixel moves to x = 250, then an UP at i
		// = 151. Math.min keeps the UP at x = 250, so the lift adds no movement.
		for (int i = 0; i <= 151; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 151 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// The event time is read from the clock after each 20 ms idle, so the finger moves at
			// about 1 px per 20 ms, 50 px/s.
			player.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100 + Math.min(i, 150), 200, 0));
			idleFor(20);
		}
		int swiped = position(player);
		// 200 to 400 ms for 150 px, that is 1.3 to 2.7 ms of video per pixel.
		assertTrue("" + (swiped - start), swiped >= start + 200 && swiped <= start + 400);
		// A fling seeks further, by its speed.
		gesture(player, new float[] {0, 100, 200}, new float[] {10, 180, 200}, new float[] {20, 260, 200});
		int flung = position(player);
		assertTrue("" + flung, flung > swiped + 1000);
	}

	@Test
	public void volumeDragAndBar() {
		play(0);
		AudioManager audio = player.getSystemService(AudioManager.class);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// A 40 px upward drag raises the music stream one step, and the 40 px downward drag below
		// lowers it one step. The last point repeats the position 450 ms later, so the finger is
		// still when it lifts.
		gesture(player, new float[] {0, 160, 200}, new float[] {50, 160, 160}, new float[] {500, 160, 160});
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("Volume:" + (volume + 1) + "/" + max, text(player, R.id.volume_info_displayTV));
		gesture(player, new float[] {0, 160, 200}, new float[] {50, 160, 240}, new float[] {500, 160, 240});
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		SeekBar bar = (SeekBar) player.findViewById(R.id.seekBarVolume);
		// On the volume bar, y = 1 (the bottom) gives 0 and y = 0 (the top) gives the maximum, so
		// the bar grows upward. The stream follows the drag before the UP.
		touch(bar, MotionEvent.ACTION_DOWN, 0.5f, 1f);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("Volume:Muted", text(player, R.id.volume_info_displayTV));
		touch(bar, MotionEvent.ACTION_UP, 0.5f, 0f);
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void brightnessBarSetsTheWindowBrightness() {
		play(0);
		assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0.001f);
		SeekBar bar = (SeekBar) player.findViewById(R.id.seekBarBrightness);
		// Three quarters down the bar gives progress 25, so this bar also grows upward. The window
		// brightness is progress / 100, here 0.25.
		touch(bar, MotionEvent.ACTION_DOWN, 0.5f, 0.75f);
		assertEquals(25, bar.getProgress(), 1);
		assertEquals(bar.getProgress() / 100f, player.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void nextAndPreviousPlayTheNeighbourAndAreDisabledAtTheEnds() {
		play(0);
		// At index 0 there is no previous video, so previous is disabled; at the last index, next
		// is disabled.
		assertFalse(player.previousButton.isEnabled());
		assertTrue(player.nextButton.isEnabled());
		click(player, R.id.next_videoIB);
		// Next finishes this player and hands over an Intent for the neighbour. The test starts
		// that Intent itself, after checking that it carries the same list and index 1.
		assertTrue(player.isFinishing());
		Intent next = nextStarted();
		assertEquals(PigoVPMediaPlayer.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("positionInt", -1));
		assertEquals(Arrays.asList(alpha.getAbsolutePath(), beta.getAbsolutePath()), next.getStringArrayListExtra("fileFullPathStrArr"));
		player = start(next).get();
		assertEquals("beta.mp4", text(player, R.id.file_nameTV));
		assertTrue(player.mediaPlayer.isPlaying());
		assertTrue(player.previousButton.isEnabled());
		assertFalse(player.nextButton.isEnabled());
		click(player, R.id.previous_videoIB);
		assertEquals(0, nextStarted().getIntExtra("positionInt", -1));
	}

	@Test
	public void subtitlesBesideTheVideoShowAtTheirTimeAndTheButtonHidesThem() throws Exception {
		// Two cues, Hello from 1 to 4 s and Again from 6 to 8 s. The file sits beside the video
		// under its base name, which the player picks up without asking.
		write(new File(alpha.getParentFile(), "alpha.srt"), "1\n00:00:01,000 --> 00:00:04,000\nHello\n\n2\n00:00:06,000 --> 00:00:08,000\nAgain\n");
		play(0);
		awaitSubtitles(player);
		TextView subtitle = (TextView) player.findViewById(R.id.subtitleTV);
		idleFor(1500);
		assertEquals("Hello", subtitle.getText().toString());
		assertEquals(View.VISIBLE, subtitle.getVisibility());
		click(player, R.id.display_subtitleIV);
		assertEquals("Hiding Subtitle", text(player, R.id.info_displayTV));
		assertEquals(View.INVISIBLE, subtitle.getVisibility());
		// Hidden subtitles keep advancing: about 5 s later the text is Again while the view stays
		// invisible, so showing them again only changes visibility.
		idleFor(5000);
		assertEquals("Again", subtitle.getText().toString());
		assertEquals(View.INVISIBLE, subtitle.getVisibility());
		click(player, R.id.display_subtitleIV);
		assertEquals("Displaying Subtitle", text(player, R.id.info_displayTV));
		assertEquals(View.VISIBLE, subtitle.getVisibility());
	}

	@Test
	public void subtitleButtonWithoutSrtOpensTheChooserOfTheFolder() throws Exception {
		File folder = alpha.getParentFile();
		// The folder holds one .srt under another name and one text file. The chooser lists only
		// ".." and the .srt, so it filters by extension.
		write(new File(folder, "other.srt"), "1\n00:00:01,000 --> 00:00:09,000\nChosen\n");
		write(new File(folder, "notes.txt"), "not a subtitle");
		play(0);
		click(player, R.id.display_subtitleIV);
		idleFor(300);
		assertEquals("No subtitle set\nSelect Subtitle", ShadowToast.getTextOfLatestToast());
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = chooser.getListView().getAdapter();
		assertEquals(2, items.getCount());
		assertEquals("..", items.getItem(0));
		assertEquals("other.srt", items.getItem(1));
		// Picking item 1 loads that file. Its cue runs from 1 to 9 s, wide enough to cover the
		// position after the play/pause toggle and the 1.5 s idle.
		shadowOf(chooser).clickOnItem(1);
		awaitSubtitles(player);
		click(player, R.id.play_pause_videoIB);
		idleFor(1500);
		assertEquals("Chosen", text(player, R.id.subtitleTV));
		// The listener is called directly with the .txt, which the chooser never lists, to reach
		// its extension check.
		new SubtitleFileListener(player).onSelected(new File(folder, "notes.txt"));
		assertEquals("Only '.srt' files are supported.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockHidesTheControlsAndIgnoresBackUntilUnlocked() {
		play(0);
		// Locking hides the left controls (GONE) and the loop button (INVISIBLE) while playback
		// continues.
		click(player, R.id.lockIB);
		idleFor(400);
		assertTrue(player.screenLocked);
		// The lock button once carried the play/pause listener.
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(View.GONE, player.findViewById(R.id.left_side_layout).getVisibility());
		assertEquals(View.INVISIBLE, player.findViewById(R.id.short_loopIV).getVisibility());
		// Back while locked must leave the activity running; after unlocking, the same back
		// finishes it.
		pressBack();
		assertFalse(player.isFinishing());
		click(player, R.id.lockIB);
		idleFor(400);
		assertFalse(player.screenLocked);
		assertEquals(View.VISIBLE, player.findViewById(R.id.left_side_layout).getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.short_loopIV).getVisibility());
		pressBack();
		assertTrue(player.isFinishing());
	}

	@Test
	public void oneTouchOnTheLockedRightStripIsOneClick() {
		// With a spoken-feedback service on, each click of the strip is announced.
		ShadowAccessibilityManager accessibility = shadowOf((AccessibilityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE));
		// Enabled before play(), so the player is created with accessibility already on.
		accessibility.setEnabled(true);
		play(0);
		click(player, R.id.lockIB);
		idleFor(400);
		View strip = player.findViewById(R.id.right_side_layout);
		// DOWN, a MOVE at the same point, a slide of 5% of the height, then UP. This single touch
		// must produce exactly one TYPE_VIEW_CLICKED.
		touch(strip, MotionEvent.ACTION_DOWN, 0.5f, 0.9f);
		touch(strip, MotionEvent.ACTION_MOVE, 0.5f, 0.9f);
		touch(strip, MotionEvent.ACTION_MOVE, 0.5f, 0.95f);
		touch(strip, MotionEvent.ACTION_UP, 0.5f, 0.95f);
		int clicks = 0;
		for (AccessibilityEvent event : accessibility.getSentAccessibilityEvents()) {
			// Only clicks whose source class is ScrollView are counted, so clicks announced by
			// other views do not add up.
			if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED && ScrollView.class.getName().contentEquals(event.getClassName())) {
				clicks++;
			}
		}
		assertEquals(1, clicks);
	}

	void pressBack() {
		// A full press, DOWN then UP, because the platform acts on back when the key is released.
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aspectRatioButtonSwitches16x9And4x3() {
		play(0);
		View surface = player.findViewById(R.id.videoSurface);
		int height = surface.getLayoutParams().height;
		click(player, R.id.aspect_ratioIV);
		assertEquals("Aspect Ratio-4:3 selected", ShadowToast.getTextOfLatestToast());
		// Switching to 4:3 adds the integer h / 4 to the height, so 360 becomes 450. Switching
		// back restores the first height exactly.
		assertEquals(height + height / 4, surface.getLayoutParams().height);
		click(player, R.id.aspect_ratioIV);
		assertEquals("Aspect Ratio-16:9 selected", ShadowToast.getTextOfLatestToast());
		assertEquals(height, surface.getLayoutParams().height);
	}

	@Test
	public void doubleTapShowsAndHidesTheControlsWithBatteryAndClock() {
		play(0);
		// The first double tap shows the controls: the top bar sits at y = 0 and the battery and
		// clock texts are filled in. The taps do not pause playback.
		doubleTap(player);
		assertTrue(player.controlsShown);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(0f, player.topLayout.getY(), 0.5f);
		// The level text ends in two spaces.
		assertEquals("80%  ", text(player, R.id.battery_level_TV));
		// A 12-hour clock, h:mm followed by AM or PM in either case, for example 9:05PM.
		assertTrue(text(player, R.id.current_sys_timeTV), text(player, R.id.current_sys_timeTV).matches("\\d{1,2}:\\d\\d(AM|PM|am|pm)"));
		doubleTap(player);
		assertFalse(player.controlsShown);
		// Hidden controls are moved above the screen rather than only made invisible.
		assertTrue(player.topLayout.getY() < 0);
	}

	@Test
	public void helpButtonOpensTheHelpPageOverTheVideo() {
		play(0);
		click(player, R.id.helpIV);
		idleFor(300);
		// The help page is a platform fragment on the back stack over android.R.id.content;
		// opening it pauses the video.
		assertEquals(1, player.getFragmentManager().getBackStackEntryCount());
		assertTrue(player.getFragmentManager().findFragmentById(android.R.id.content) instanceof HelpFragment);
		assertFalse(player.mediaPlayer.isPlaying());
	}

	Map<String, Integer> resumePositions() {
		Map<String, Integer> positions = new HashMap<String, Integer>();
		Cursor cursor = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open().getResumeCursor();
		// Reads every row into a map from path to resumeFrom; a later row for the same path
		// replaces the earlier one in the map.
		for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
			positions.put(cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo")), cursor.getInt(cursor.getColumnIndex("resumeFrom")));
		}
		cursor.close();
		return positions;
	}

	@Test
	public void leavingStoresTheResumePositionOrTheEndMarker() {
		play(0);
		// Plays 3 s, pauses, then stops the activity; the stored resumeFrom must equal the paused
		// position.
		idleFor(3000);
		click(player, R.id.play_pause_videoIB);
		int at = position(player);
		controller.pause().stop();
		assertEquals(Integer.valueOf(at), resumePositions().get(alpha.getAbsolutePath()));
		play(0);
		// 61 s of idling runs past the 60 s end, which finishes the player. The row for the path
		// then holds 123456789 instead of a position.
		idleFor(61000);
		assertTrue(player.isFinishing());
		controller.pause().stop();
		assertEquals(Integer.valueOf(123456789), resumePositions().get(alpha.getAbsolutePath()));
	}

	@Test
	public void playingRecordsTheVideoAsRecentlyWatched() {
		// Starting at index 1 records only the second video's path; the first, never played, is
		// absent.
		play(1);
		Cursor cursor = new DatabaseAdapter(player).open().getRecentlyWatchedCursor();
		ArrayList<String> paths = new ArrayList<String>();
		while (cursor.moveToNext()) {
			paths.add(cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo")));
		}
		cursor.close();
		assertEquals(Arrays.asList(beta.getAbsolutePath()), paths);
	}

	@Test
	public void timeFormat() {
		play(0);
		// Time is cut to whole seconds, so 999 ms is 00:00 and 65 999 ms is 01:05. Minutes and
		// seconds are zero-padded. From one hour on, an unpadded hour is added in front: 3 725 000
		// ms is 1:02:05.
		assertEquals("00:00", player.formatTime(999));
		assertEquals("01:05", player.formatTime(65999));
		assertEquals("59:59", player.formatTime(3599999));
		assertEquals("1:00:00", player.formatTime(3600000));
		assertEquals("1:02:05", player.formatTime(3725000));
	}

	@Test
	public void aNewerInfoMessageIsNotCutShortByAnOlderHide() {
		// Each message once posted its own hide, so the first one's hide cut the second short.
		// Screen frames come as the clock goes, so the messages' fade does not move the clock.
		ShadowChoreographer.setPaused(true);
		// Two messages are shown 600 ms apart. The second is still visible 600 ms after it appears
		// and gone by 1100 ms, so its own hide governs.
		play(0);
		click(player, R.id.play_pause_videoIB);
		idleFor(600);
		click(player, R.id.play_pause_videoIB);
		idleFor(600);
		assertEquals(View.VISIBLE, player.findViewById(R.id.info_displayTV).getVisibility());
		idleFor(500);
		assertEquals(View.INVISIBLE, player.findViewById(R.id.info_displayTV).getVisibility());
		// The same check for the volume message, with an up drag and then a down drag 600 ms
		// apart.
		gesture(player, new float[] {0, 160, 200}, new float[] {50, 160, 160}, new float[] {500, 160, 160});
		idleFor(600);
		gesture(player, new float[] {0, 160, 200}, new float[] {50, 160, 240}, new float[] {500, 160, 240});
		idleFor(600);
		assertEquals(View.VISIBLE, player.findViewById(R.id.volume_info_displayTV).getVisibility());
		idleFor(500);
		assertEquals(View.INVISIBLE, player.findViewById(R.id.volume_info_displayTV).getVisibility());
	}

	@Test
	public void autoRotateSettingIsRestoredOnPause() {
		// The setting was once restored in onStop, after the next player had saved the forced value.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		// Auto-rotate starts off, and while playing the player turns it on.
		play(0);
		assertEquals(1, Settings.System.getInt(player.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
		click(player, R.id.next_videoIB);
		// The order follows a real switch: the first player pauses before the next one starts and
		// stops after. Once both have stopped, the setting is back to 0.
		controller.pause();
		ActivityController<PigoVPMediaPlayer> next = start(nextStarted());
		controller.stop();
		next.pause().stop();
		assertEquals(0, Settings.System.getInt(player.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
	}

	int batteryIcon() {
		// The resource id the shadow recorded for the left compound drawable, so the icon is
		// compared by id.
		return shadowOf(((TextView) player.findViewById(R.id.battery_level_TV)).getCompoundDrawables()[0]).getCreatedFromResId();
	}

	@Test
	public void batteryIconForChargingAndNotCharging() {
		// Discharging, the usual unplugged state, once left the icon unset.
		play(0);
		// Each double tap toggles the controls, so after each Battery.set the controls are hidden
		// and shown again before the icon is read.
		doubleTap(player);
		assertEquals(R.drawable.ic_battery_80_white_18dp, batteryIcon());
		doubleTap(player);
		// Charging at 80 of 100 selects the charging icon for 80.
		Battery.set(80, 100, BatteryManager.BATTERY_STATUS_CHARGING);
		doubleTap(player);
		assertEquals(R.drawable.ic_battery_charging_80_white_18dp, batteryIcon());
		doubleTap(player);
		// At 5 of 100 and not charging, the alert icon is used and the text reads 5%.
		Battery.set(5, 100, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
		doubleTap(player);
		assertEquals(R.drawable.ic_battery_alert_white_18dp, batteryIcon());
		assertEquals("5%  ", text(player, R.id.battery_level_TV));
	}
}
