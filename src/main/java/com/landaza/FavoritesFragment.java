/*
 * Shows the favorite videos as a list and runs the actions on each entry. Paths come from the
 * favorites table, rows whose file is gone are pruned from that table, and the list is shown in
 * reverse cursor order; resume offsets are read into a map for the adapter. A long press opens an
 * options dialog whose entries are handled by small listener classes that call back into this
 * fragment's package-level fields and methods. After a change to the table or a file, reloadList
 * builds a fresh adapter and scrolls to a row. A thumbnail loader is started in onCreate and quit
 * in onDestroy.
 */
package com.landaza;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landaza.common.DatabaseAdapter;
import com.landaza.common.MediaUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FavoritesFragment extends Fragment {
	/**
	 * Opened in onCreate and shared with the listener classes for favorite, resume and
	 * recently-watched updates.
	 */
	DatabaseAdapter dbHelper;
	Activity activity;
	ListView listView;
	/**
	 * Shared cursor reused by the loaders and the listeners; each user in these files closes it
	 * right after reading it.
	 */
	Cursor cursor;
	/**
	 * Paths in display order; every listener position indexes into it, so it must match the list
	 * the current adapter shows.
	 */
	ArrayList filePaths;
	/**
	 * Maps a video path to its stored "resumeFrom" value.
	 */
	private Map resumePositions;
	private VideoListAdapter adapter;
	private LinearLayout rootLayout;
	private ThumbnailLoader thumbnailLoader;
	private TextView noFavoritesView;
	private Toast toast;
	/**
	 * Set each time the options menu opens and read by FavoriteToggleListener to choose between
	 * mark and unmark.
	 */
	boolean isFavorite = false;
	/**
	 * Formats epoch milliseconds in the default time zone as year/month/day-hour:minute:second on
	 * a 24-hour clock, with a new formatter per call.
	 */
	public static String formatDate(long timeStamp){
		SimpleDateFormat  sdf = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(timeStamp);
		return sdf.format(calendar.getTime());
	}
	// gets All the favorite files
	private void loadFavoriteFiles() {
		// If the cursor is null, filePaths stays empty and the no-favorites view keeps its
		// previous visibility.
		cursor = dbHelper.getFavoritesCursor();
		filePaths = new ArrayList(0);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					String fileFullPath = cursor
							.getString(cursor
									.getColumnIndex("fullPathOfTheVideo"));
					// A favorite whose file no longer exists is removed from the table, so each
					// load also prunes the table.
					if (new File(fileFullPath).exists()) {
						filePaths.add(fileFullPath);
					} else {
						dbHelper.removeFavorite(fileFullPath);
					}

				} while (cursor.moveToNext());
			}
			if(filePaths.size()>=1){
			noFavoritesView.setVisibility(View.GONE);
			}else{
			noFavoritesView.setVisibility(View.VISIBLE);
			}
			cursor.close();
		}
		// Reversed copy, so cursor rows A, B, C are listed as C, B, A.
		ArrayList tempList = new ArrayList(filePaths);
		Collections.reverse(tempList);
		filePaths = tempList;
		// The adapter must already exist; reloadList creates a new one before calling this.
		adapter.setFilePaths(filePaths);
	}

	// plays video on a Click
	void playVideo(int position) {
		// The player receives the whole path list plus the index to start from.
		final Intent intent = new Intent(activity, PigoVPMediaPlayer.class);
		intent.putExtra("fileFullPathStrArr", filePaths);
		intent.putExtra("positionInt", position);
		startActivity(intent);
	}

	/**
	 * Builds the long-press dialog for one row; each entry gets a listener holding the dialog, the
	 * row view and the position, so it can close the dialog and reset the row's cyan highlight.
	 */
	void showOptionsMenu(final View view, final int position) {
		final View vwDialog = LayoutInflater.from(activity).inflate(
				R.layout.video_options_menu, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		builder.setView(vwDialog);
		// Back or an outside touch cancels the dialog, and OptionsCancelListener then resets the
		// row background.
		builder.setOnCancelListener(new OptionsCancelListener(FavoritesFragment.this, view));
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		
		final AlertDialog dialog = builder.create();
		
		dialog.show();
		
		TextView goToVideo_FolderTV = (TextView) vwDialog
				.findViewById(R.id.options_go_to_video_folderTV);
		goToVideo_FolderTV.setOnClickListener(new GoToFolderListener(FavoritesFragment.this, dialog, view, position));
		TextView fileInfoTV = (TextView) vwDialog
				.findViewById(R.id.options_file_infoTV);
		fileInfoTV.setOnClickListener(new FileInfoOptionListener(FavoritesFragment.this, dialog, view, position));

		TextView markUnmarkFavoriteTV = (TextView) vwDialog
				.findViewById(R.id.options_mark_unmark_favoriteTV);
		// A count of exactly one marks the path as a favorite; both the label and isFavorite
		// follow that check.
		cursor = dbHelper.findFavorite((String)filePaths.get(position));
		if(cursor.getCount()==1){
			isFavorite=true;
			markUnmarkFavoriteTV.setText("Unmark Favorite");
		}else{
			isFavorite=false;
			markUnmarkFavoriteTV.setText("Mark as Favorite");
		}
		cursor.close();
		markUnmarkFavoriteTV.setOnClickListener(new FavoriteToggleListener(FavoritesFragment.this, position, dialog, view));

		TextView renameTV = (TextView) vwDialog
				.findViewById(R.id.options_renameTV);
		renameTV.setOnClickListener(new RenameOptionListener(FavoritesFragment.this, position, dialog, view));

		TextView deleteTV = (TextView) vwDialog
				.findViewById(R.id.options_deleteTV);
		deleteTV.setOnClickListener(new DeleteOptionListener(FavoritesFragment.this, position, dialog, view));
		
		TextView shareTV = (TextView) vwDialog.findViewById(R.id.options_shareTV);
		shareTV.setOnClickListener(new ShareOptionListener(FavoritesFragment.this, dialog, view, position));
	}

	// Shows file details
	void showFileDetails(String fileFullPath) {

		// Splits the path into folder, base name and extension; for /sdcard/Movies/clip.mp4 that
		// gives folder /sdcard/Movies/, name clip and format mp4.
		File fileObject = new File(fileFullPath);

		String fileLocationStr = fileObject.getParent() + "/";
		String fullFileName = fileObject.getName();

		// For a name without a dot the extension is empty and the name is the whole file name.
		int startOfExtension = fullFileName.lastIndexOf(".");
		String fileExtFormat = startOfExtension < 0 ? "" : fullFileName.substring(startOfExtension + 1,
				fullFileName.length());

		String fileNameStr = startOfExtension < 0 ? fullFileName : fullFileName.substring(0, startOfExtension);
		
		final View vwDialog = View.inflate(activity, R.layout.video_file_details,
				null);
		TextView videoNameTV = (TextView) vwDialog.findViewById(R.id.video_name_TV);
		TextView videoFormatTV = (TextView) vwDialog.findViewById(R.id.video_format_TV);
		TextView videoPathTV = (TextView) vwDialog.findViewById(R.id.video_path_TV);
		TextView videoModifiedTV = (TextView) vwDialog.findViewById(R.id.video_modified_TV);
		TextView videoSizeTV = (TextView) vwDialog.findViewById(R.id.video_size_TV);
		TextView videoLengthTV = (TextView) vwDialog.findViewById(R.id.video_length_TV);
		TextView videoDimensionTV = (TextView) vwDialog.findViewById(R.id.video_dimensions_TV);
		
		//Video nameStr
		videoNameTV.setText(fileNameStr);
		videoFormatTV.setText(fileExtFormat);
		videoPathTV.setText(fileLocationStr);
		String lastModifiedStr = formatDate(Long.valueOf(fileObject.lastModified()));
		videoModifiedTV.setText(lastModifiedStr);
		
		// Bytes divided twice by 1024 with two decimals; 5,242,880 bytes gives 5.00.
		String videoSize=String.format("%.2f", (Float.valueOf(fileObject.length())/1024/1024));
		videoSizeTV.setText(videoSize+"mb");
		
		// MediaPlayer.create returns null when the file cannot be opened; length and dimensions
		// then stay empty.
		MediaPlayer mp  = MediaPlayer.create(activity, Uri.parse(fileFullPath));
		if (mp != null) {
			// getDuration is in milliseconds and is formatted by MediaUtils.formatTime.
			videoLengthTV.setText(MediaUtils.formatTime(mp.getDuration()));
			int width=mp.getVideoWidth();
			int height=mp.getVideoHeight();
			videoDimensionTV.setText("Width:"+width+" Height:"+height);
		
			// The player is opened only to read metadata and is released right after.
			mp.release();
		}

		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		builder.setView(vwDialog);
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		builder.setPositiveButton("Ok", new DismissDialogListener(FavoritesFragment.this));
		builder.create().show();
	}

	// marks the video as a Favorite video
	void markFavorite(String path, int position) {
		File file = new File(path);
		// The return of addFavorite is taken as the new row id; a value below 1 counts as failure
		// and leaves the list and toast unchanged.
		long id=dbHelper.addFavorite(path);
		if (id>=1) {
			showToast("Marked as a Favorite Video");
			reloadList(position);
		}
	}

	// get not completed video resume positions
	private void loadResumePositions() {
		// If two rows share a path, the later row's offset overwrites the earlier one in the map.
		cursor = dbHelper.getResumeCursor();
		resumePositions = new HashMap();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					resumePositions.put(
							cursor.getString(cursor
									.getColumnIndex("fullPathOfTheVideo")),
							cursor.getInt(cursor.getColumnIndex("resumeFrom")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		adapter.setResumeMap(resumePositions);
	}

	void reloadList(int position) {
		// A fresh adapter is filled by both loaders before it is attached; the scroll is posted so
		// setSelection runs on a later pass of the main thread's queue, after the new adapter is
		// set.
		adapter = new VideoListAdapter(activity);
		loadFavoriteFiles();
		loadResumePositions();
		// The thumbnail loader must be set again because the adapter is new.
		adapter.setThumbnailSetter(thumbnailLoader);
		listView.setAdapter(adapter);
		listView.post(new InitialScrollRunnable(FavoritesFragment.this, position));
	}

	void showToast(String message) {
		// Cancelling the previous toast makes a new message replace it at once instead of waiting
		// behind it.
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	// unmarks the video as a Favorite in the database
	final void unmarkFavorite(String path, final int position) {
		File file = new File(path);
		// Fewer than one removed row means the path was not a favorite, and nothing else happens.
		long removedRows=dbHelper.removeFavorite(file.getAbsolutePath());
		if (removedRows>=1) {
			showToast("Unmarked as a Favorite Video");
			reloadList(position);
			// Queues a second selection of the same row after the one reloadList already posted.
			listView.post(new UnmarkScrollRunnable(FavoritesFragment.this, position));
		}
	}

	// helper method used for the Rename option
	final void showRenameDialog(final String fileFullPath,
			final int position) {
		// Same name split as showFileDetails; only the base name is edited, and RenameOkListener
		// adds the extension back.
		File fileObject = new File(fileFullPath);

		String fileLocation = fileObject.getParent() + "/";
		String fullFileName = fileObject.getName();

		int startOfExtension = fullFileName.lastIndexOf(".");
		String fileExtFormat = startOfExtension < 0 ? "" : fullFileName.substring(startOfExtension + 1,
				fullFileName.length());

		String fileNameStr = startOfExtension < 0 ? fullFileName : fullFileName.substring(0, startOfExtension);

		final View vwDialog = View
				.inflate(activity, R.layout.rename_file, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Rename");
		builder.setCancelable(true);
		final EditText etDialog = (EditText) vwDialog
				.findViewById(R.id.dialog1Edittext);
		etDialog.setText(fileNameStr);
		etDialog.requestFocus();
		etDialog.setSelection(etDialog.getText().length());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the soft keyboard open for the edit field; the Done and Cancel listeners both
		// hide it again.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

		builder.setView(vwDialog);
		builder.setPositiveButton("Done", new RenameOkListener(FavoritesFragment.this, etDialog, fileLocation, fileExtFormat, fileObject, fileFullPath, position));
		builder.setNegativeButton("Cancel", new RenameCancelListener(FavoritesFragment.this, etDialog));
		AlertDialog dialog = builder.create();

		// The watcher needs the created dialog to toggle its Done button, so it is added after
		// create and before show.
		etDialog.addTextChangedListener(new RenameTextWatcher(FavoritesFragment.this, dialog, etDialog));

		dialog.show();
	}

	// helper method used for the Delete option
	final void showDeleteDialog(String path, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Delete");
		File file = new File(path);
		builder.setMessage("Are you sure you want to delete-\""
				+ file.getName() + "\"?");
		// The confirm listener gets both the File, for the disk delete, and the path, for the
		// media store row.
		builder.setPositiveButton("OK", new DeleteOkListener(FavoritesFragment.this, file, path, position));
		builder.setNegativeButton("Cancel", new DeleteCancelListener(FavoritesFragment.this));
		builder.create().show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Without this, onCreateOptionsMenu is not called for this fragment.
		setHasOptionsMenu(true);
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
		dbHelper = new DatabaseAdapter(activity);
		dbHelper.open();

		// Created here because onCreateView's loaders call setFilePaths and setResumeMap on it.
		adapter = new VideoListAdapter(activity);

		// The Handler is made on the thread running onCreate; thumbnails the loader produces are
		// handed to ThumbnailCallback2.
		thumbnailLoader = new ThumbnailLoader(new Handler(), activity);
		adapter.setThumbnailSetter(thumbnailLoader);
		thumbnailLoader.setListener(new ThumbnailCallback2(FavoritesFragment.this));
		thumbnailLoader.start();
		thumbnailLoader.getLooper();

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragments_options_menu, menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_favorite_videos,
				container, false);

		rootLayout = (LinearLayout) view
				.findViewById(R.id.favorite_videos_root_linearlayout);
		// The background color string from the Application object is parsed with Color.parseColor.
		rootLayout.setBackgroundColor(Color
				.parseColor(((Application) activity.getApplicationContext())
						.getBackgroundColor()));

		noFavoritesView = (TextView) view.findViewById(R.id.no_fav_videoTV);

		listView = (ListView) view.findViewById(R.id.favorite_videos_listview);

		// Clears the thumbnail of rows moved to the scrap heap.
		listView.setRecyclerListener(new ThumbnailRecycleListener2(FavoritesFragment.this));
		listView.setOnItemClickListener(new ItemClickListener(FavoritesFragment.this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(FavoritesFragment.this));

		// Both lists are loaded before the adapter is attached, so the first layout already has
		// data.
		loadFavoriteFiles();
		loadResumePositions();
		listView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onDestroy() {
		thumbnailLoader.quit();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Detaching the adapter and cancelling pending thumbnail work stop results being delivered
		// to row views of the destroyed layout.
		listView.setAdapter(null);
		thumbnailLoader.cancelPending();
		super.onDestroyView();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.fragments_action_search:
			// Starts the search screen by action string.
			Intent searchIntent = new Intent("com.landaza.search.VideoSearchActivity");
			startActivity(searchIntent);
			result = true;
			break;
		case R.id.fragments_action_open_drawer:
			// Toggles the drawer; the cast requires this fragment to be hosted by
			// ActivityMain_NavigationDrawer.
			if(!((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.isDrawerOpen(Gravity.START)){
				((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.openDrawer(Gravity.START);
			}
			else{
				((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.closeDrawer(Gravity.START);
			}
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloads into the existing adapter each time the fragment starts, so changes made
		// elsewhere show on return.
		loadFavoriteFiles();
		loadResumePositions();
		adapter.notifyDataSetChanged();

	}
}
