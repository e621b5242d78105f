/*
 * Plays alpha then beta from position 0 through PlayerTest's helpers. The tests mark and cancel
 * A-B loops with the short loop button and toggle the whole-video loop. They check the flags,
 * toasts, the loop info text and the player's position after idling. Each test calls play first,
 * since player is set only there.
 */
package com.landaza;

import static com.landaza.PlayerTest.click;
import static com.landaza.PlayerTest.gesture;
import static com.landaza.PlayerTest.playList;
import static com.landaza.PlayerTest.position;
import static com.landaza.PlayerTest.start;
import static com.landaza.PlayerTest.text;
import static com.landaza.PlayerTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.view.MotionEvent;
import android.widget.SeekBar;

/** The A-B loop (mark A, mark B, jump back, cancel) and the whole-video loop. */
public class PlayerLoopTest extends AppTest {
	PigoVPMediaPlayer player;

	void play() {
		player = start(playList(0, alpha, beta)).get();
	}

	@Test
	public void abLoopJumpsBackFromBToA() {
		play();
		// A is marked at 2 s. Until B is set, the whole-video loop button is disabled and half
		// transparent, and B shows as "?".
		idleFor(2000);
		click(player, R.id.short_loopIV);
		assertEquals("Loop start marked", ShadowToast.getTextOfLatestToast());
		assertFalse(player.videoLoopButton.isEnabled());
		assertEquals(0.5f, player.videoLoopButton.getAlpha(), 0.001f);
		assertEquals("Loop:00:02-?", text(player, R.id.loop_info_displayTV));
		idleFor(3000);
		click(player, R.id.short_loopIV);
		assertEquals("Loop:00:02-00:05", text(player, R.id.loop_info_displayTV));
		// Positions are read once a second for 8 s. The limit of 6100 allows about one idle step
		// past B at 5 s before the jump back to A.
		for (int i = 0; i < 8; i++) {
			idleFor(1000);
			int at = player.mediaPlayer.getCurrentPosition();
			assertTrue("" + at, at < 6100);
		}
	}

	/** Marks A at 2 s and B at 5 s. */
	void loopFrom2To5() {
		play();
		idleFor(2000);
		click(player, R.id.short_loopIV);
		idleFor(3000);
		click(player, R.id.short_loopIV);
		assertTrue(player.loopActive);
	}

	void assertLoopCancelled() {
		// Both loopActive and loopSet must be cleared, and the whole-video loop button must be
		// enabled again at full opacity.
		assertFalse(player.loopActive || player.loopSet);
		assertEquals("Loop cancelled", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(player, R.id.loop_info_displayTV));
		assertTrue(player.videoLoopButton.isEnabled());
		assertEquals(1f, player.videoLoopButton.getAlpha(), 0.001f);
	}

	@Test
	public void abLoopCancelledByThirdClick() {
		loopFrom2To5();
		click(player, R.id.short_loopIV);
		assertLoopCancelled();
		idleFor(3000);
		// A position past 7000 after 3 s of play shows that playback went beyond 5 s without
		// jumping back to A.
		assertTrue("" + player.mediaPlayer.getCurrentPosition(), player.mediaPlayer.getCurrentPosition() > 7000);
	}

	@Test
	public void abLoopCancelledByLongPress() {
		loopFrom2To5();
		assertTrue(player.shortLoopButton.performLongClick());
		assertLoopCancelled();
		idleFor(3000);
		assertTrue("" + player.mediaPlayer.getCurrentPosition(), player.mediaPlayer.getCurrentPosition() > 7000);
	}

	void seekBarTo(float fraction) {
		SeekBar bar = (SeekBar) player.findViewById(R.id.mediacontroller_progress);
		touch(bar, MotionEvent.ACTION_DOWN, fraction, 0.5f);
		touch(bar, MotionEvent.ACTION_UP, fraction, 0.5f);
		position(player);
	}

	/** Rewinds 5 s, out of the loop, then swipes a little forward. */
	void rewindAndSwipe() {
		click(player, R.id.rewind_videoIB);
		position(player);
		gesture(player, new float[] {0, 100, 200}, new float[] {50, 150, 200}, new float[] {500, 150, 200});
		position(player);
	}

	@Test
	public void abLoopCancelledBySeekOutsideIt() {
		// A seek that cancelled the loop once left the whole-video loop button disabled.
		loopFrom2To5();
		// 0.9 of the bar is past B, outside the loop.
		seekBarTo(0.9f);
		assertLoopCancelled();
		// A single click marks only A. A seek back to half way, before that A, must cancel the
		// half-set loop too.
		click(player, R.id.short_loopIV);
		seekBarTo(0.5f);
		assertLoopCancelled();
		click(player, R.id.short_loopIV);
		rewindAndSwipe();
		assertLoopCancelled();
		// A and then B a second later make a 1 s loop, which the 5 s rewind 500 ms later leaves.
		click(player, R.id.short_loopIV);
		idleFor(1000);
		click(player, R.id.short_loopIV);
		assertTrue(player.loopActive);
		idleFor(500);
		rewindAndSwipe();
		assertLoopCancelled();
	}

	@Test
	public void wholeVideoLoopButtonLoopsThePlayerUntilAnABLoopStarts() {
		play();
		click(player, R.id.video_loopIV);
		// The button sets looping on the MediaPlayer itself.
		assertTrue(player.mediaPlayer.isLooping());
		assertEquals("Whole video loop selected", ShadowToast.getTextOfLatestToast());
		click(player, R.id.video_loopIV);
		assertFalse(player.mediaPlayer.isLooping());
		assertEquals("Whole video loop removed", ShadowToast.getTextOfLatestToast());
		click(player, R.id.video_loopIV);
		// Marking A turns the whole-video loop off and reports this in the info display.
		click(player, R.id.short_loopIV);
		assertFalse(player.mediaPlayer.isLooping());
		assertEquals("Whole Video Loop Cancelled", text(player, R.id.info_displayTV));
	}
}
