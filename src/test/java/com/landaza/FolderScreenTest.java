/*
 * Robolectric tests of the Video Folders drawer page and of ActivityListVideoFiles, the screen for
 * one folder. The folder screen is started from Intents the app sends or that folder builds.
 * launch first checks that the package manager resolves each Intent to that class. Rows are
 * compared as the " | "-joined visible texts from AppTest.rows, so one assertion pins name,
 * position, length, size and button text together. mix builds a four-video folder in which size,
 * date and length each give a different order. grow pads files with a free box so their sizes are
 * exact.
 */
package com.landaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landaza.common.DatabaseAdapter;
import com.landaza.stubs.Mp4;
import com.landaza.stubs.Phone;

/** Video Folders and the folder screen (ActivityListVideoFiles), on a screen tall enough for four rows. */
@Config(qualifiers = "h800dp")
public class FolderScreenTest extends AppTest {

	@Test
	public void videoFoldersShowCountsAndTapOpensThatFolderWithLengthsAndSizes() throws Exception {
		// 1572864 bytes is 1.5 * 1024 * 1024, shown as 1.50mb.
		File gamma = grow(Mp4.write(new File(alpha.getParentFile(), "gamma.mp4"), 90000), 1572864);
		// gamma is 60 s newer than alpha, so it is listed first in their folder.
		gamma.setLastModified(alpha.lastModified() + 60000);
		ActivityMain_NavigationDrawer main = startMain();
		ListView folders = page(main, 1);
		assertEquals("Video Folders", main.getActionBar().getTitle().toString());
		// Each folder row shows the path, the video count and its position out of the total.
		assertEquals(Arrays.asList(beta.getParent() + " | Videos:1 | 1/2", alpha.getParent() + " | Videos:2 | 2/2"), rows(folders));

		// Row 1 is alpha's folder, Movies, which holds alpha and gamma.
		folders.performItemClick(folders.getChildAt(1), 1, 1);
		Intent started = nextStarted();
		assertEquals("com.landaza.ActivityListVideoFiles", started.getAction());
		assertEquals("true", started.getStringExtra("fromVideoFolders"));
		assertEquals(alpha.getParent(), started.getStringExtra("fileFullPathStr"));
		// alpha's unpadded sample is too small to show above 0.00mb.
		assertEquals(Arrays.asList("gamma.mp4 | 1/2 | 01:30 | 1.50mb | Not yet watched",
				"alpha.mp4 | 2/2 | 01:00 | 0.00mb | Not yet watched"), rows(open(started).listView));
	}

	@Test
	public void eachSortChoiceReordersTheFolderAndStaysWhenThePhoneIsTurned() throws Exception {
		ActivityController<ActivityListVideoFiles> controller = launch(folder(mix()));
		ActivityListVideoFiles screen = controller.get();
		// The screen opens newest first: ages 0, 1, 3 and 4 minutes give d, b, a, c.
		assertEquals("d b a c", names(screen.listView));
		int[] choices = { R.id.sort_by_name_azRB, R.id.sort_by_name_zaRB, R.id.sort_by_size_small_bigRB, R.id.sort_by_size_big_smallRB,
				R.id.sort_by_date_old_newRB, R.id.sort_by_date_new_oldRB, R.id.sort_by_length_short_longRB, R.id.sort_by_length_long_shortRB };
		// Worked example: size small-big is b 1000, d 2000, a 3000, c 4000; length short-long is d
		// 10 s, b 20 s, c 30 s, a 40 s.
		String[] orders = { "a b c d", "d c b a", "b d a c", "c a d b", "c a b d", "d b a c", "d b c a", "a c b d" };
		for (int i = 0; i < choices.length; i++) {
			screen.findViewById(R.id.video_files_sortBTN).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.findViewById(choices[i]).performClick();
			idle();
			// Picking a radio button both applies the order and closes the dialog.
			assertFalse(dialog.isShowing());
			assertEquals("code " + (i + 1), orders[i], names(screen.listView));
		}
		// Two turns go to the other orientation and back; the last choice, long-short, must
		// outlive both recreations.
		turn(controller);
		assertEquals(orders[7], names(turn(controller).listView));
	}

