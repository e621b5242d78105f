// Stands in for the phone's launcher: run by name (mvn -q test -Dtest=Launcher -Dvideos=<folder>), it
// puts the folder's videos on the phone's storage, starts the app's main screen as a tap on its icon
// would, and prints what the screen shows: the action bar title and the visible list rows.
// With -Dsample=true it first writes two sample videos (1 and 2 minutes) into the folder.
package com.landaza.stubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landaza.ActivityMain_NavigationDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Launcher {

	@Test
	public void start() throws Exception {
		String videos = System.getProperty("videos", "");
		assertTrue("give a folder of videos: -Dvideos=<folder>", videos.length() > 0 && !videos.startsWith("$"));
		File folder = new File(videos).getAbsoluteFile();
		if (Boolean.getBoolean("sample")) {
			Mp4.write(new File(folder, "sample-1.mp4"), 60000);
			Mp4.write(new File(folder, "sample-2.mp4"), 120000);
		}
		assertTrue("no such folder: " + folder, folder.isDirectory());
		Phone.install(folder);

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), ActivityMain_NavigationDrawer.class);
		Activity activity = Robolectric.buildActivity(ActivityMain_NavigationDrawer.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Title: " + activity.getActionBar().getTitle());
		printLists(activity.getWindow().getDecorView());
	}

	private static void printLists(View view) {
		if (view instanceof ListView && view.isShown()) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getChildCount(); i++) {
				List<String> texts = new ArrayList<String>();
				collectTexts(list.getChildAt(i), texts);
				System.out.println("Row " + (list.getFirstVisiblePosition() + i + 1) + ": " + String.join(" | ", texts));
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printLists(group.getChildAt(i));
			}
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
