/*
 * Lists the device's videos from MediaStore, ordered by one of eight sort orders and narrowed by
 * one of four filter modes that compare each path with resume values stored in a local database.
 * loadVideos rebuilds the index-aligned videos and videoPaths lists and pushes them to the
 * adapter. showListAt and applySortOrder wrap the lists in a fresh adapter, and onStart reloads on
 * every start. The options dialog and other dialogs hand small listener objects that call back
 * into this fragment's package-private methods and fields, such as isMarkedFavourite and cursor. A
 * thumbnail loader starts in onCreate and is quit in onDestroy.
 */
package com.landaza;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.landaza.common.DatabaseAdapter;
import com.landaza.common.MediaUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class VideoListFragment extends Fragment {

	/**
	 * Host activity, captured in onCreate and used as the Context for loaders, dialogs and toasts.
	 */
	Activity activity;
	private LinearLayout rootLayout;
	
	private VideoListAdapter2 adapter;
	private ThumbnailLoader thumbnailLoader;
	
	/**
	 * VideoInfo entries for the current sort and filter. Each loadVideos call replaces it with a
	 * new list, so a reference kept from before a reload still points to the old list.
	 */
	ArrayList videos = new ArrayList();
	/**
	 * Absolute paths in the same order as videos, filled at the end of loadVideos after any name
	 * sort. playVideo hands this whole list to the player.
	 */
	ArrayList videoPaths = new ArrayList();

	/**
	 * Opened in onCreate and used both for favourite lookups and for the resume values read by
	 * loadResumeMap.
	 */
	DatabaseAdapter favouritesDatabase;
	/**
	 * Scratch cursor shared by showOptionsDialog, loadResumeMap and DeleteClickListener. Each of
	 * them assigns, reads and closes it within one call.
	 */
	Cursor cursor;
	
	ListView listView;

	/**
	 * Set by showOptionsDialog for the video whose options are open, and read by
	 * FavouriteClickListener to choose between mark and unmark.
	 */
	boolean isMarkedFavourite = false;
	
	/**
	 * Last toast shown, kept so showToast can cancel it before showing the next.
	 */
	private Toast toast;

	private MenuItem sortItem;
    private View listContainer;
    private View progressBar;
    /**
     * Maps each video path to its stored resume value. loadResumeMap rebuilds it on each
     * loadVideos call, and the map is then passed to the adapter.
     */
    private Map resumeMap;

    /**
     * 1 name A-Z, 2 name Z-A, 3 date added new-old, 4 old-new, 5 duration long-short, 6
     * short-long, 7 size big-small, 8 small-big. loadVideos sorts any other value like 3.
     */
    int sortOrder = 3; // date new-old
	/**
	 * 1 keeps all videos; 2 keeps only videos whose resume value is 123456789; 3 keeps only videos
	 * with any other stored resume value; 4 keeps only videos with no stored resume value.
	 */
	int filterMode = 1; // all videos
    String sortLabel = "[New-Old]";
    String filterLabel = "All Videos";

	public VideoListFragment() {
	}

	/**
	 * Formats a millisecond timestamp in the default time zone as yyyy/MM/dd-HH:mm:ss. Each call
	 * builds its own SimpleDateFormat, so no formatter is shared between calls.
	 */
	public static String formatDate(long timeStamp) {
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeStamp);
		return formatter.format(calendar.getTime());
	}

    /**
     * Instantiates a new video list adapter. and
     * assign the adapter to listview and then scroll to the specified position
     * @param position
     */
    void showListAt(int position) {
        // The adapter is created before loadVideos because loadVideos ends with refreshList, which
        // pushes the new lists into whatever adapter is current.
        adapter = new VideoListAdapter2(this, activity);
        loadVideos(sortOrder);
        adapter.setVideos(videos);
        adapter.setVideoPaths(videoPaths);
        adapter.setThumbnailLoader(thumbnailLoader);
        adapter.setResumePositions(resumeMap);
        adapter.loadFavoritePaths();
        listView.setAdapter(adapter);
        // post defers the scroll until the list view works through its message queue, after the
        // new adapter has been set.
        listView.post(new ScrollToPositionRunnable(this, position));
    }

    /**
     * Show the options menu on long click of an item
     * @param view
     * @param position
     */
	void showOptionsDialog(final View view, final int position) {
		//Create an inflater to inflate the view
		LayoutInflater layoutInflater = LayoutInflater.from(activity);//or getActivity()
		View alertDialogLayout = layoutInflater.inflate(R.layout.video_options_menu, null);
		
		//Creating AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		//Add the inflated view to the AlertDialog
		builder.setView(alertDialogLayout);
		
		//Set a cancel listener for the item view
		builder.setOnCancelListener(new CancelBackgroundListener(this, view));
		
		//Apply no window boundaries theme to the dialog
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		
		//Create the dialog
		AlertDialog alertDialog = builder.create();
		// The dialog is shown first, then each option listener is handed this dialog and the
		// pressed row view.
		alertDialog.show();
		
		TextView go_to_video_folderTv = (TextView)alertDialogLayout.findViewById(R.id.options_go_to_video_folderTV);
		go_to_video_folderTv.setOnClickListener(new OpenFolderClickListener(this, alertDialog, view, position));
		
		TextView file_infoTV = (TextView)alertDialogLayout.findViewById(R.id.options_file_infoTV);
		file_infoTV.setOnClickListener(new FileInfoClickListener(this, alertDialog, view, position));
		
		TextView fav_markTV = (TextView)alertDialogLayout.findViewById(R.id.options_mark_unmark_favoriteTV);
		
		//for changing the name of the menu option depending on the fact, if already a fav, showing unmark fav
		cursor = favouritesDatabase.findFavorite(((VideoInfo) videos.get(position)).getPath());
        if (cursor.getCount() == 1) {
        	isMarkedFavourite = true;
        	fav_markTV.setText("Unmark Favorite");
        } else {
        	isMarkedFavourite = false;
        	fav_markTV.setText("Mark as Favorite");
        }
        cursor.close();
        fav_markTV.setOnClickListener(new FavouriteClickListener(this, position, alertDialog, view));

        TextView renameTV = (TextView)alertDialogLayout.findViewById(R.id.options_renameTV);
        renameTV.setOnClickListener(new RenameClickListener(this, position, alertDialog, view));

        TextView deleteTV = (TextView)alertDialogLayout.findViewById(R.id.options_deleteTV);
        deleteTV.setOnClickListener(new DeleteClickListener(this, position, alertDialog, view));
        
        TextView shareTV = (TextView)alertDialogLayout.findViewById(R.id.options_shareTV);
        shareTV.setOnClickListener(new ShareClickListener(this, alertDialog, view, position));

	}

    /**
     * Show file details
     * @param path
     */
    void showFileDetails(String path) {
		File file = new File(path);
		// The directory is shown with a trailing slash, e.g. /sdcard/Movies/.
		String directoryPath = file.getParent()+"/";
		String fileNameStr = file.getName();
		// With no dot, mid is -1: the format is empty and the name is the whole file name.
		int mid = fileNameStr.lastIndexOf(".");
		// Splits at the last dot: clip.v1.mp4 gives name clip.v1 and format mp4.
		String format = mid < 0 ? "" : fileNameStr.substring(mid + 1, fileNameStr.length());
		String videoName = mid < 0 ? fileNameStr : fileNameStr.substring(0, mid);
		
		View detailsView = View.inflate(activity, R.layout.video_file_details, null);
		TextView video_name_TV = (TextView)detailsView.findViewById(R.id.video_name_TV);
		TextView video_format_TV = (TextView)detailsView.findViewById(R.id.video_format_TV);
		TextView video_path_TV = (TextView)detailsView.findViewById(R.id.video_path_TV);
		TextView video_modified_TV = (TextView)detailsView.findViewById(R.id.video_modified_TV);
		TextView video_size_TV = (TextView)detailsView.findViewById(R.id.video_size_TV);
		TextView video_length_TV = (TextView)detailsView.findViewById(R.id.video_length_TV);
		TextView video_dimensions_TV = (TextView)detailsView.findViewById(R.id.video_dimensions_TV);

		video_name_TV.setText(videoName);
		video_format_TV.setText(format);
		video_path_TV.setText(directoryPath);
		long lastmod = file.lastModified();
		video_modified_TV.setText(formatDate(lastmod));
		// Converts bytes to megabytes by dividing twice by 1024: 5,242,880 bytes gives 5.00 and
		// the text 5.00mb. A missing file has length 0 and shows 0.00mb.
		float size_float = file.length() / 1024f / 1024f;
		String size_string = String.format("%.2f", size_float);
		video_size_TV.setText(size_string+"mb");
		//File related stuff executed
		
		//now extract the video dimensions and length of the video
		// MediaPlayer.create gives null for a file it cannot open; length and dimensions then stay
		// empty.
		MediaPlayer mediaPlayer = MediaPlayer.create(activity, Uri.parse(path));
		if (mediaPlayer != null) {
			// getDuration returns milliseconds; the long is narrowed to int before formatting.
			long length = mediaPlayer.getDuration();
			video_length_TV.setText(MediaUtils.formatTime((int) length));
			int videoW = mediaPlayer.getVideoWidth();
			int videoH = mediaPlayer.getVideoHeight();
			video_dimensions_TV.setText("Width:"+ videoW + " " + "Height:"+ videoH);
			// The player was created only to read duration and dimensions, so it is released right
			// after.
			mediaPlayer.release();
		}
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		builder.setView(detailsView);
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		// The Ok button only dismisses this dialog through OkDismissListener.
		builder.setPositiveButton("Ok", new OkDismissListener(this));

		final AlertDialog alert = builder.create();
		alert.show();

	}

    void onFavouriteMarked(String fullPathOfTheVideo, int position) {
    	
    	long addFavorite = 0;
    	File f = new File(fullPathOfTheVideo);
    	String fileNameStr = f.getName();
    	addFavorite = favouritesDatabase.addFavorite(fullPathOfTheVideo);
		// Only a result of 1 or more shows the toast and rebuilds the list. A lower value leaves
		// the list untouched and shows no message.
		if(addFavorite>=1){
			showToast("Marked as a Favorite Video");
			// showListAt builds a new adapter, so favourite paths are reloaded, then scrolls back
			// to the same position.
			showListAt(position);
		}		
	}

	/**
	 * Puts the sort and filter labels on two lines of the sort menu item. Until
	 * onCreateOptionsMenu runs, sortItem is null and this does nothing.
	 */
	final void updateSortTitle() {
		if(sortItem!=null){
			sortItem.setTitle(sortLabel + "\n" +filterLabel);
			sortItem.setTitleCondensed(sortLabel + "\n" +filterLabel);
		}
		
	}

	/**
	 * Does the same rebuild as showListAt, but records the new order first and posts no scroll.
	 */
	void applySortOrder(int order) {
		adapter = new VideoListAdapter2(this, activity);
		this.sortOrder = order;
		loadVideos(sortOrder);
        adapter.setVideos(videos);
        adapter.setVideoPaths(videoPaths);
        adapter.setThumbnailLoader(thumbnailLoader);
        adapter.setResumePositions(resumeMap);
        adapter.loadFavoritePaths();
		listView.setAdapter(adapter);
	}

	/**
	 * Cancelling the previous toast makes a new message replace it at once instead of waiting
	 * behind it.
	 */
	void showToast(String message) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	final void onFavouriteUnmarked(String fullPathOfTheVideo, int position) {
		long deleteId = 0;
		File file=new File(fullPathOfTheVideo);
		// Removal is keyed by the absolute form of the path. Paths in videos are already absolute,
		// because loadVideos stores getAbsolutePath.
		deleteId = favouritesDatabase.removeFavorite(file.getAbsolutePath());
	        // As with marking, only a result of 1 or more shows the toast and rebuilds the list at
	        // the same position.
	        if(deleteId>=1){
	        	showToast("Unmarked as a Favorite Video");
		        showListAt(position);
	        }
	}

    /**
     * Show the sort options in an alert dialog with radio button options
     */
	private void showSortDialog() {
		//Create an inflater to inflate the view
		LayoutInflater layoutInflater = LayoutInflater.from(activity);//or getActivity()
		View alertDialogLayout = layoutInflater.inflate(R.layout.video_list_sort_options, null);

		//Creating AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		//Add the inflated view to the AlertDialog
		builder.setView(alertDialogLayout);
		
		//Apply no window boundaries theme to the dialog
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		
		//Create the dialog
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		
	    RadioGroup sort_optionsRG = (RadioGroup)alertDialogLayout.findViewById(R.id.sort_optionsRG);
	    
	    RadioButton sort_by_name_azRB = (RadioButton)alertDialogLayout.findViewById(R.id.sort_by_name_azRB);
	    RadioButton sort_by_name_zaRB = (RadioButton)alertDialogLayout.findViewById(R.id.sort_by_name_zaRB);
	    RadioButton sort_by_date_new_oldRB = (RadioButton)alertDialogLayout.findViewById(R.id.sort_by_date_new_oldRB);
	    RadioButton sort_by_date_old_newRB = (RadioButton)alertDialogLayout.findViewById(R.id.sort_by_date_old_newRB);
	    RadioButton sort_by_length_long_shortRB = (RadioButton)alertDialogLayout.findViewById(R.id.sort_by_length_long_shortRB);
	    RadioButton sort_by_length_short_longRB = (RadioButton)alertDialogLayout.findViewById(R.id.sort_by_length_short_longRB);
	    RadioButton sort_by_size_big_smallRB = (RadioButton)alertDialogLayout.findViewById(R.id.sort_by_size_big_smallRB);
	    RadioButton sort_by_size_small_bigRB = (RadioButton)alertDialogLayout.findViewById(R.id.sort_by_size_small_bigRB);
		
	    // The button for the current sortOrder is checked before the change listener is attached,
	    // so this initial check never reaches the listener.
	    switch (sortOrder) {
		case 1:
		    sort_by_name_azRB.setChecked(true);
			break;
		case 2:
		    sort_by_name_zaRB.setChecked(true);
			break;
		case 3:
		    sort_by_date_new_oldRB.setChecked(true);
			break;
		case 4:
		    sort_by_date_old_newRB.setChecked(true);
			break;
		case 5:
		    sort_by_length_long_shortRB.setChecked(true);
			break;
		case 6:
		    sort_by_length_short_longRB.setChecked(true);
			break;
		case 7:
		    sort_by_size_big_smallRB.setChecked(true);
			break;
		case 8:
		    sort_by_size_small_bigRB.setChecked(true);
			break;

		// An out-of-range sortOrder checks name A-Z here, while loadVideos orders such a value by
		// date new-old.
		default:
		    sort_by_name_azRB.setChecked(true);
			break;
		}
	    
	    // The eight buttons are passed in the order of sort values 1 to 8, followed by the dialog.
	    sort_optionsRG.setOnCheckedChangeListener(new SortOrderChangeListener(this, sort_by_name_azRB, sort_by_name_zaRB,
                sort_by_date_new_oldRB, sort_by_date_old_newRB,
                sort_by_length_long_shortRB, sort_by_length_short_longRB,
                sort_by_size_big_smallRB, sort_by_size_small_bigRB,
                alertDialog));

	}

    /**
     * load the videos from content provider
     * @param order The ordering from 1 to 8, with 1 sort by name-az, with 3 sort by date-new old
     * and so on
     */
	void loadVideos(int order) {

		// Fresh lists on each call, so entries from an earlier load never mix with this one.
		videos = new ArrayList(); // initial videos are empty
		videoPaths = new ArrayList(); // initial videos are empty

		Cursor videosCursor = null;
		CursorLoader cursorLoader = null;
		
		// Only id, path, date added and duration are read. SIZE appears only in the ORDER BY of
		// orders 7 and 8.
		final String[] mediaCols = new String[] { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED,
				MediaStore.Video.Media.DURATION };
		String orderBy = null;
		
		// The order number picks the MediaStore ORDER BY clause; for example, 5 gives DURATION
		// DESC, longest first.
		switch (order) {
		case 1:
			orderBy = MediaStore.Video.Media.TITLE + " ASC";
			cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaCols, null, null,
	                orderBy);			
			break;
		case 2:
			orderBy = MediaStore.Video.Media.TITLE + " DESC";
			cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaCols, null, null,
	                orderBy);			
			break;
		case 3:
			orderBy = MediaStore.Video.Media.DATE_ADDED + " DESC";
			cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaCols, null, null,
	                orderBy);
			break;
		case 4:
			orderBy = MediaStore.Video.Media.DATE_ADDED + " ASC";
			cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaCols, null, null,
	                orderBy);			
			break;
		case 5:
			orderBy = MediaStore.Video.Media.DURATION + " DESC";
			cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaCols, null, null,
	                orderBy);			
			break;
		case 6:
			orderBy = MediaStore.Video.Media.DURATION + " ASC";
			cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaCols, null, null,
	                orderBy);			
			break;
		case 7:
			orderBy = MediaStore.Video.Media.SIZE + " DESC";
			cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaCols, null, null,
	                orderBy);			
			break;
		case 8:
			orderBy = MediaStore.Video.Media.SIZE +" ASC";
			cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaCols, null, null,
	                orderBy);
			break;

		// Any order outside 1 to 8 falls back to date added DESC and also overwrites the sort menu
		// item's title.
		default:
			orderBy = MediaStore.Video.Media.DATE_ADDED+ " DESC"; //default 3 new-old
			cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaCols, null, null,
	                orderBy);
			if(sortItem!=null){
				sortItem.setTitle("Sort By-\n[new-old]");
				sortItem.setTitleCondensed("Sort By-\n[new-old]");			
			}
			break;
		}
		
		//load the resume positions keyed by video path, used by the filter below
		loadResumeMap();
		
		// loadInBackground runs the query on the calling thread and returns the cursor. A null
		// result leaves count at 0, so the list ends up empty.
		videosCursor = cursorLoader.loadInBackground();

		try { //dataColumnIndex = column id for the video path
			int dataColumnIndex;
			int idColumnIndex;
			int count;
			int durationColumnIndex;
			int dateColumnIndex;
			if (videosCursor != null) {
				count = videosCursor.getCount();
				dataColumnIndex = videosCursor.getColumnIndex(MediaStore.Video.Media.DATA);
				idColumnIndex = videosCursor.getColumnIndex(MediaStore.Video.Media._ID);
				durationColumnIndex = videosCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
				dateColumnIndex = videosCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
			} else {
				count = 0;
				dataColumnIndex = 0;
				idColumnIndex = 0;
				durationColumnIndex = 0;
				dateColumnIndex = 0;
				
			}

			for (int i = 0; i < count; ++i) {
				videosCursor.moveToPosition(i);
				
				File file = new File(videosCursor.getString(dataColumnIndex));
				String videoPath = file.getAbsolutePath();
				
				// A continue inside this switch jumps to the next cursor row, leaving the video
				// out; break keeps it.
				switch (filterMode) {
				case 1:
					break;
				case 2:
					if(resumeMap.get(videoPath)!=null){
						// Mode 2 keeps a video only when its unboxed resume value equals
						// 123456789; a video with no entry is skipped as well.
						if((Integer)resumeMap.get(videoPath) != 123456789){
							continue;
						}
					}else{ //resume is null
						continue;
					}
					break;
				case 3:
					// Mode 3 is the reverse test, but it also skips videos with no entry, so only
					// stored values other than 123456789 remain.
					if(resumeMap.get(videoPath)!=null){
						if((Integer)resumeMap.get(videoPath) == 123456789){
							continue;
						}
					}else{ //resume is null
						continue;
					}
					break;
				case 4:
					// Mode 4 keeps only videos that have no resume entry at all.
					if(resumeMap.get(videoPath)!=null){
							continue;
					}
					break;
				default:
					break;
				}

				// MediaStore's DATE_ADDED is in seconds, so it is multiplied by 1000 for Date; for
				// example, 1,000 seconds becomes 1,000,000 ms.
				long dateAddedSecs = videosCursor.getLong(dateColumnIndex);
				java.util.Date mDate = new java.util.Date(dateAddedSecs*1000);
				SimpleDateFormat sfd =  new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss" );
				sfd.setTimeZone(TimeZone.getDefault());
				String dateAdded = sfd.format(mDate);
				VideoInfo videoInfo = new VideoInfo(); //a model for the content resolver
				videoInfo.setPath(file.getAbsolutePath());
				videoInfo.setTitle(file.getName());
				// The folder field receives the date added, formatted as yyyy/MM/dd HH:mm:ss in
				// the default time zone.
				videoInfo.setFolder(dateAdded);
				videoInfo.setSize(videosCursor.getLong(durationColumnIndex)); // actually duration
				videoInfo.setId(videosCursor.getInt(idColumnIndex));
				videos.add(videoInfo); //add to the ArrayList videos
			}
	        // refreshList runs before the finally block sorts the videos by name and fills
	        // videoPaths.
	        refreshList();

		} finally {
			// videosCursor is null when the query failed.
			if (videosCursor != null) {
				videosCursor.close();
			}
			
			//re-sort by name for orders 1 and 2, other orders keep the query's order
			if(videos.size()>0){
				if(order == 1){
					Collections.sort(videos, new AscendingNameComparator(this));
				}
				if(order == 2){
					Collections.sort(videos, new DescendingNameComparator(this));
				}
			}

			// Paths are copied after sorting, so index i in videoPaths names the same file as
			// index i in videos. RenameClickListener and playVideo index videoPaths.
			for (int i = 0; i < videos.size(); i++) {
				videoPaths.add(((VideoInfo)videos.get(i)).getPath());
			}

			
			
		}
	}

    /**
     * Show the rename dialog.
     * @param path the path of the video to rename
     * @param position in the list of the videos
     */
	final void showRenameDialog(final String path, final int position) {
		File file = new File(path);
		String directoryPath = file.getParent()+"/";
		String fileNameStr = file.getName();
		// Same split as showFileDetails: a name without a dot has an empty format.
		int mid = fileNameStr.lastIndexOf(".");
		String format = mid < 0 ? "" : fileNameStr.substring(mid + 1, fileNameStr.length());
		String videoName = mid < 0 ? fileNameStr : fileNameStr.substring(0, mid);
		
		
		View renameView = View.inflate(activity, R.layout.rename_file, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Rename");

		builder.setCancelable(true);
		
		final EditText nameInput = (EditText)renameView.findViewById(R.id.dialog1Edittext);
            // The field starts with only the base name; the extension is split off and passed to
            // the Done listener separately.
            nameInput.setText(videoName);
            nameInput.requestFocus();
            nameInput.setSelection(nameInput.getText().length()); //places the focus at the end
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open for the name field. The Cancel listener receives the same
        // field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


		builder.setView(renameView);

		builder.setPositiveButton("Done", new RenameVideoClickListener(this, nameInput, directoryPath, format, file, path));
	    
	    builder.setNegativeButton("Cancel", new HideKeyboardClickListener(this, nameInput));
		final AlertDialog renameAlert = builder.create();
		// The watcher is added after create because its constructor takes the finished
		// AlertDialog.
		nameInput.addTextChangedListener(new NameValidationWatcher(this, renameAlert, nameInput));

		renameAlert.show();
	}

    /**
     * Show the filter options in an alert dialog with radio button options
     */
	private void showFilterDialog() {
		//Create an inflater to inflate the view
		LayoutInflater layoutInflater = LayoutInflater.from(activity);//or getActivity()
		View alertDialogLayout = layoutInflater.inflate(R.layout.video_list_filter_options, null);
		
		//Creating AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		//Add the inflated view to the AlertDialog
		builder.setView(alertDialogLayout);
		
		//Apply no window boundaries theme to the dialog
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		
		//Create the dialog
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		
	    RadioGroup filter_optionsRG = (RadioGroup)alertDialogLayout.findViewById(R.id.filter_optionsRG);
	    
	    RadioButton filter_all_videosRB = (RadioButton)alertDialogLayout.findViewById(R.id.filter_all_videosRB);
	    RadioButton filter_watchedRB = (RadioButton)alertDialogLayout.findViewById(R.id.filter_watchedRB);
	    RadioButton filter_resumeRB = (RadioButton)alertDialogLayout.findViewById(R.id.filter_resumeRB);
	    RadioButton filter_not_yet_watchedRB = (RadioButton)alertDialogLayout.findViewById(R.id.filter_not_yet_watchedRB);
	    
	    // As in the sort dialog, the current mode's button is checked before the listener is
	    // attached, so this check does not reach it.
	    switch (filterMode) {
		case 1:
		    filter_all_videosRB.setChecked(true);
			break;
		case 2:
		    filter_watchedRB.setChecked(true);
			break;
		case 3:
		    filter_resumeRB.setChecked(true);
			break;
		case 4:
		    filter_not_yet_watchedRB.setChecked(true);
			break;

		default:
		    filter_all_videosRB.setChecked(true);
			break;
		}
	    
	    // The four buttons are passed in the order of filter modes 1 to 4, followed by the dialog.
	    filter_optionsRG.setOnCheckedChangeListener(new FilterChangeListener(this, filter_all_videosRB,
                filter_watchedRB, filter_resumeRB,
                filter_not_yet_watchedRB, alertDialog));

	}

	final void playVideo(int index) {

		Intent intent = new Intent(activity, PigoVPMediaPlayer.class);
		// The player receives every path in the current order plus the tapped index, so index must
		// refer to a position in videoPaths.
		intent.putExtra("fileFullPathStrArr", videoPaths);
		intent.putExtra("positionInt", index);
		startActivity(intent);
	}

	/**
	 * Nothing is deleted here: only the OK button's DeleteVideoClickListener receives the file,
	 * path and position, and Cancel goes to DismissClickListener.
	 */
	final void confirmDelete(final String path, final int position) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		builder.setTitle("Delete");

		File file = new File(path);
		String fileName = file.getName();

		// Only the file name, not the full path, appears in the quoted question.
		builder.setMessage("Are you sure you want to delete-\""+fileName+"\"?");

		builder.setPositiveButton("OK", new DeleteVideoClickListener(this, file, path, position));

		builder.setNegativeButton("Cancel", new DismissClickListener(this));

		builder.create().show();
	}
	
    private void loadResumeMap(){
    	// Rebuilds resumeMap from the database on each call. A path appearing in several rows
    	// keeps the last row's value, and a null cursor leaves the map empty.
    	cursor = favouritesDatabase.getResumeCursor();
    	resumeMap = new HashMap();
    	
		if(cursor!=null){
			
	    	// On an empty cursor moveToFirst is false and no entries are added.
	    	if (cursor.moveToFirst()) {
				do {
			    	resumeMap.put(
			    			cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo")),
			    			cursor.getInt(cursor.getColumnIndex("resumeFrom"))
			    			);
				}
				while (cursor.moveToNext());
			}
	    	
			cursor.close();
		}
    	
    }

	/**
	 * Called at the end of loadVideos. progressBar is null until onCreateView runs, and only after
	 * that are the progress bar hidden and the list container shown.
	 */
	public final void refreshList() {
		adapter.setVideos(videos);
		adapter.setVideoPaths(videoPaths);
        adapter.notifyDataSetChanged();
        
        if(progressBar!=null){
        	progressBar.setVisibility(View.GONE);
        	listContainer.setVisibility(View.VISIBLE);
        }
        
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// Other methods use activity as their Context, so they can only run after this assignment.
    	activity = getActivity();

    	//Initialize favorites db
    	favouritesDatabase = new DatabaseAdapter(activity);
    	// The database stays open for the fragment's lifetime; lookups and loadResumeMap all go
    	// through this one adapter.
    	favouritesDatabase.open();
        // An adapter exists from the start, so onCreateView can attach it before the first load.
        adapter = new VideoListAdapter2(this, activity);
        adapter.setVideos(videos);
        adapter.setVideoPaths(videoPaths);
        
		// The Handler is created on the thread running onCreate and given to the loader together
		// with the activity.
		thumbnailLoader = new ThumbnailLoader(new Handler(), activity);
        adapter.setThumbnailLoader(thumbnailLoader);
		// Results come back through ThumbnailCallback, which sets them only while the fragment is
		// visible.
		thumbnailLoader.setListener(new ThumbnailCallback(this));

		// Started here and quit only in onDestroy. onDestroyView merely cancels pending work, so
		// the loader outlives a recreated view.
		thumbnailLoader.start();
		thumbnailLoader.getLooper();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.all_videos_options_menu, menu);
        // sortItem exists only from this point on, so the title is refreshed now.
        sortItem = menu.findItem(R.id.sort_info);
        updateSortTitle();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_videos, container, false);
        rootLayout = (LinearLayout) view.findViewById(R.id.all_videos_root_linearlayout);
        // The cast requires the app's Application class. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, so the stored background color
        // must be a valid color string.
        rootLayout.setBackgroundColor(Color.parseColor(((Application) activity.getApplicationContext()).getBackgroundColor()));

		listContainer = view.findViewById(R.id.all_videos_listViewContainer);
		listView = (ListView) view.findViewById(R.id.all_videos_lietview);
		listView.setAdapter(adapter);
		// The empty view appears whenever the adapter has no rows, for example when a filter
		// matches no video.
		listView.setEmptyView(view.findViewById(R.id.all_videos_empty_media_view));
		listView.setRecyclerListener(new ThumbnailRecycleListener(this));
        progressBar = view.findViewById(R.id.progressBar);
		
		listView.setOnItemClickListener(new VideoItemClickListener(this));

		listView.setOnItemLongClickListener(new VideoItemLongClickListener(this));

		return view;
	}
    
    @Override
    public void onDestroy(){
		thumbnailLoader.quit();
    	super.onDestroy();
    }
    
    @Override 
    public void onDestroyView(){
    	// The adapter is detached and queued thumbnail work cancelled while the view is torn down.
    	listView.setAdapter(null);
		thumbnailLoader.cancelPending();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Known items are consumed here; any other id is passed to the superclass.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.all_videos_action_sort:
            	showSortDialog();
                break;
            case R.id.all_videos_action_filter:
            	showFilterDialog();
                break;
            case R.id.all_videos_action_search:
    		// The search screen is started by an action string rather than a class.
    		Intent searchIntent = new Intent("com.landaza.search.VideoSearchActivity");
    	    startActivity(searchIntent);
                break;
            case R.id.all_videos_action_open_drawer:
            	// The host activity must be ActivityMain_NavigationDrawer or the cast fails. The
            	// item toggles the start drawer: it opens when closed and closes when open.
            	if (!((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.isDrawerOpen(Gravity.START)) {
                    ((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.openDrawer(Gravity.START);
				} else {
					((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.closeDrawer(Gravity.START);
				}
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

	@Override
	public void onStart() {
		super.onStart();
        // Reloads on every start, so the list is rebuilt each time the fragment comes back. The
        // fresh resume map and favourite paths are then passed to the current adapter.
        loadVideos(sortOrder); 
        adapter.setResumePositions(resumeMap);
        adapter.loadFavoritePaths();

	}

}
