/*
 * Shows the videos of one folder as a list and acts on them through dialogs. Startup reads
 * media-store ids and durations, lists and sorts the folder's files, and reads resume positions
 * and favourites from the app database. It then builds a VideoFileAdapter over those lists and
 * maps. Each load replaces its collection with a new object rather than changing it in place, so
 * each refresh must end with setupAdapter to hand the new collections to a new adapter. The
 * listener classes call back into the package-private methods here for sorting, playing,
 * favouriting, renaming and deleting.
 */
package com.landaza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.landaza.common.DatabaseAdapter;
import com.landaza.common.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the videos of one folder, with sort, play, favourite, rename, delete and share actions.
 * fileObjects, fileNames and filePaths are replaced together by loadFolder and stay index-aligned.
 */
public class ActivityListVideoFiles extends Activity {

	ListView listView;
	VideoFileAdapter adapter;
	ArrayList<String> fileNames = new ArrayList<String>();
	ArrayList<String> filePaths = new ArrayList<String>();
	ArrayList<File> fileObjects = new ArrayList<File>();
	/**
	 * Paths from the favourites table, rebuilt by loadFavorites; showOptionsMenu tests membership
	 * with contains, so a repeated row changes nothing.
	 */
	ArrayList<String> favoritePaths = new ArrayList<String>();
	/**
	 * Fixed in onCreate and never changed; it is both the listed directory and the LIKE prefix of
	 * the media-store query.
	 */
	String currentFolder;
	/**
	 * Codes 1 to 8 as SortOptionListener sets them; 0 and unknown codes sort date new-old.
	 */
	int sortOrder = 0;
	/**
	 * Set by showOptionsMenu for the item it was opened on and read by FileOptionClickListener.
	 */
	boolean isFavorite = false;
	/**
	 * Opened in onCreate; it supplies the resume table as well as the favourites.
	 */
	DatabaseAdapter favoritesDb;
	private Map<String, Integer> resumePositions = new HashMap<String, Integer>();
	/**
	 * Both media-store maps are keyed by absolute path, the same form as filePaths, so lookups by
	 * a File's getAbsolutePath find them.
	 */
	private Map<String, Long> videoIds = new HashMap<String, Long>();
	private Map<String, Long> videoDurations = new HashMap<String, Long>();
	/**
	 * One worker for the activity's whole life; every new adapter is given this same instance.
	 */
	private ThumbnailLoader thumbnailLoader;
	/**
	 * Kept so the next message can cancel it.
	 */
	private Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_video_files);
		favoritesDb = new DatabaseAdapter(this);
		favoritesDb.open();

		// Started once here, before setupAdapter gives it to an adapter.
		thumbnailLoader = new ThumbnailLoader(new Handler(), this);
		thumbnailLoader.setListener(new ThumbnailViewSetter(this));
		thumbnailLoader.start();
		thumbnailLoader.getLooper();

		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.video_files_root_linearlayout);
		// The stored colour string goes through Color.parseColor, which throws
		// IllegalArgumentException for a string it cannot parse.
		rootLayout.setBackgroundColor(Color.parseColor(((Application) getApplicationContext()).getBackgroundColor()));
		findViewById(R.id.video_files_sortBTN).setOnClickListener(new ListFilesClickListener(this));
		findViewById(R.id.video_files_searchBTN).setOnClickListener(new SearchButtonClickListener(this));
		listView = (ListView) findViewById(R.id.video_files_listview);
		listView.setEmptyView(findViewById(R.id.video_files_empty_view));
		listView.setRecyclerListener(new ThumbnailRecycleListener3(this));
		listView.setOnItemClickListener(new ItemClickListener4(this));
		listView.setOnItemLongClickListener(new VideoLongClickListener(this));

		// "fromVideoFolders" is the String "true" and fileFullPathStr is then the folder itself;
		// from the other lists fileFullPathStr is a video and titleStr its file name.
		Intent intent = getIntent();
		String fileFullPathStr = intent.getStringExtra("fileFullPathStr");
		String titleStr = intent.getStringExtra("titleStr");
		// For example "/sdcard/Movies/a.mp4" from another list gives currentFolder
		// "/sdcard/Movies" and the title "Movies". Without "fromVideoFolders", a null path makes
		// new File throw NullPointerException.
		currentFolder = "true".equals(intent.getStringExtra("fromVideoFolders")) ? fileFullPathStr : new File(fileFullPathStr).getParent();
		setTitle(new File(currentFolder).getName());

		// Durations are loaded first, because sort codes 7 and 8 read them.
		loadVideoDurations();
		loadFolder(currentFolder, sortOrder);
		loadResumePositions();
		loadFavorites();
		setupAdapter();
		// The opened video is found by file name in the sorted list, and its row is selected in a
		// task posted to run after onCreate returns.
		if (titleStr != null && fileNames.indexOf(titleStr) >= 0) {
			listView.post(new DelayedSelectTask(this, fileNames.indexOf(titleStr)));
		}
	}

	/**
	 * Reloads on return, for example from the player, so resume and watched states are current.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Captured before setupAdapter, which puts the list back at its top. It is restored by
		// index, so if files were added or removed meanwhile, a different row can land there.
		int position = listView.getFirstVisiblePosition();
		loadVideoDurations();
		loadFolder(currentFolder, sortOrder);
		loadResumePositions();
		loadFavorites();
		setupAdapter();
		listView.post(new SelectPositionTask(this, position));
	}

	@Override
	protected void onDestroy() {
		// The adapter is detached first, because quit recycles the cached bitmaps.
		listView.setAdapter(null);
		// Pending thumbnail work is cancelled before the worker is stopped.
		thumbnailLoader.cancelPending();
		thumbnailLoader.quit();
		super.onDestroy();
	}

	/**
	 * Lists the folder's videos sorted by the given code into new lists, so an adapter still
	 * holding the old lists is not changed.
	 */
	void loadFolder(String folder, int order) {
		ArrayList<File> files = new ArrayList<File>();
		// listFiles gives null when the path is not a readable directory, and the list is then
		// simply empty.
		File[] list = new File(folder).listFiles(MediaUtils.createFilter());
		if (list != null) {
			Collections.addAll(files, list);
		}
		Comparator comparator;
		// Codes as the sort dialog maps them: 1 name A-Z, 2 name Z-A, 3 size small-big, 4 size
		// big-small, 5 date old-new, 6 date new-old, 7 length short-long, 8 length long-short.
		switch (order) {
		case 1:
			comparator = new FileNameComparator(this);
			break;
		case 2:
			comparator = new FileNameComparator2(this);
			break;
		case 3:
			comparator = new FileSizeAscComparator(this);
			break;
		case 4:
			comparator = new FileSizeDescComparator(this);
			break;
		case 5:
			comparator = new FileModifiedComparator(this);
			break;
		case 6:
			comparator = new DateNewOldComparator(this);
			break;
		case 7:
			comparator = new AscendingFieldComparator(this);
			break;
		case 8:
			comparator = new DescendingFieldComparator(this);
			break;
		default:
			comparator = new FileDateDescComparator(this);
			break;
		}
		// Collections.sort is stable, so files that compare equal keep the order listFiles
		// returned.
		Collections.sort(files, comparator);
		// All three lists are rebuilt from the same sorted array, so index i names the same file
		// in each.
		fileObjects = files;
		fileNames = new ArrayList<String>();
		filePaths = new ArrayList<String>();
		for (File file : files) {
			fileNames.add(file.getName());
			filePaths.add(file.getAbsolutePath());
		}
	}

	/**
	 * Duration in milliseconds of a File from fileObjects, 0 when the media store has none.
	 */
	long getDuration(Object file) {
		// The argument must be a File, or the cast throws ClassCastException. Videos the media
		// store has not indexed sort as length 0.
		Long duration = videoDurations.get(((File) file).getAbsolutePath());
		return duration == null ? 0L : duration.longValue();
	}

	/**
	 * Reads the media store ids and durations of the current folder's videos, keyed by path.
	 */
	void loadVideoDurations() {
		// New maps rather than clear(), so the current adapter keeps its maps until setupAdapter
		// replaces it.
		videoIds = new HashMap<String, Long>();
		videoDurations = new HashMap<String, Long>();
		String[] columns = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION };
		// loadInBackground is called directly, so the query runs on the calling thread. The
		// pattern "/sdcard/Movies/%" also matches videos in subfolders, and those extra entries
		// are never looked up.
		Cursor cursor = new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
				MediaStore.Video.Media.DATA + " LIKE ?", new String[] { currentFolder + "/%" }, null).loadInBackground();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Normalised with getAbsolutePath so the key equals the form used in filePaths.
				String path = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))).getAbsolutePath();
				videoIds.put(path, cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
				videoDurations.put(path, cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
			}
			cursor.close();
		}
	}

	/**
	 * Maps each video path to its stored resumeFrom value; 123456789 means watched to the end.
	 */
	void loadResumePositions() {
		// If a path has more than one row, the last row read wins in the map.
		Cursor cursor = favoritesDb.getResumeCursor();
		resumePositions = new HashMap<String, Integer>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					resumePositions.put(cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo")),
							cursor.getInt(cursor.getColumnIndex("resumeFrom")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
	}

	/**
	 * Rebuilds favoritePaths as a new list, in the order the database cursor returns the rows.
	 */
	void loadFavorites() {
		Cursor cursor = favoritesDb.getFavoritesCursor();
		favoritePaths = new ArrayList<String>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				favoritePaths.add(cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo")));
			}
			cursor.close();
		}
	}

	/**
	 * Builds a new adapter on the current lists and maps; the "n/N" count is fixed per adapter.
	 */
	void setupAdapter() {
		// Every setter gets the maps the latest loads built; an adapter built before a reload
		// keeps showing the old data.
		adapter = new VideoFileAdapter(this, R.layout.custom_list_item_video_file, fileNames, filePaths, fileObjects, currentFolder, 0);
		adapter.setThumbnailLoader(thumbnailLoader);
		adapter.setFavoritePaths(favoritePaths);
		adapter.setResumePositions(resumePositions);
		adapter.setVideoIds(videoIds);
		adapter.setDurations(videoDurations);
		// setAdapter scrolls back to the top, which is why the callers post a selection task
		// afterwards.
		listView.setAdapter(adapter);
	}

	/**
	 * The position must index filePaths in its current sort order, since the player receives that
	 * same list.
	 */
	void playVideo(int position) {
		Intent intent = new Intent(this, PigoVPMediaPlayer.class);
		// The whole folder list is passed so the player can move to the neighbouring videos.
		intent.putExtra("fileFullPathStrArr", filePaths);
		intent.putExtra("positionInt", position);
		startActivity(intent);
	}

	/**
	 * Cancelling the last toast makes quick repeated actions show only the newest message instead
	 * of queueing them.
	 */
	void showToast(String message) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Options on long press; "go to video folder" is hidden, since this is the folder.
	 */
	void showOptionsMenu(View view, int position) {
		View alertDialogLayout = LayoutInflater.from(this).inflate(R.layout.video_options_menu, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setView(alertDialogLayout);
		builder.setOnCancelListener(new DialogCancelListener(this, view));
		// The style is applied to the builder's context theme before create, so the dialog built
		// from it takes the style.
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

		alertDialogLayout.findViewById(R.id.options_go_to_video_folderTV).setVisibility(View.GONE);
		TextView fileInfoTV = (TextView) alertDialogLayout.findViewById(R.id.options_file_infoTV);
		fileInfoTV.setOnClickListener(new FileDetailsClickListener(this, alertDialog, view, position));

		TextView favMarkTV = (TextView) alertDialogLayout.findViewById(R.id.options_mark_unmark_favoriteTV);
		// Kept in the field, so FileOptionClickListener sees the state of the item for which the
		// menu was last opened.
		isFavorite = favoritePaths.contains(filePaths.get(position));
		favMarkTV.setText(isFavorite ? "Unmark Favorite" : "Mark as Favorite");
		favMarkTV.setOnClickListener(new FileOptionClickListener(this, position, alertDialog, view));

		TextView renameTV = (TextView) alertDialogLayout.findViewById(R.id.options_renameTV);
		renameTV.setOnClickListener(new RenameFileClickListener(this, position, alertDialog, view));

		TextView deleteTV = (TextView) alertDialogLayout.findViewById(R.id.options_deleteTV);
		deleteTV.setOnClickListener(new FavoriteDeleteCheckListener(this, view, position, alertDialog));

		TextView shareTV = (TextView) alertDialogLayout.findViewById(R.id.options_shareTV);
		shareTV.setOnClickListener(new ShareVideoClickListener(this, alertDialog, view, position));
	}

	/**
	 * The sort dialog, pre-checked by this screen's codes (see SortOptionListener).
	 */
	void showSortOptions() {
		View alertDialogLayout = LayoutInflater.from(this).inflate(R.layout.video_list_sort_options, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setView(alertDialogLayout);
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

		RadioGroup sortOptionsRG = (RadioGroup) alertDialogLayout.findViewById(R.id.sort_optionsRG);
		RadioButton nameAz = (RadioButton) alertDialogLayout.findViewById(R.id.sort_by_name_azRB);
		RadioButton nameZa = (RadioButton) alertDialogLayout.findViewById(R.id.sort_by_name_zaRB);
		RadioButton sizeSmallBig = (RadioButton) alertDialogLayout.findViewById(R.id.sort_by_size_small_bigRB);
		RadioButton sizeBigSmall = (RadioButton) alertDialogLayout.findViewById(R.id.sort_by_size_big_smallRB);
		RadioButton dateOldNew = (RadioButton) alertDialogLayout.findViewById(R.id.sort_by_date_old_newRB);
		RadioButton dateNewOld = (RadioButton) alertDialogLayout.findViewById(R.id.sort_by_date_new_oldRB);
		RadioButton lengthShortLong = (RadioButton) alertDialogLayout.findViewById(R.id.sort_by_length_short_longRB);
		RadioButton lengthLongShort = (RadioButton) alertDialogLayout.findViewById(R.id.sort_by_length_long_shortRB);

		// Checked before the listener is attached, so this is not taken as a choice.
		RadioButton[] byCode = { dateNewOld, nameAz, nameZa, sizeSmallBig, sizeBigSmall, dateOldNew, dateNewOld, lengthShortLong, lengthLongShort };
		// Index 0 is the fallback. For example, sortOrder 0 or 9 checks dateNewOld through index
		// 0, and 6 checks the same button through index 6.
		byCode[sortOrder >= 1 && sortOrder <= 8 ? sortOrder : 0].setChecked(true);

		sortOptionsRG.setOnCheckedChangeListener(new SortOptionListener(this, nameAz, nameZa, sizeSmallBig, sizeBigSmall,
				dateOldNew, dateNewOld, lengthShortLong, lengthLongShort, alertDialog));
	}

	void showFileDetails(File file) {
		String fileNameStr = file.getName();
		// For "clip.final.mp4" the name shown is "clip.final" and the format "mp4". For "README",
		// mid is -1, so the whole name shows and the format is empty.
		int mid = fileNameStr.lastIndexOf(".");
		View detailsView = View.inflate(this, R.layout.video_file_details, null);
		((TextView) detailsView.findViewById(R.id.video_name_TV)).setText(mid < 0 ? fileNameStr : fileNameStr.substring(0, mid));
		((TextView) detailsView.findViewById(R.id.video_format_TV)).setText(mid < 0 ? "" : fileNameStr.substring(mid + 1));
		((TextView) detailsView.findViewById(R.id.video_path_TV)).setText(file.getParent() + "/");
		((TextView) detailsView.findViewById(R.id.video_modified_TV)).setText(VideoListFragment.formatDate(file.lastModified()));
		((TextView) detailsView.findViewById(R.id.video_size_TV)).setText(String.format("%.2f", file.length() / 1024f / 1024f) + "mb");

		// MediaPlayer.create gives null for a file it cannot open; length and dimensions then stay
		// empty.
		MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.parse(file.getAbsolutePath()));
		if (mediaPlayer != null) {
			((TextView) detailsView.findViewById(R.id.video_length_TV)).setText(MediaUtils.formatTime(mediaPlayer.getDuration()));
			((TextView) detailsView.findViewById(R.id.video_dimensions_TV)).setText("Width:" + mediaPlayer.getVideoWidth() + " " + "Height:" + mediaPlayer.getVideoHeight());
			// Released as soon as the length and size are read, since the player is only needed
			// for those values.
			mediaPlayer.release();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setView(detailsView);
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		builder.setPositiveButton("Ok", new DismissClickListener2(this));
		builder.create().show();
	}

	/**
	 * Rename keeps the extension; both File arguments of the listener are the original file, whose
	 * path keys the database rows.
	 */
	void showRenameDialog(File file, int position) {
		String fileNameStr = file.getName();
		int mid = fileNameStr.lastIndexOf(".");
		// The extension is split off the same way as in showFileDetails and handed to the
		// listener, so the user edits only the base name.
		String format = mid < 0 ? "" : fileNameStr.substring(mid + 1);

		View renameView = View.inflate(this, R.layout.rename_file, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Rename");
		builder.setCancelable(true);
		EditText videoNameET = (EditText) renameView.findViewById(R.id.dialog1Edittext);
		videoNameET.setText(mid < 0 ? fileNameStr : fileNameStr.substring(0, mid));
		videoNameET.requestFocus();
		// The cursor is placed after the last character of the name.
		videoNameET.setSelection(videoNameET.getText().length());
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the soft keyboard up, since the text field already has focus as the dialog opens.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		builder.setView(renameView);
		builder.setPositiveButton("Done", new RenameClickListener2(this, videoNameET, file.getParent() + "/", format, file, file, position));
		builder.setNegativeButton("Cancel", new DismissKeyboardListener(this, videoNameET));
		AlertDialog renameAlert = builder.create();
		// The watcher needs the dialog object, so it is added only after create and before show.
		videoNameET.addTextChangedListener(new NameValidationWatcher2(this, renameAlert, videoNameET));
		renameAlert.show();
	}

	void confirmDelete(int position) {
		// The name is read before the dialog opens and handed to the listener together with the
		// position.
		String name = fileNames.get(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete");
		builder.setMessage("Are you sure you want to delete-\"" + name + "\"?");
		builder.setPositiveButton("OK", new DeleteClickListener2(this, position, name));
		builder.setNegativeButton("Cancel", new CancelClickListener(this));
		builder.create().show();
	}

	void markFavorite(File file, int position) {
		// Only a result of 1 or more counts as stored; otherwise there is no toast and no reload.
		if (favoritesDb.addFavorite(file.getAbsolutePath()) >= 1) {
			showToast("Marked as a Favorite Video");
			refreshFavorites(position);
		}
	}

	void unmarkFavorite(File file, int position) {
		// Same rule as markFavorite: a result below 1 leaves the list and its stars as they were.
		if (favoritesDb.removeFavorite(file.getAbsolutePath()) >= 1) {
			showToast("Unmarked as a Favorite Video");
			refreshFavorites(position);
		}
	}

	/**
	 * The star and the delete guard both read favoritePaths, so it is reloaded before the rows.
	 */
	private void refreshFavorites(int position) {
		// The rows are rebuilt at the same position, and the file lists are kept as they are, so
		// the order does not change.
		loadFavorites();
		setupAdapter();
		listView.post(new SelectPositionTask(this, position));
	}
}
