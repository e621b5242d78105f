/*
 * Robolectric tests that drive the All Videos page of ActivityMain_NavigationDrawer through its
 * sort and filter dialogs, row taps, the row button and the long-press options. They check the
 * rows shown, the sort label, the Intents started, dialogs, toasts, files on disk and database
 * records. JUnit runs AppTest's setup first, which puts alpha and beta on the phone, and then
 * dateTheVideos. Each test writes any extra files or resume and favourite records before
 * startMain, so the page loads them. The helpers at the end look rows up by file name through
 * names, which idles the main looper before every lookup.
 */
package com.landaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landaza.common.DatabaseAdapter;
import com.landaza.stubs.Mp4;

/**
 * The All Videos page (VideoListFragment), the page the app starts on: sort, filter, play, the row
 * button and the long-press options.
 */
public class AllVideosTest extends AppTest {
	/**
	 * Current time in whole seconds; tests date extra videos relative to it, so gamma at now -
	 * 200000 is older than both samples.
	 */
	long now;

	/** alpha is the newest video, beta 100 s older: the page's first order shows alpha first. */
	@Before
	public void dateTheVideos() {
		// Dividing and then multiplying by 1000 drops the milliseconds, e.g. 1234567 becomes
		// 1234000.
		now = System.currentTimeMillis() / 1000 * 1000;
		alpha.setLastModified(now);
		beta.setLastModified(now - 100000);
	}

	@Test
	public void sortMenuReordersTheListAndLabelsTheOrder() {
		ActivityMain_NavigationDrawer main = startMain();
		// The sort_info menu title holds the order in brackets and, on a second line, the filter.
		assertEquals("[New-Old]\nAll Videos", sortInfo(main));
		assertEquals(Arrays.asList("alpha.mp4", "beta.mp4"), names(main));
		// Z-a puts beta above alpha, the opposite of the date order the page starts in.
		choose(main, R.id.all_videos_action_sort, R.id.sort_by_name_zaRB);
		assertEquals(Arrays.asList("beta.mp4", "alpha.mp4"), names(main));
		assertEquals("[Z-a]\nAll Videos", sortInfo(main));
	}

	@Test
	public void eachSortOrderOrdersByItsKey() throws Exception {
		// name a<b<g; length a 60s < g 90s < b 120s; size b < a < g; date g older than b older than a
		append(alpha, 1000);
		// gamma is written to alpha's folder at 90 s and gets 2000 extra bytes, which makes it the
		// largest file.
		File gamma = append(Mp4.write(new File(alpha.getParentFile(), "gamma.mp4"), 90000), 2000);
		gamma.setLastModified(now - 200000);
		ActivityMain_NavigationDrawer main = startMain();
		// orders and expected pair up by index. All eight are chosen in turn on one page, so each
		// check also proves a choice replaces the one before it, e.g. index 4, long-short, gives
		// beta 120 s, gamma 90 s, alpha 60 s.
		int[] orders = { R.id.sort_by_name_azRB, R.id.sort_by_name_zaRB, R.id.sort_by_date_new_oldRB, R.id.sort_by_date_old_newRB,
				R.id.sort_by_length_long_shortRB, R.id.sort_by_length_short_longRB, R.id.sort_by_size_big_smallRB, R.id.sort_by_size_small_bigRB };
		String[] expected = { "alpha beta gamma", "gamma beta alpha", "alpha beta gamma", "gamma beta alpha",
				"beta gamma alpha", "alpha gamma beta", "gamma alpha beta", "beta alpha gamma" };
		for (int i = 0; i < orders.length; i++) {
			choose(main, R.id.all_videos_action_sort, orders[i]);
			// Names are joined with spaces and stripped of .mp4, e.g. [alpha.mp4, beta.mp4]
			// becomes "alpha beta".
			assertEquals("order " + (i + 1), expected[i], String.join(" ", names(main)).replace(".mp4", ""));
		}
	}

	@Test
	public void filterDialogListsOnlyMatchingVideosAndLabelsTheFilter() {
		// A stored position of 30000 ms takes alpha out of Not Yet Watched, so beta is left alone.
		resume(alpha, 30000);
		ActivityMain_NavigationDrawer main = startMain();
		choose(main, R.id.all_videos_action_filter, R.id.filter_not_yet_watchedRB);
		assertEquals(Arrays.asList("beta.mp4"), names(main));
		// A filter keeps the current sort and replaces only the second line of the label.
		assertEquals("[New-Old]\nNot Yet Watched", sortInfo(main));
	}

