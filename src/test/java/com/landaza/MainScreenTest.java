/*
 * Runs ActivityMain_NavigationDrawer through its drawer, menu items, Back, the Settings page and
 * the search activity. The tests check titles, fragments, toasts, background colours and the
 * intents started. The static helpers settle, page and restart are shared; HelpImageTest opens its
 * page with page. restart runs the Application's onCreate again before a new start, so saved
 * settings are read back. TITLES and PAGES are parallel arrays indexed by drawer row position, so
 * position 5 is Settings and 6 is Help throughout.
 */
package com.landaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.landaza.search.VideoSearchActivity;
import com.landaza.stubs.Mp4;
import com.landaza.stubs.Phone;

/**
 * The main screen as a user runs it: the drawer and its pages, Back, the settings and the search.
 */
public class MainScreenTest extends AppTest {
	/**
	 * Each title must stay at the same index as its fragment class in PAGES, because the tests
	 * assert both for one row position.
	 */
	static final String[] TITLES = { "All Videos", "Video Folders", "Favorite Videos", "Recently Added Videos",
			"Recently Watched Videos", "Settings", "Help", "Why this player" };
	static final Class<?>[] PAGES = { VideoListFragment.class, VideoFoldersFragment.class, FavoritesFragment.class,
			RecentlyAddedVideosFragment.class, RecentlyWatchedVideosFragment.class, SettingsFragment.class,
			HelpFragment.class, WhyPigosFragment.class };

	/** Lets the drawer finish sliding (the support library's settling needs two scroll passes). */
	static void settle(ActivityMain_NavigationDrawer main) {
		idleFor(1000);
		main.drawerLayout.computeScroll();
		main.drawerLayout.computeScroll();
		idle();
	}

	/** Opens the drawer and taps the row at the position. */
	static void page(ActivityMain_NavigationDrawer main, int position) {
		main.drawerLayout.openDrawer(Gravity.START);
		settle(main);
		assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
		// The drawer is asserted open first, so a failure points at the opening rather than at the
		// row click.
		shadowOf((ListView) main.findViewById(R.id.main_drawer_listview)).performItemClick(position);
		settle(main);
	}

	/** Leaves the app and starts it again as a new process would: the Application reads the database anew. */
	static ActivityMain_NavigationDrawer restart(ActivityMain_NavigationDrawer main) {
		main.finish();
		// The old activity finishes before onCreate runs again, so startMain then builds a fresh
		// activity on whatever onCreate has loaded.
		RuntimeEnvironment.getApplication().onCreate();
		return startMain();
	}

	static int colour(View view) {
		// The cast needs a plain colour background; any other drawable makes it throw
		// ClassCastException.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void drawerRowsOpenTheirPagesWhoseTitleStaysWhenThePhoneIsTurned() {
		// The controller is kept so that turn can act on the same activity in each pass of the
		// loop.
		ActivityController<ActivityMain_NavigationDrawer> controller = launchMain();
		ActivityMain_NavigationDrawer main = controller.get();
		for (int i = 0; i < TITLES.length; i++) {
			page(main, i);
			assertEquals(TITLES[i], main.getActionBar().getTitle().toString());
			assertEquals(PAGES[i], main.getFragmentManager().findFragmentById(R.id.main_root_linearlayout).getClass());
			assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
			// main is replaced by what turn returns, so the drawer checks below run on that
			// activity.
			main = turn(controller);
			// Opening and then closing the drawer must leave the page's title in place.
			main.drawerLayout.openDrawer(Gravity.START);
			settle(main);
			main.drawerLayout.closeDrawer(Gravity.START);
			settle(main);
			assertEquals(TITLES[i], main.getActionBar().getTitle().toString());
		}
		// The last page, the Why page, shows its text.
		List<String> texts = new ArrayList<String>();
		// After the loop, main shows position 7, the Why page. texts collects the strings under
		// rootLayout, and the list is passed as the assertion message so a failure shows all of
		// them.
		texts(main.rootLayout, texts);
		assertTrue(texts.toString(), texts.get(0).startsWith("Why this player:"));
	}

	@Test
	public void drawerMenuItemTogglesEvenAfterBackClosedTheDrawer() {
		ActivityMain_NavigationDrawer main = startMain();
		// The same menu item opens and closes the drawer. Back in between closes the drawer
		// without finishing the activity, and the item must still toggle afterwards.
		shadowOf(main).clickMenuItem(R.id.all_videos_action_open_drawer);
		settle(main);
		assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
		main.onBackPressed();
		settle(main);
		assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
		assertFalse(main.isFinishing());
		shadowOf(main).clickMenuItem(R.id.all_videos_action_open_drawer);
		settle(main);
		assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
		shadowOf(main).clickMenuItem(R.id.all_videos_action_open_drawer);
		settle(main);
		assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
	}

	@Test
	public void backWarnsOnceLeavesOnASecondPressWithinTwoSeconds() {
		ActivityMain_NavigationDrawer main = startMain();
		// The first Back warns with a toast and keeps the activity.
		main.onBackPressed();
		assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// 2.5 s is past the two-second window, so the next Back warns again instead of leaving,
		// making two toasts in all.
		idleFor(2500);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		// This press comes right after the second warning, inside the window, so the activity
		// finishes.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void openingPageChosenInSettingsOpensAtNextStart() {
		ActivityMain_NavigationDrawer main = startMain();
		// Position 5 is the Settings page.
		page(main, 5);
		main.findViewById(R.id.settings_open_page_video_foldersRB).performClick();
		assertEquals("Opening page-Video Folders set", ShadowToast.getTextOfLatestToast());
		// restart shows that the choice was stored, not just held by the running activity.
		main = restart(main);
		assertEquals("Video Folders", main.getActionBar().getTitle().toString());
		assertEquals(VideoFoldersFragment.class, main.getFragmentManager().findFragmentById(R.id.main_root_linearlayout).getClass());
	}

