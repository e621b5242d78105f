package com.landaza;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landaza.stubs.Mp4;
import com.landaza.stubs.Phone;

/**
 * Shared steps of the tests: a phone holding two sample videos (Movies/alpha.mp4, 1 min, and
 * Clips/beta.mp4, 2 min), the app started as the phone's launcher starts it, and what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	File alpha;
	File beta;

	@Before
	public void putVideosOnThePhone() throws Exception {
		// Lengths are in milliseconds: 60000 is 1 min and 120000 is 2 min.
		alpha = Mp4.write(new File(Phone.storage(), "Movies/alpha.mp4"), 60000);
		beta = Mp4.write(new File(Phone.storage(), "Clips/beta.mp4"), 120000);
		Phone.install();
	}

	static ActivityMain_NavigationDrawer startMain() {
		return launchMain().get();
	}

	static ActivityController<ActivityMain_NavigationDrawer> launchMain() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), ActivityMain_NavigationDrawer.class);
		// setup() takes the activity through create, start, resume and visible. idle then runs
		// what those steps posted.
		ActivityController<ActivityMain_NavigationDrawer> controller = Robolectric.buildActivity(ActivityMain_NavigationDrawer.class, launch).setup();
		idle();
		return controller;
	}

	/** Turns the phone: the activity is recreated unless its manifest entry takes the change. */
	static <T extends Activity> T turn(ActivityController<T> controller) {
		// The phone always turns to the opposite of the current orientation.
		RuntimeEnvironment.setQualifiers(controller.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "+port" : "+land");
		controller.configurationChange();
		idle();
		return controller.get();
	}

	static void idle() {
		// This runs all main-looper work due now. Delayed posts stay queued until idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/** The activity the app asked the phone to start last, or null. */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The visible texts of each row of a list, joined with " | ". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> texts = new ArrayList<String>();
			texts(list.getChildAt(i), texts);
			rows.add(String.join(" | ", texts));
		}
		return rows;
	}

	static void texts(View view, List<String> texts) {
		// Hidden or empty TextViews are skipped, so a row lists only what a user sees.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The first shown ListView of an activity's screen. */
	static ListView shownList(Activity activity) {
		return shownList(activity.getWindow().getDecorView());
	}

	/**
	 * The search is depth-first with children in order, and the first shown ListView wins. It
	 * returns null when none is shown.
	 */
	private static ListView shownList(View view) {
		if (view instanceof ListView && view.isShown()) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView list = shownList(((ViewGroup) view).getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}
}