	@Test
	public void eachFilterKeepsItsVideos() throws Exception {
		File gamma = Mp4.write(new File(alpha.getParentFile(), "gamma.mp4"), 90000);
		gamma.setLastModified(now - 200000);
		// alpha is played to the end, beta is part-watched, and gamma has no record, so each
		// filter matches a different video.
		resume(alpha, 123456789);
		resume(beta, 30000);
		ActivityMain_NavigationDrawer main = startMain();
		// The last choice, All Videos, brings back all three videos in date order.
		int[] filters = { R.id.filter_watchedRB, R.id.filter_resumeRB, R.id.filter_not_yet_watchedRB, R.id.filter_all_videosRB };
		String[] expected = { "alpha", "beta", "gamma", "alpha beta gamma" };
		for (int i = 0; i < filters.length; i++) {
			choose(main, R.id.all_videos_action_filter, filters[i]);
			assertEquals("filter " + (i + 1), expected[i], String.join(" ", names(main)).replace(".mp4", ""));
		}
	}

	@Test
	public void tapOnARowPlaysItInTheListOrder() {
		ActivityMain_NavigationDrawer main = startMain();
		ListView list = shownList(main);
		// Row 1 is beta, the second row in New-Old order.
		list.performItemClick(list.getChildAt(1), 1, 1);
		idle();
		Intent play = nextStarted();
		assertEquals(PigoVPMediaPlayer.class.getName(), play.getComponent().getClassName());
		// The player gets the whole list in shown order plus the tapped index, not just the one
		// file.
		assertEquals(Arrays.asList(alpha.getAbsolutePath(), beta.getAbsolutePath()), play.getStringArrayListExtra("fileFullPathStrArr"));
		assertEquals(1, play.getIntExtra("positionInt", -1));
	}

