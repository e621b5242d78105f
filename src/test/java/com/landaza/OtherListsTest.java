/*
 * Opens the Favorite, Recently Added and Recently Watched pages by drawer position (2, 3 and 4)
 * through FolderScreenTest's page. The tests check rows, options dialogs, toasts and database
 * entries. Files are the inherited alpha and beta videos plus ones written here with Mp4.write,
 * and database state is set beforehand through db(). On each page the clip helpers cover a file
 * with no extension; assertClipInfo and renameClip both read the dialog shown last.
 */
package com.landaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.landaza.FolderScreenTest.options;
import static com.landaza.FolderScreenTest.page;
import static com.landaza.FolderScreenTest.text;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landaza.common.DatabaseAdapter;
import com.landaza.stubs.Mp4;
import com.landaza.stubs.Phone;

/** Favorite Videos (drawer 2), Recently Added (drawer 3) and Recently Watched (drawer 4). */
@Config(qualifiers = "h800dp")
public class OtherListsTest extends AppTest {

	@Test
	public void recentlyAddedListsTheNewest25NewestFirst() throws Exception {
		// alpha and beta are dated before every new file, so they fall outside the newest 25.
		alpha.setLastModified(1400000000000L);
		beta.setLastModified(1400000000000L);
		List<String> newest = new ArrayList<String>();
		for (int i = 0; i < 26; i++) {
			// File v(10+i) is dated i minutes after the base time, so v35 is the newest and v10
			// the oldest. Inserting each name at the front builds the expected newest-first order.
			Mp4.write(new File(Phone.storage(), "New/v" + (10 + i) + ".mp4"), 60000).setLastModified(1500000000000L + i * 60000L);
			newest.add(0, "v" + (10 + i) + ".mp4");
		}
		ListView list = page(startMain(), 3);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			titles.add(((VideoInfo) list.getAdapter().getItem(i)).getTitle());
		}
		// There are 26 new files but only 25 rows: v35 down to v11, with v10 dropped.
		assertEquals(newest.subList(0, 25), titles);
		// A 60000 clip shows as 01:00, and the first row is 1 of 25; the end of the row is not
		// fixed.
		assertTrue(rows(list).get(0), rows(list).get(0).startsWith("v35.mp4 | 1/25 | 01:00 | 0.00mb | "));
	}

	@Test
	public void recentlyAddedOptionMarksAFavourite() {
		// Making alpha a minute newer than beta puts it at row 0, the row whose options are
		// opened.
		alpha.setLastModified(beta.lastModified() + 60000);
		ListView list = page(startMain(), 3);
		TextView mark = (TextView) options(list, 0).findViewById(R.id.options_mark_unmark_favoriteTV);
		assertEquals("Mark as Favorite", mark.getText().toString());
		mark.performClick();
		idle();
		assertEquals("Marked as a Favorite Video", ShadowToast.getTextOfLatestToast());
		assertEquals(1, db().findFavorite(alpha.getAbsolutePath()).getCount());
		// The star appears on the marked row only.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.recently_added_favorite_video_starIV).getVisibility());
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.recently_added_favorite_video_starIV).getVisibility());
	}

	@Test
	public void recentlyWatchedListsTheHistoryNewestFirstAndDropsMissingFiles() throws Exception {
		File gamma = Mp4.write(new File(Phone.storage(), "Movies/gamma.mp4"), 60000);
		DatabaseAdapter db = db();
		// There are four entries for three files. alpha is watched again last, so it heads the
		// list.
		db.addRecentlyWatched(alpha.getAbsolutePath(), 1500000000000L);
		db.addRecentlyWatched(beta.getAbsolutePath(), 1500000060000L);
		db.addRecentlyWatched(gamma.getAbsolutePath(), 1500000120000L);
		db.addRecentlyWatched(alpha.getAbsolutePath(), 1500000180000L);
		// gamma is deleted before the page opens, so its entry points to no file.
		gamma.delete();
		ListView list = page(startMain(), 4);
		assertEquals(Arrays.asList("alpha.mp4", "beta.mp4"), names(list, R.id.recent_video_file_nameTV));
		// A count of 2 means the missing file's entry is gone from the database too, and alpha
		// holds one entry despite two adds.
		assertEquals(2, db.getRecentlyWatchedCursor().getCount());
	}

	@Test
	public void recentlyWatchedOptionRenameKeepsTheVideoInTheHistory() {
		db().addRecentlyWatched(alpha.getAbsolutePath(), 1500000000000L);
		ListView list = page(startMain(), 4);
		options(list, 0).findViewById(R.id.options_renameTV).performClick();
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) rename.findViewById(R.id.dialog1Edittext)).setText("omega");
		// Only the base name is typed; the file keeps its .mp4 extension.
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The checks run only after 1.5 s of idling.
		idleFor(1500);
		assertTrue(new File(alpha.getParentFile(), "omega.mp4").exists());
		assertEquals(Arrays.asList("omega.mp4"), names(list, R.id.recent_video_file_nameTV));
	}

	@Test
	public void favoritesListsTheFavouritesAndUnmarkRemovesOne() {
		db().addFavorite(alpha.getAbsolutePath());
		db().addFavorite(beta.getAbsolutePath());
		ListView list = page(startMain(), 2);
		// The favourite added last is listed first. Each row shows its place out of the total,
		// then length, size and watch state.
		assertEquals(Arrays.asList("beta.mp4 | 1/2 | 02:00 | 0.00mb | Not yet watched", "alpha.mp4 | 2/2 | 01:00 | 0.00mb | Not yet watched"), rows(list));
		TextView unmark = (TextView) options(list, 0).findViewById(R.id.options_mark_unmark_favoriteTV);
		assertEquals("Unmark Favorite", unmark.getText().toString());
		unmark.performClick();
		idle();
		assertEquals("Unmarked as a Favorite Video", ShadowToast.getTextOfLatestToast());
		// After beta is unmarked the list is renumbered, and alpha becomes 1 of 1.
		assertEquals(Arrays.asList("alpha.mp4 | 1/1 | 01:00 | 0.00mb | Not yet watched"), rows(list));
	}

	@Test
	public void favoritesRefuseToDeleteAFavourite() {
		db().addFavorite(alpha.getAbsolutePath());
		ListView list = page(startMain(), 2);
		AlertDialog options = options(list, 0);
		// Delete on a favourite only shows a toast: the dialog stays up and the file is kept.
		options.findViewById(R.id.options_deleteTV).performClick();
		idle();
		assertEquals("Unmark Favourite and Delete. Favourite Videos cannot be deleted.", ShadowToast.getTextOfLatestToast());
		assertTrue(options.isShowing());
		assertTrue(alpha.exists());
	}

	@Test
	public void favoritesOptionFileInfoShowsNameFormatSizeAndLength() {
		db().addFavorite(beta.getAbsolutePath());
		ListView list = page(startMain(), 2);
		options(list, 0).findViewById(R.id.options_file_infoTV).performClick();
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		// The name is shown without its extension, and the extension appears separately as the
		// format.
		assertEquals("beta", text(info, R.id.video_name_TV));
		assertEquals("mp4", text(info, R.id.video_format_TV));
		assertEquals("0.00mb", text(info, R.id.video_size_TV));
		assertEquals("02:00", text(info, R.id.video_length_TV));
	}

	@Test
	public void recentlyAddedFileInfoAndRenameTakeAVideoWithoutExtension() throws Exception {
		File clip = clip();
		ActivityMain_NavigationDrawer main = startMain();
		page(main, 3);
		RecentlyAddedVideosFragment recentlyAdded = (RecentlyAddedVideosFragment) main.getFragmentManager().findFragmentById(R.id.main_root_linearlayout);
		// The fragment's methods are called directly with the clip's path rather than through a
		// row.
		recentlyAdded.showFileDetails(clip.getAbsolutePath());
		assertClipInfo();
		recentlyAdded.showRenameDialog(clip.getAbsolutePath(), 0);
		renameClip(clip);
	}

	@Test
	public void recentlyWatchedFileInfoAndRenameTakeAVideoWithoutExtension() throws Exception {
		File clip = clip();
		db().addRecentlyWatched(clip.getAbsolutePath(), 1500000000000L);
		ListView list = page(startMain(), 4);
		options(list, 0).findViewById(R.id.options_file_infoTV).performClick();
		assertClipInfo();
		options(list, 0).findViewById(R.id.options_renameTV).performClick();
		renameClip(clip);
		// The renamed file stays in the history under its new name, still with no extension.
		assertEquals(Arrays.asList("clap"), names(list, R.id.recent_video_file_nameTV));
	}

	@Test
	public void favoritesFileInfoAndRenameTakeAVideoWithoutExtension() throws Exception {
		File clip = clip();
		db().addFavorite(clip.getAbsolutePath());
		ListView list = page(startMain(), 2);
		options(list, 0).findViewById(R.id.options_file_infoTV).performClick();
		assertClipInfo();
		options(list, 0).findViewById(R.id.options_renameTV).performClick();
		renameClip(clip);
		// The favourite entry follows the rename to the new path.
		assertEquals(1, db().findFavorite(new File(clip.getParentFile(), "clap").getAbsolutePath()).getCount());
	}

	@Test
	public void listsShowWithoutAMediaStore() {
		// Registering null under the MediaStore authority leaves the media store without a
		// provider. All Videos shows its empty view, while both database-backed lists still show
		// their files.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
		db().addFavorite(alpha.getAbsolutePath());
		db().addRecentlyWatched(beta.getAbsolutePath(), 1500000000000L);
		ActivityMain_NavigationDrawer main = startMain();
		assertTrue(main.findViewById(R.id.all_videos_empty_media_view).isShown());
		// Without the media store, the favourite's row has no length field.
		assertEquals(Arrays.asList("alpha.mp4 | 1/1 | 0.00mb | Not yet watched"), rows(page(main, 2)));
		assertEquals(Arrays.asList("beta.mp4"), names(page(main, 4), R.id.recent_video_file_nameTV));
	}

	/** Movies/clip: a video without extension, which the decoder cannot open. */
	static File clip() throws Exception {
		// 60000 is passed as for the other videos; only the missing extension differs.
		return Mp4.write(new File(Phone.storage(), "Movies/clip"), 60000);
	}

	/** The file info shown last is that of clip: the whole name, no format and no length. */
	static void assertClipInfo() {
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(info.isShowing());
		assertEquals("clip", text(info, R.id.video_name_TV));
		assertEquals("", text(info, R.id.video_format_TV));
		assertEquals("", text(info, R.id.video_length_TV));
	}

	/** Renames clip to clap in the rename dialog shown last: the new name takes no extension. */
	static void renameClip(File clip) {
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) rename.findViewById(R.id.dialog1Edittext);
		// The dialog is filled in with the whole name, since there is no extension to strip.
		assertEquals("clip", name.getText().toString());
		name.setText("clap");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(1500);
		assertFalse(clip.exists());
		// No extension is added to the new name.
		assertTrue(new File(clip.getParentFile(), "clap").exists());
	}

	static DatabaseAdapter db() {
		// Each call opens a new adapter on the Application context.
		return new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
	}

	static List<String> names(ListView list, int id) {
		List<String> names = new ArrayList<String>();
		// Reads laid-out child views only, so rows off screen are missed. The class's h800dp
		// qualifier makes the screen tall.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return names;
	}
}
