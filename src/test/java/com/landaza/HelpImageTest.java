/*
 * Opens the help image from the drawer's Help page and drives it with touch events sent straight
 * to the image view, then checks its image matrix and currentZoom. matrix reads the nine matrix
 * values. assertFitted works out the expected fit from the view and drawable sizes. touch,
 * doubleTap, pinch and fingers build the gestures. Every test starts from the image as
 * openTheHelpImage leaves it, so zoom and position begin fitted.
 */
package com.landaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * The help image opened from the Help page: it fills the page, zooms by double tap and pinch,
 * moves by drag within its edges, and Back closes it.
 */
public class HelpImageTest extends AppTest {
	ActivityMain_NavigationDrawer main;
	PigoVPImageView image;

	@Before
	public void openTheHelpImage() {
		main = startMain();
		// Position 6 is the Help row, as in MainScreenTest's titles.
		MainScreenTest.page(main, 6);
		main.findViewById(R.id.help_basic_controlsBTN).performClick();
		// The view is looked up only after idle(), so the page the button opens is in place.
		idle();
		image = (PigoVPImageView) main.findViewById(R.id.touch_image_view);
	}

	float[] matrix() {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values;
	}

	/** Checks the image is fitted to the view and centred. */
	void assertFitted() {
		int w = image.getWidth(), h = image.getHeight();
		int iw = image.getDrawable().getIntrinsicWidth(), ih = image.getDrawable().getIntrinsicHeight();
		// Example: a 480x800 view and a 1000x500 image give s = min(0.48, 1.6) = 0.48. The image
		// is then 480x240, so the expected translation is (0, 280), which centres it vertically.
		float s = Math.min((float) w / iw, (float) h / ih);
		float[] m = matrix();
		// currentZoom is compared exactly because the fit is zoom 1, whatever the scale s is.
		assertEquals(1f, image.currentZoom, 0f);
		assertEquals(s, m[Matrix.MSCALE_X], 1e-3);
		assertEquals(s, m[Matrix.MSCALE_Y], 1e-3);
		assertEquals((w - s * iw) / 2, m[Matrix.MTRANS_X], 1e-3);
		assertEquals((h - s * ih) / 2, m[Matrix.MTRANS_Y], 1e-3);
	}

	void touch(long down, long time, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
		image.dispatchTouchEvent(event);
		// Each obtained event is recycled once it has been dispatched, so it must not be used
		// after this.
		event.recycle();
	}