	@Test
	public void rowButtonResumesAResumeRowAndPlaysTheOthersFromTheStart() {
		resume(beta, 30000);
		ActivityMain_NavigationDrawer main = startMain();
		button(main, "beta.mp4").performClick();
		Intent play = nextStarted();
		assertEquals(PigoVPMediaPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals(1, play.getIntExtra("positionInt", -1));
		// Only a row with a stored position sends isItResumePlay and resumeFrom with that
		// position.
		assertTrue(play.getBooleanExtra("isItResumePlay", false));
		assertEquals(30000, play.getIntExtra("resumeFrom", -1));
		// alpha has no record, so its button starts it at index 0 without resuming.
		button(main, "alpha.mp4").performClick();
		play = nextStarted();
		assertEquals(Arrays.asList(alpha.getAbsolutePath(), beta.getAbsolutePath()), play.getStringArrayListExtra("fileFullPathStrArr"));
		assertEquals(0, play.getIntExtra("positionInt", -1));
		assertFalse(play.getBooleanExtra("isItResumePlay", false));
	}

	@Test
	public void rowButtonShowsWatchedResumeOrNotYetWatched() throws Exception {
		File gamma = Mp4.write(new File(alpha.getParentFile(), "gamma.mp4"), 90000);
		gamma.setLastModified(now - 200000);
		resume(alpha, 123456789);
		// 83000 ms is 1 min 23 s, which the button shows as "Resume 01:23".
		resume(beta, 83000);
		ActivityMain_NavigationDrawer main = startMain();
		assertEquals("Watched", button(main, "alpha.mp4").getText().toString());
		assertEquals("Resume 01:23", button(main, "beta.mp4").getText().toString());
		assertEquals("Not yet watched", button(main, "gamma.mp4").getText().toString());
	}

	@Test
	public void goToFolderOpensTheVideosFolderScreen() {
		ActivityMain_NavigationDrawer main = startMain();
		options(main, "beta.mp4").findViewById(R.id.options_go_to_video_folderTV).performClick();
		idle();
		Intent folder = nextStarted();
		// The folder screen is opened by an action string, with the video's path and file name as
		// extras.
		assertEquals("com.landaza.ActivityListVideoFiles", folder.getAction());
		assertEquals(beta.getAbsolutePath(), folder.getStringExtra("fileFullPathStr"));
		assertEquals("beta.mp4", folder.getStringExtra("titleStr"));
	}

	@Test
	public void fileInfoShowsNameFormatSizeAndLength() throws Exception {
		// Appends 3 * 1024 * 1024 / 2 = 1572864 bytes. The expected size is computed from beta's
		// real length, so the sample's own bytes don't matter.
		append(beta, 3 * 1024 * 1024 / 2);
		ActivityMain_NavigationDrawer main = startMain();
		options(main, "beta.mp4").findViewById(R.id.options_file_infoTV).performClick();
		idle();
		Dialog details = ShadowDialog.getLatestDialog();
		assertTrue(details.isShowing());
		assertEquals("beta", text(details, R.id.video_name_TV));
		assertEquals("mp4", text(details, R.id.video_format_TV));
		assertEquals(String.format("%.2f", beta.length() / 1024f / 1024f) + "mb", text(details, R.id.video_size_TV));
		// beta's 120000 ms is shown as 02:00.
		assertEquals("02:00", text(details, R.id.video_length_TV));
	}

	@Test
	public void fileInfoAndRenameTakeAVideoWithoutExtension() throws Exception {
		File clip = OtherListsTest.clip();
		ActivityMain_NavigationDrawer main = startMain();
		// The All Videos page is the fragment held in the main root layout; its methods are called
		// with the clip's path instead of through a row.
		VideoListFragment allVideos = (VideoListFragment) main.getFragmentManager().findFragmentById(R.id.main_root_linearlayout);
		allVideos.showFileDetails(clip.getAbsolutePath());
		OtherListsTest.assertClipInfo();
		allVideos.showRenameDialog(clip.getAbsolutePath(), 0);
		OtherListsTest.renameClip(clip);
	}

	@Test
	public void markAndUnmarkFavourite() {
		ActivityMain_NavigationDrawer main = startMain();
		// The adapter is opened on the activity to read the favourite records that the page
		// writes.
		DatabaseAdapter db = new DatabaseAdapter(main).open();
		TextView mark = (TextView) options(main, "alpha.mp4").findViewById(R.id.options_mark_unmark_favoriteTV);
		assertEquals("Mark as Favorite", mark.getText().toString());
		mark.performClick();
		idle();
		assertEquals("Marked as a Favorite Video", ShadowToast.getTextOfLatestToast());
		assertEquals(1, db.findFavorite(alpha.getAbsolutePath()).getCount());
		assertEquals(View.VISIBLE, row(main, "alpha.mp4").findViewById(R.id.all_videos_favorite_video_starIV).getVisibility());
		TextView unmark = (TextView) options(main, "alpha.mp4").findViewById(R.id.options_mark_unmark_favoriteTV);
		assertEquals("Unmark Favorite", unmark.getText().toString());
		unmark.performClick();
		idle();
		assertEquals("Unmarked as a Favorite Video", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.findFavorite(alpha.getAbsolutePath()).getCount());
		// Unmarking hides the star with INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, row(main, "alpha.mp4").findViewById(R.id.all_videos_favorite_video_starIV).getVisibility());
	}

	@Test
	public void renameRenamesTheFileAndTheRowKeepingItsStateAndReloadsInDateOrder() {
		// beta is finished and a favourite before start, so the rename must carry both records to
		// the new path.
		resume(beta, 123456789);
		new DatabaseAdapter(RuntimeEnvironment.getApplication()).open().addFavorite(beta.getAbsolutePath());
		ActivityMain_NavigationDrawer main = startMain();
		// Sorting by name first shows that the reload after a rename goes back to date order.
		choose(main, R.id.all_videos_action_sort, R.id.sort_by_name_azRB);
		AlertDialog rename = rename(main, "beta.mp4");
		((EditText) rename.findViewById(R.id.dialog1Edittext)).setText("delta");
		rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idleFor also runs main-looper tasks posted with a delay, which idle alone leaves queued.
		idleFor(1000);
		assertFalse(beta.exists());
		assertTrue(new File(beta.getParentFile(), "delta.mp4").exists());
		assertTrue(names(main).toString(), names(main).contains("delta.mp4") && !names(main).contains("beta.mp4"));
		assertEquals("Watched", button(main, "delta.mp4").getText().toString());
		assertEquals(View.VISIBLE, row(main, "delta.mp4").findViewById(R.id.all_videos_favorite_video_starIV).getVisibility());
		// After a rename the label reads in lower case, unlike the "[New-Old]" it has on start.
		assertEquals("[new-old]\nAll Videos", sortInfo(main));
	}

	@Test
	public void renameRefusesAnEmptyName() {
		ActivityMain_NavigationDrawer main = startMain();
		AlertDialog rename = rename(main, "beta.mp4");
		EditText name = (EditText) rename.findViewById(R.id.dialog1Edittext);
		// The field opens filled with the file name without its extension.
		assertEquals("beta", name.getText().toString());
		name.setText("");
		// An empty name disables OK and sets an error on the field; one character enables OK
		// again.
		assertFalse(rename.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		assertEquals("Video name should not be empty", String.valueOf(name.getError()));
		name.setText("b");
		assertTrue(rename.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		// OK is never pressed, so the file keeps its name.
		assertTrue(beta.exists());
	}

	@Test
	public void deleteAfterConfirmRemovesTheFileAndTheRow() {
		ActivityMain_NavigationDrawer main = startMain();
		options(main, "alpha.mp4").findViewById(R.id.options_deleteTV).performClick();
		idle();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// The file stays until the confirmation's positive button is pressed.
		assertTrue(alpha.exists());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(alpha.exists());
		assertEquals(Arrays.asList("beta.mp4"), names(main));
		assertEquals("alpha.mp4 deleted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheVideoToOtherApps() {
		ActivityMain_NavigationDrawer main = startMain();
		options(main, "beta.mp4").findViewById(R.id.options_shareTV).performClick();
		idle();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("video/*", share.getType());
		assertEquals(Uri.parse("file://" + beta.getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** Presses a menu item of the page, then a radio button of the dialog it opens. */
	static void choose(ActivityMain_NavigationDrawer main, int menuItem, int radioButton) {
		// clickMenuItem returns false when the item can't be clicked, so a missing menu entry
		// fails here.
		assertTrue(shadowOf(main).clickMenuItem(menuItem));
		idle();
		// The dialog the menu item opened is the latest one; idling after each click lets its
		// handlers run.
		ShadowDialog.getLatestDialog().findViewById(radioButton).performClick();
		idle();
	}

	static String sortInfo(ActivityMain_NavigationDrawer main) {
		// String.valueOf turns a null title into "null" instead of throwing.
		return String.valueOf(shadowOf(main).getOptionsMenu().findItem(R.id.sort_info).getTitle());
	}

	/** The file names of the rows, top to bottom. */
	static List<String> names(ActivityMain_NavigationDrawer main) {
		// Idles first, so pending list updates are laid out before the rows are read.
		idle();
		ListView list = shownList(main);
		List<String> names = new ArrayList<String>();
		// Only the child views are read, i.e. the rows laid out on screen, not every adapter item.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.all_videos_file_nameTV)).getText().toString());
		}
		return names;
	}

	static View row(ActivityMain_NavigationDrawer main, String name) {
		ListView list = shownList(main);
		// A missing name gives index -1; getChildAt returns null for it, and the caller fails on
		// the null view.
		return list.getChildAt(names(main).indexOf(name));
	}

	static TextView button(ActivityMain_NavigationDrawer main, String name) {
		return (TextView) row(main, name).findViewById(R.id.all_videos_resumeBTN);
	}

	/** Long-presses the row of the named video and returns the options dialog. */
	static Dialog options(ActivityMain_NavigationDrawer main, String name) {
		// performLongClick reports whether a listener handled the press; a row without one fails
		// here.
		assertTrue(row(main, name).performLongClick());
		idle();
		return ShadowDialog.getLatestDialog();
	}

	static AlertDialog rename(ActivityMain_NavigationDrawer main, String name) {
		options(main, name).findViewById(R.id.options_renameTV).performClick();
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Stores a resume position as the player does when it is left (123456789: played to the end). */
	static void resume(File video, int ms) {
		new DatabaseAdapter(RuntimeEnvironment.getApplication()).open().saveResumePosition(video.getAbsolutePath(), ms);
	}

	static File append(File file, int bytes) throws Exception {
		// The modified time is saved and restored, so growing the file never changes date order.
		long modified = file.lastModified();
		Files.write(file.toPath(), new byte[bytes], StandardOpenOption.APPEND);
		file.setLastModified(modified);
		return file;
	}
}