	@Test
	public void backgroundChosenInSettingsPaintsThePagesAndStays() {
		ActivityMain_NavigationDrawer main = startMain();
		page(main, 5);
		// 0xffbdbdbd must show on both the main root and the Settings layout straight after the
		// click, and again after restart and on the Help page.
		main.findViewById(R.id.settings_background_light_greyRB).performClick();
		// The colour shown is the one saved.
		assertEquals(0xffbdbdbd, colour(main.rootLayout));
		assertEquals(0xffbdbdbd, colour(main.findViewById(R.id.settings_root_linearlayout)));
		main = restart(main);
		assertEquals(0xffbdbdbd, colour(main.rootLayout));
		page(main, 6);
		assertEquals(0xffbdbdbd, colour(main.findViewById(R.id.help_fragment_linearlayout)));
	}

	@Test
	public void rateOpensTheStorePage() {
		ActivityMain_NavigationDrawer main = startMain();
		page(main, 5);
		main.findViewById(R.id.rate_reviewBTN).performClick();
		// With no app resolving the market link, the button opens the store's web page.
		Intent web = nextStarted();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.landaza"), web.getData());

		// With the store app on the phone, its own page opens in the store app's task.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.name = "StoreActivity";
		store.activityInfo.applicationInfo = new ApplicationInfo();
		store.activityInfo.applicationInfo.packageName = "com.android.vending";
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.landaza"));
		// Once a resolver is registered for the market link, the second click starts an explicit
		// intent for that activity, with FLAG_ACTIVITY_NEW_TASK set.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
		main.findViewById(R.id.rate_reviewBTN).performClick();
		Intent started = nextStarted();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(market.getData(), started.getData());
		assertEquals("com.android.vending", started.getComponent().getPackageName());
		assertEquals("StoreActivity", started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void searchListsMatchingNamesAndPlaysTheOneTapped() throws Exception {
		// Gamma joins alpha and beta, so the search has three videos to match.
		File gamma = Mp4.write(new File(Phone.storage(), "Clips/Gamma.mp4"), 30000);
		ActivityMain_NavigationDrawer main = startMain();
		shadowOf(main).clickMenuItem(R.id.all_videos_action_search);
		Intent intent = nextStarted();
		// The search item starts an implicit intent by action, and the package manager must
		// resolve it to VideoSearchActivity. The test then builds that activity with the same
		// intent.
		assertEquals("com.landaza.search.VideoSearchActivity", intent.getAction());
		assertEquals(VideoSearchActivity.class.getName(), main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

		VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class, intent).setup().get();
		EditText text = (EditText) search.findViewById(R.id.video_search_edittext);
		ListView list = (ListView) search.findViewById(R.id.video_search_listview);
		// Matching ignores case: "GAM" finds Gamma.mp4 only, and an empty query lists nothing
		// rather than every video.
		text.setText("GAM");
		assertEquals(Arrays.asList("Gamma.mp4"), names(list));
		text.setText("");
		assertEquals(0, list.getAdapter().getCount());
		// "A.Mp" matches all three names, since each ends in "a.mp4" when case is ignored.
		text.setText("A.Mp");
		List<String> names = names(list);
		assertEquals(3, names.size());
		// Tapping row 2 starts the player with every listed path. positionInt indexes the tapped
		// file within that list, and the -1 default makes a missing extra fail.
		shadowOf(list).performItemClick(2);

		Intent play = shadowOf(search).getNextStartedActivity();
		assertEquals(PigoVPMediaPlayer.class.getName(), play.getComponent().getClassName());
		ArrayList<String> paths = play.getStringArrayListExtra("fileFullPathStrArr");
		// The paths are compared as sets because their order is not asserted.
		assertEquals(new HashSet<String>(Arrays.asList(alpha.getPath(), beta.getPath(), gamma.getPath())), new HashSet<String>(paths));
		assertEquals(names.get(2), new File(paths.get(play.getIntExtra("positionInt", -1))).getName());
	}

	@Test
	public void openingPageAndBackgroundAreStoredAndReadBack() {
		ActivityMain_NavigationDrawer main = startMain();
		page(main, 5);
		// A new phone: All Videos and white.
		assertTrue(((RadioButton) main.findViewById(R.id.settings_open_page_all_videosRB)).isChecked());
		assertTrue(((RadioButton) main.findViewById(R.id.settings_background_whiteRB)).isChecked());
		assertEquals(0xffffffff, colour(main.rootLayout));
		// A later choice replaces the earlier one.
		main.findViewById(R.id.settings_open_page_favorite_videosRB).performClick();
		main.findViewById(R.id.settings_open_page_recently_watched_videosRB).performClick();
		main.findViewById(R.id.settings_background_light_blueRB).performClick();
		main.findViewById(R.id.settings_background_amberRB).performClick();

		main = restart(main);
		page(main, 5);
		assertTrue(((RadioButton) main.findViewById(R.id.settings_open_page_recently_watched_videosRB)).isChecked());
		assertTrue(((RadioButton) main.findViewById(R.id.settings_background_amberRB)).isChecked());
		// 0xffffe57f is the amber that the Settings layout must show after restart.
		assertEquals(0xffffe57f, colour(main.findViewById(R.id.settings_root_linearlayout)));
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// Reads the adapter's items, not the laid-out rows, so rows out of view are still counted.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(list.getAdapter().getItem(i).toString());
		}
		return names;
	}
}