	void doubleTap(float x, float y) {
		// The two taps are 100 ms apart and each has its own down time, so the second down starts
		// a new gesture that can pair with the first as a double tap. idle then runs before the
		// caller asserts.
		long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, x, y);
		touch(t, t + 50, MotionEvent.ACTION_UP, x, y);
		touch(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y);
		touch(t + 100, t + 150, MotionEvent.ACTION_UP, x, y);
		idle();
	}

	/** Two fingers on a horizontal line through the centre, their half span going from one value to the other. */
	void pinch(float from, float to) {
		long t = SystemClock.uptimeMillis();
		// This puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the
		// second finger rather than the first.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		fingers(t, t, MotionEvent.ACTION_DOWN, 1, from);
		fingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | second, 2, from);
		// Ten moves step the half span evenly, 10 ms apart. For example, pinch(150, 90) gives 144,
		// 138 and so on down to 90.
		for (int i = 1; i <= 10; i++) {
			fingers(t, t + 10 + i * 10, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 10);
		}
		fingers(t, t + 130, MotionEvent.ACTION_POINTER_UP | second, 2, to);
		fingers(t, t + 140, MotionEvent.ACTION_UP, 1, to);
	}

	void fingers(long down, long time, int action, int count, float half) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// Finger 0 sits half to the left of the centre and finger 1 half to the right. The
			// span between them is therefore twice half, and its midpoint stays at the view
			// centre.
			coords[i].x = image.getWidth() / 2f + (i == 0 ? -half : half);
			coords[i].y = image.getHeight() / 2f;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		MotionEvent event = MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		image.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void helpImageFillsThePageFitted() {
		View page = main.findViewById(android.R.id.content);
		assertEquals(page.getWidth(), image.getWidth());
		assertEquals(page.getHeight(), image.getHeight());
		assertEquals(R.drawable.how_to_use_pigos_video_player, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertFitted();
	}

	@Test
	public void doubleTapZoomsToThreeAroundTheTapAndBackToFit() {
		// The point is 40 px right of and 10 px below the centre, so the test can tell centring on
		// the tap apart from centring on the image.
		float x = image.getWidth() / 2f + 40, y = image.getHeight() / 2f + 10;
		// The bitmap point under the finger is read before the zoom, so its screen position can be
		// found again afterwards.
		PointF tapped = image.transformCoordTouchToBitmap(x, y, false);
		doubleTap(x, y);
		assertEquals(3f, image.currentZoom, 0f);
		// The point tapped comes to the middle of the page.
		PointF now = image.transformCoordBitmapToTouch(tapped.x, tapped.y);
		assertEquals(image.getWidth() / 2f, now.x, 1e-3);
		assertEquals(image.getHeight() / 2f, now.y, 1e-3);
		// Where the second double tap lands does not matter: from zoom 3 it returns to the fit.
		doubleTap(10, 10);
		assertFitted();
	}

	@Test
	public void dragMovesAZoomedImageButNotPastItsEdges() {
		// At zoom 3 about the centre the image is larger than the view both ways, so it can move
		// in x and in y.
		doubleTap(image.getWidth() / 2f, image.getHeight() / 2f);
		float[] before = matrix();
		long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, 100, 100);
		// One move of (50, 30) from the down point shifts the translation by exactly that much.
		touch(t, t + 1000, MotionEvent.ACTION_MOVE, 150, 130);
		float[] m = matrix();
		assertEquals(before[Matrix.MTRANS_X] + 50, m[Matrix.MTRANS_X], 1e-3);
		assertEquals(before[Matrix.MTRANS_Y] + 30, m[Matrix.MTRANS_Y], 1e-3);
		// Dragging far right and down stops with the image's left and top edges on the view's
		// edges, which is translation 0.
		touch(t, t + 2000, MotionEvent.ACTION_MOVE, 5000, 5000);
		m = matrix();
		assertEquals(0f, m[Matrix.MTRANS_X], 1e-3);
		assertEquals(0f, m[Matrix.MTRANS_Y], 1e-3);
		touch(t, t + 3000, MotionEvent.ACTION_MOVE, -5000, -5000);
		m = matrix();
		// Dragging far left and up stops at view size minus image size. This is a negative value
		// that puts the image's right and bottom edges on the view's edges.
		assertEquals(image.getWidth() - image.getImageWidth(), m[Matrix.MTRANS_X], 1e-3);
		assertEquals(image.getHeight() - image.getImageHeight(), m[Matrix.MTRANS_Y], 1e-3);
		touch(t, t + 4000, MotionEvent.ACTION_UP, -5000, -5000);
	}

	@Test
	public void pinchBeyondTheLimitsSpringsBack() {
		// The half span shrinks from 150 to 90, a ratio of 0.6, yet the zoom reads 0.75 at
		// release, a quarter below the fit. After idle it springs back to the fit.
		pinch(150, 90);
		assertEquals(0.75f, image.currentZoom, 1e-3);
		idle();
		assertFitted();
		// A sixfold spread stops at 3.75, a quarter above the double-tap zoom of 3, and idle
		// brings it back to 3.
		pinch(100, 600);
		assertEquals(3.75f, image.currentZoom, 1e-3);
		idle();
		assertEquals(3f, image.currentZoom, 1e-3);
	}

	@Test
	public void backClosesTheHelpImage() {
		// Back here closes only the image: the fragment goes, the back stack is left empty, the
		// title returns to Help and no exit warning toast is shown.
		main.onBackPressed();
		idle();
		assertNull(main.findViewById(R.id.touch_image_view));
		assertEquals(0, main.getFragmentManager().getBackStackEntryCount());
		assertEquals("Help", main.getActionBar().getTitle().toString());
		assertFalse(main.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