	@Test
	public void tapPlaysThatVideoWithTheFolderList() throws Exception {
		File folder = mix();
		ActivityListVideoFiles screen = openFolder(folder);
		// Row 1 is b in the opening order d b a c.
		screen.listView.performItemClick(screen.listView.getChildAt(1), 1, 1);
		Intent play = nextStarted();
		assertEquals(PigoVPMediaPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals(paths(folder, "d b a c"), play.getSerializableExtra("fileFullPathStrArr"));
		assertEquals(1, play.getIntExtra("positionInt", -1));
	}

	@Test
	public void resumeButtonTellsTheStateAndStartsFromIt() throws Exception {
		File folder = mix();
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.saveResumePosition(new File(folder, "b.mp4").getAbsolutePath(), 30000);
		db.saveResumePosition(new File(folder, "a.mp4").getAbsolutePath(), 123456789);
		ListView list = openFolder(folder).listView;
		// Rows in order d, b, a, c: d has no record, b is at 30000 ms, a is finished, c has no
		// record.
		String[] states = { "Not yet watched", "Resume 00:30", "Watched", "Not yet watched" };
		for (int i = 0; i < states.length; i++) {
			TextView button = (TextView) list.getChildAt(i).findViewById(R.id.resumeBTN);
			assertEquals(states[i], button.getText().toString());
			button.performClick();
			Intent play = nextStarted();
			assertEquals(PigoVPMediaPlayer.class.getName(), play.getComponent().getClassName());
			assertEquals(paths(folder, "d b a c"), play.getSerializableExtra("fileFullPathStrArr"));
			assertEquals(i, play.getIntExtra("positionInt", -1));
			assertEquals(i == 1, play.getBooleanExtra("isItResumePlay", false));
			// Rows that don't resume send no resumeFrom, so the default -1 comes back.
			assertEquals(i == 1 ? 30000 : -1, play.getIntExtra("resumeFrom", -1));
		}
	}

	@Test
	public void favouriteShowsItsStarAndCannotBeDeleted() {
		// alpha is alone in Movies, so it is row 0.
		ActivityListVideoFiles screen = openFolder(alpha.getParentFile());
		TextView mark = (TextView) options(screen.listView, 0).findViewById(R.id.options_mark_unmark_favoriteTV);
		assertEquals("Mark as Favorite", mark.getText().toString());
		assertEquals(View.INVISIBLE, star(screen.listView, 0));
		mark.performClick();
		idle();
		assertEquals(View.VISIBLE, star(screen.listView, 0));

		AlertDialog options = options(screen.listView, 0);
		assertEquals("Unmark Favorite", ((TextView) options.findViewById(R.id.options_mark_unmark_favoriteTV)).getText().toString());
		options.findViewById(R.id.options_deleteTV).performClick();
		idle();
		// Deleting a favourite is refused: a toast is shown, the options dialog stays open and the
		// file is kept.
		assertEquals("Unmark Favourite and Delete. Favourite Videos cannot be deleted.", ShadowToast.getTextOfLatestToast());
		assertTrue(options.isShowing());
		assertTrue(alpha.exists());
	}

	@Test
	public void renameMovesTheFileWithItsRecordsAndRefusesAnEmptyName() {
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.addFavorite(alpha.getAbsolutePath());
		db.saveResumePosition(alpha.getAbsolutePath(), 30000);
		ActivityListVideoFiles screen = openFolder(alpha.getParentFile());
		options(screen.listView, 0).findViewById(R.id.options_renameTV).performClick();
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) rename.findViewById(R.id.dialog1Edittext);
		assertEquals("alpha", name.getText().toString());
		name.setText("");
		assertFalse(rename.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		assertEquals("Video name should not be empty", name.getError().toString());
		name.setText("omega");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The rename finishes in main-looper tasks posted with a delay, hence idleFor instead of
		// idle.
		idleFor(1500);

		File omega = new File(alpha.getParentFile(), "omega.mp4");
		assertFalse(alpha.exists());
		assertTrue(omega.exists());
		// The favourite and the resume position both move to omega's path; the row shows Resume
		// 00:30 and the star.
		assertEquals(1, db.findFavorite(omega.getAbsolutePath()).getCount());
		assertEquals("omega.mp4 | 1/1 | 01:00 | 0.00mb | Resume 00:30", rows(screen.listView).get(0));
		assertEquals(View.VISIBLE, star(screen.listView, 0));
	}

	@Test
	public void deleteRemovesTheFileAfterConfirmation() throws Exception {
		File gamma = Mp4.write(new File(alpha.getParentFile(), "gamma.mp4"), 90000);
		// gamma is newer than alpha, so it is row 0 and the one deleted.
		gamma.setLastModified(alpha.lastModified() + 60000);
		ActivityListVideoFiles screen = openFolder(alpha.getParentFile());
		options(screen.listView, 0).findViewById(R.id.options_deleteTV).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(gamma.exists());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(gamma.exists());
		assertEquals("gamma.mp4 deleted", ShadowToast.getTextOfLatestToast());
		// Only alpha is left, and its position is renumbered to 1/1.
		assertEquals("alpha.mp4 | 1/1 | 01:00 | 0.00mb | Not yet watched", String.join("\n", rows(screen.listView)));
	}

	@Test
	public void shareSendsTheVideo() {
		ActivityListVideoFiles screen = openFolder(alpha.getParentFile());
		options(screen.listView, 0).findViewById(R.id.options_shareTV).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("video/*", send.getType());
		assertEquals(Uri.parse("file://" + alpha.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void fileInfoShowsNameFormatSizeAndLength() {
		ActivityListVideoFiles screen = openFolder(alpha.getParentFile());
		options(screen.listView, 0).findViewById(R.id.options_file_infoTV).performClick();
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("alpha", text(info, R.id.video_name_TV));
		assertEquals("mp4", text(info, R.id.video_format_TV));
		assertEquals("0.00mb", text(info, R.id.video_size_TV));
		assertEquals("01:00", text(info, R.id.video_length_TV));
	}

	@Test
	public void searchButtonStartsTheSearch() {
		openFolder(alpha.getParentFile()).findViewById(R.id.video_files_searchBTN).performClick();
		Intent search = nextStarted();
		assertEquals("com.landaza.search.VideoSearchActivity", search.getAction());
		// Besides the action, this checks that the manifest maps it to an activity of that name.
		assertEquals("com.landaza.search.VideoSearchActivity", RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(search, 0).activityInfo.name);
	}

	@Test
	public void goToVideoFolderFromAllVideosOpensItWithThatVideoShown() throws Exception {
		// m1 to m12 are each one more minute newer than alpha, and beta is newer still, so alpha
		// is the oldest of 14 on All Videos.
		for (int i = 1; i <= 12; i++) {
			Mp4.write(new File(alpha.getParentFile(), "m" + i + ".mp4"), 60000).setLastModified(alpha.lastModified() + i * 60000);
		}
		beta.setLastModified(alpha.lastModified() + 13 * 60000);
		ListView all = shownList(startMain());
		// Scrolling to the end lays out alpha's row, which is last, so it becomes a child view.
		all.setSelection(all.getCount() - 1);
		idle();
		assertTrue(rows(all).get(all.getChildCount() - 1).startsWith("alpha.mp4"));
		// The listener is called directly with the last child and the last adapter position.
		all.getOnItemLongClickListener().onItemLongClick(all, all.getChildAt(all.getChildCount() - 1), all.getCount() - 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.options_go_to_video_folderTV).performClick();

		ListView list = open(nextStarted()).listView;
		// Movies holds alpha plus m1 to m12, 13 videos in all.
		assertEquals(13, list.getCount());
		// The screen opens scrolled down so that alpha, 13/13, is on screen.
		assertTrue(list.getFirstVisiblePosition() > 0);
		assertTrue(rows(list).toString(), rows(list).get(rows(list).size() - 1).startsWith("alpha.mp4 | 13/13"));
	}

	/** The list of the drawer's page at the position, as a tap on the drawer row shows it. */
	static ListView page(ActivityMain_NavigationDrawer main, int position) {
		// The shadow performs a tap at the drawer position, as a user tap on that row would.
		shadowOf((ListView) main.findViewById(R.id.main_drawer_listview)).performItemClick(position);
		idle();
		return shownList(main);
	}

	/** Opens the folder screen as the phone resolves the Intent the app starts. */
	static ActivityListVideoFiles open(Intent intent) {
		return launch(intent).get();
	}

	static ActivityController<ActivityListVideoFiles> launch(Intent intent) {
		// Fails unless the Intent resolves to ActivityListVideoFiles, the same way a real start
		// would resolve.
		assertEquals(ActivityListVideoFiles.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name);
		// setup runs the activity through create, start and resume before the list is read.
		ActivityController<ActivityListVideoFiles> controller = Robolectric.buildActivity(ActivityListVideoFiles.class, intent).setup();
		idle();
		return controller;
	}

	/** The folder screen as a tap on a folder of Video Folders opens it. */
	static ActivityListVideoFiles openFolder(File folder) {
		return open(folder(folder));
	}

	static Intent folder(File folder) {
		// These extras match what the Video Folders tap sends.
		return new Intent("com.landaza.ActivityListVideoFiles").putExtra("fromVideoFolders", "true")
				.putExtra("fileFullPathStr", folder.getAbsolutePath());
	}

	/** The options dialog of a long press on a row. */
	static AlertDialog options(ListView list, int position) {
		// The long-click listener is called directly with the row's view and position.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Folder Mix with a, b, c, d: size small-big b d a c, date old-new c a b d, length short-long d b c a.
	 */
	static File mix() throws Exception {
		File folder = new File(Phone.storage(), "Mix");
		String names = "abcd";
		int[] sizes = { 3000, 1000, 4000, 2000 };
		int[] ages = { 3, 1, 4, 0 };
		// Index i gives video a, b, c, d; lengths are in seconds and ages in minutes before one
		// fixed timestamp.
		int[] lengths = { 40, 20, 30, 10 };
		for (int i = 0; i < 4; i++) {
			File video = grow(Mp4.write(new File(folder, names.charAt(i) + ".mp4"), lengths[i] * 1000), sizes[i]);
			// e.g. c, age 4, is 240000 ms older than d, age 0.
			video.setLastModified(1500000000000L - ages[i] * 60000L);
		}
		return folder;
	}

	static List<String> paths(File folder, String names) {
		List<String> paths = new ArrayList<String>();
		for (String name : names.split(" ")) {
			paths.add(new File(folder, name + ".mp4").getAbsolutePath());
		}
		return paths;
	}

	/** The shown file names without extension, joined with spaces. */
	static String names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Reads the same name view as AllVideosTest but from the folder screen's row layout.
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.video_file_name)).getText().toString().replace(".mp4", ""));
		}
		return String.join(" ", names);
	}

	static int star(ListView list, int position) {
		return list.getChildAt(position).findViewById(R.id.favorite_video_starIV).getVisibility();
	}

	static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Pads a sample video with a free box to the given size in bytes. */
	static File grow(File video, int size) throws Exception {
		// pad is the number of bytes missing. The target size must be at least 8 bytes over the
		// current length, or the array size at 803 is negative.
		int pad = size - (int) video.length();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(video, true))) {
			// The box header is a 4-byte big-endian length followed by the type "free", 8 bytes in
			// all. So a 1000-byte file grown to 3000 gets the header plus 1992 zero bytes.
			out.writeInt(pad);
			out.writeBytes("free");
			out.write(new byte[pad - 8]);
		}
		return video;
	}
}
