/*
 * Shows up to 25 videos from the media store, newest added first, each with a thumbnail. The
 * fragment owns the state that the listener classes reach into: activity, listView, videoPaths,
 * favoritesDb and the shared cursor. A long press opens an options dialog whose entries call back
 * into showFileDetails, markAsFavorite, unmarkFavorite, showRenameDialog, showDeleteDialog and
 * playVideo. Any change to files or favourites ends in bindAdapter, which reloads the store and
 * restores the scroll position. onCreate opens the database and starts the thumbnail loader,
 * onCreateView wires the list, onStart reloads, and the destroy callbacks detach the adapter and
 * stop the loader.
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
import android.widget.TextView;
import android.widget.Toast;

import com.landaza.common.DatabaseAdapter;
import com.landaza.common.MediaUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class RecentlyAddedVideosFragment extends Fragment{

	/**
	 * Created and started in onCreate, handed to every adapter, cancelled in onDestroyView and
	 * quit in onDestroy.
	 */
	private ThumbnailLoader thumbnailLoader ;
	
	/**
	 * videoItems and videoPaths are parallel lists in which index i in both describes the same
	 * video. loadRecentVideos replaces both with new objects, so the adapter has to be handed the
	 * new references each time.
	 */
	private ArrayList videoItems = new ArrayList();
	ArrayList videoPaths = new ArrayList();
	
	private LinearLayout rootLayout;
	
	ListView listView;
	private View listContainer;
	private View progressBar;
	
	Activity activity;
	
	private RecentlyAddedVideosAdapter adapter; 
	
	/**
	 * Opened in onCreate; it holds the favourite, resume and recently-watched records that the
	 * rename and favourite paths update.
	 */
	DatabaseAdapter favoritesDb;
	
	/**
	 * Shared by showOptionsDialog and DeleteOptionClickListener, which each query into it and
	 * close it within the same call.
	 */
	Cursor cursor ;
	
	boolean isFavorite = false;
	
	/**
	 * A new formatter per call avoids shared SimpleDateFormat state. The pattern gives
	 * year/month/day, a dash, then 24-hour time in the default time zone.
	 */
	public static String formatDate(long milliseconds){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliseconds);
		return formatter.format(calendar.getTime());
	}
	
	/**
	 * A fresh adapter is built each time, and loadRecentVideos already calls updateList on it. The
	 * scroll is posted rather than set directly, so setSelection runs after the list has taken the
	 * new adapter.
	 */
	void bindAdapter(int startPositionOfListInt){
		adapter = new RecentlyAddedVideosAdapter(this, activity);
		loadRecentVideos();
		adapter.setItems(videoItems);
		adapter.setFilePaths(videoPaths);
		adapter.setThumbnailLoader(thumbnailLoader);
		adapter.loadResumePositions();
		adapter.loadFavoritePaths();
		listView.setAdapter(adapter);
		listView.post(new ScrollToPositionTask(this, startPositionOfListInt));
	}
	
	/**
	 * Builds the long-press dialog and hands each entry a listener carrying the clicked position;
	 * the favourite entry's label depends on the favourites table.
	 */
	void showOptionsDialog(View itemView, int positionOfClickedItemInt){
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.video_options_menu, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		builder.setView(view);
		builder.setOnCancelListener(new CancelBackgroundResetListener(this, itemView));
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		
		TextView goToFolderTV = (TextView)view.findViewById(R.id.options_go_to_video_folderTV);
		goToFolderTV.setOnClickListener(new GoToVideoFolderOptionListener(this, alertDialog, itemView, positionOfClickedItemInt));
		
		TextView fileDetailsTV = (TextView)view.findViewById(R.id.options_file_infoTV);
		fileDetailsTV.setOnClickListener(new FileInfoOptionListener2(this, alertDialog, itemView, positionOfClickedItemInt));
		
		TextView favoritesTV = (TextView)view.findViewById(R.id.options_mark_unmark_favoriteTV);
		
		// Exactly one matching row counts as a favourite; zero or several rows count as not a
		// favourite.
		cursor = favoritesDb.findFavorite((String)videoPaths.get(positionOfClickedItemInt));
		if(cursor.getCount() == 1){
			isFavorite = true;
		}else{
			isFavorite = false;
		}
		cursor.close();
		
		if (isFavorite) {
			favoritesTV.setText("Unmark Favorite");
		}else{
			favoritesTV.setText("Mark as Favorite");
		}
		// The listener gets the position, not the label state, and looks the path up in videoPaths
		// itself.
		favoritesTV.setOnClickListener(
				new FavoriteOptionListener(this, positionOfClickedItemInt, alertDialog, itemView));
		
		TextView renameTV = (TextView)view.findViewById(R.id.options_renameTV);
		renameTV.setOnClickListener(new RenameOptionListener2(this, positionOfClickedItemInt, alertDialog, itemView));
		
		TextView deleteTV = (TextView)view.findViewById(R.id.options_deleteTV);
		deleteTV.setOnClickListener(new DeleteOptionClickListener(this, positionOfClickedItemInt, alertDialog, itemView));
		
		TextView shareTV = (TextView)view.findViewById(R.id.options_shareTV);
		shareTV.setOnClickListener(new ShareOptionClickListener(this, alertDialog, itemView, positionOfClickedItemInt));
	}
	
	/**
	 * With no "." in the name, the extension is empty and the name is the whole file name.
	 */
	void showFileDetails(String filePathStr){
		File file = new File(filePathStr);
		
		//get video path
		String pathStr = file.getParent();
		pathStr += "/";
		
		String fileNameWithExtension = file.getName();
		// For "clip.final.mp4" the last dot is at index 10, giving name "clip.final" and extension
		// "mp4".
		int extensionSeperatorPipe = fileNameWithExtension.lastIndexOf(".");
		
		// get video extension
		String extension = extensionSeperatorPipe < 0 ? "" : fileNameWithExtension.substring(extensionSeperatorPipe + 1,
				fileNameWithExtension.length());
		
		//get video name
		String videoName = extensionSeperatorPipe < 0 ? fileNameWithExtension : fileNameWithExtension.substring(0, extensionSeperatorPipe);
		
		//show video details dialog
		
		View view = View.inflate(activity, R.layout.video_file_details, null);
		TextView videoNameTV = (TextView)view.findViewById(R.id.video_name_TV);
		TextView videoFormatTV = (TextView)view.findViewById(R.id.video_format_TV);
		TextView videoPathTV = (TextView)view.findViewById(R.id.video_path_TV);
		TextView videoModifiedTV = (TextView)view.findViewById(R.id.video_modified_TV);
		TextView videoSizeTV = (TextView)view.findViewById(R.id.video_size_TV);
		TextView videoLengthTV = (TextView)view.findViewById(R.id.video_length_TV);
		TextView videoDimensionsTV = (TextView)view.findViewById(R.id.video_dimensions_TV);
		
		videoNameTV.setText(videoName);
		videoFormatTV.setText(extension);
		videoPathTV.setText(pathStr);
		
		long millis = file.lastModified();
		String formattedDate = formatDate(millis);
		
		videoModifiedTV.setText(formattedDate);
		
		// The cast happens before dividing, so this is float division: 5242880 bytes gives 5.00.
		// %.2f uses the default locale, so the decimal separator may be a comma.
		String sizeInMegaBytes = String.format("%.2f", (float)file.length() / 1024 /1024);
		
		videoSizeTV.setText(sizeInMegaBytes + "mb");
		
		// MediaPlayer.create returns null if the file cannot be opened; length and dimensions then
		// stay empty.
		MediaPlayer player = MediaPlayer.create(activity, Uri.parse(filePathStr));
		
		if (player != null) {
			int videoDuration = player.getDuration();
			String videoDurationStr = MediaUtils.formatTime(videoDuration);
			videoLengthTV.setText(videoDurationStr);
		
			int videoWidth = player.getVideoWidth();
			int videoHeight = player.getVideoHeight();
		
			String videoDimensions = "Width:"+ videoWidth +" Height:"+ videoHeight;
			videoDimensionsTV.setText(videoDimensions);
		
			// The player is created only to read duration and size, and it is released at once
			// after that.
			player.release();
		}
		
		AlertDialog.Builder videoInfoPopUp = new AlertDialog.Builder(activity);
		videoInfoPopUp.setCancelable(true);
		videoInfoPopUp.setView(view);
		videoInfoPopUp.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		videoInfoPopUp.setPositiveButton("Ok", new DismissDialogListener2(this));
		videoInfoPopUp.create().show();
	}
	
	/**
	 * Holds the last toast so showToast can cancel it before showing the next one.
	 */
	private Toast toast;
	
	/**
	 * The list is only rebuilt after a result of 1 or more; any lower result shows nothing and
	 * leaves the list as it is.
	 */
	void markAsFavorite(String videoPathStr, int positionInListInt){
		new File(videoPathStr).getName();
		
		long result = favoritesDb.addFavorite(videoPathStr);
		if(result >= 1){
			showToast("Marked as a Favorite Video");
			bindAdapter(positionInListInt);
		}
	}
	
	/**
	 * Runs loadInBackground on the calling thread, so the query is synchronous. It keeps the first
	 * 25 rows of the DATE_ADDED DESC order and calls updateList once on either exit of the loop.
	 * The finally closes the cursor even on the early return. With a null cursor, the lists stay
	 * empty and updateList is not called.
	 */
	private void loadRecentVideos(){
		videoItems = new ArrayList();
		videoPaths = new ArrayList();
		
		
		String[] video_projection = new String[]{
				MediaStore.Video.VideoColumns._ID,
				MediaStore.Video.VideoColumns.DATA,
				MediaStore.Video.VideoColumns.DATE_ADDED,
				MediaStore.Video.VideoColumns.DURATION
		};
		final String ORDER_BY = MediaStore.Video.Media.DATE_ADDED + " DESC";
		CursorLoader cursorLoader = new CursorLoader(activity,
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
					video_projection,
					null,
					null,
					ORDER_BY);
		Cursor cursor = cursorLoader.loadInBackground();
		if(cursor != null){
			try {
				int count = cursor.getCount();
				// All four columns are in the projection, so each index lookup finds its column.
				final int DATA_COLUMN_INDEX = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
				final int ID_COLUMN_INDEX = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
				final int DURATION_COLUMN_INDEX = 
						cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
				final int DATE_ADDED_COLUMN_INDEX = 
						cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED);
				final int INITIAL_LOAD = 25;
				
				for (int i = 0; i < INITIAL_LOAD; i++) {
					// With 10 rows, i reaches 10, the list is pushed to the adapter and the method
					// returns early.
					if (i >= count) {
						updateList();
						return;
					}
					cursor.moveToPosition(i);
					
					File file = new File(cursor.getString(DATA_COLUMN_INDEX));
					
					long dateAddedInSeconds = cursor.getLong(DATE_ADDED_COLUMN_INDEX);
					
					// DATE_ADDED is in seconds, so 1500000000 becomes 1500000000000 ms for Date.
					Date date = new Date(dateAddedInSeconds * 1000L);
					
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					TimeZone timeZone = TimeZone.getDefault();
					formatter.setTimeZone(timeZone);
					String dateAddedStr = formatter.format(date);
					
					VideoInfo videoInfo = new VideoInfo();
					
					videoInfo.setPath(file.getAbsolutePath());
					videoInfo.setTitle(file.getName());
					// The folder slot receives the formatted date-added text, and the size slot
					// receives the DURATION column value.
					videoInfo.setFolder(dateAddedStr);
					videoInfo.setSize(cursor.getLong(DURATION_COLUMN_INDEX));
					videoInfo.setId(cursor.getInt(ID_COLUMN_INDEX));
					
					videoItems.add(videoInfo);
					videoPaths.add(videoInfo.getPath());
				}
				updateList();
			}finally{
				cursor.close();
			}
		}
	}
	
	/**
	 * The whole path list goes along with the index, so the player gets every listed path as well
	 * as the one to start at.
	 */
	void playVideo(int positionInListInt){
		Intent intent = new Intent(activity, PigoVPMediaPlayer.class);
		intent.putExtra("fileFullPathStrArr", videoPaths);
		intent.putExtra("positionInt", positionInListInt);
		startActivity(intent);
	}
	
	/**
	 * Cancelling the previous toast makes a new message replace it at once instead of queuing
	 * behind it.
	 */
	void showToast(String message){
		if(toast != null){
			toast.cancel();
		}
		toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Removal is keyed on the absolute path. The paths in videoPaths come from getAbsolutePath in
	 * loadRecentVideos, so they match the key.
	 */
	final void unmarkFavorite(String fullFilePathStr, int positionOfClickedItemInt){
		File file = new File(fullFilePathStr);
		long result = favoritesDb.removeFavorite(file.getAbsolutePath());
		if(result >= 1){
			showToast("Unmarked as a Favorite Video");
			bindAdapter(positionOfClickedItemInt);
		}
	}
	
	/**
	 * Splits the file name the same way as showFileDetails. It pre-fills only the name part with
	 * the cursor at its end and forces the keyboard open. The confirm listener receives the parent
	 * directory with a trailing "/" and the extension, which it needs to rebuild the path.
	 */
	final void showRenameDialog(final String fullFilePathStr, final int listPositionInt){
		final File file = new File(fullFilePathStr);
		
		String pathStr = file.getParent();
		pathStr += "/";
		
		String fileNameWithExtension = file.getName();
		int fileNameSeperatorPipe = fileNameWithExtension.lastIndexOf(".");
		
		String extensionStr = fileNameSeperatorPipe < 0 ? "" : fileNameWithExtension.substring(fileNameSeperatorPipe + 1, 
				fileNameWithExtension.length());
		
		final String videoNameStr = fileNameSeperatorPipe < 0 ? fileNameWithExtension : fileNameWithExtension.substring(0, fileNameSeperatorPipe);
		
		//show video details rename file dialog
		View view = View.inflate(activity, R.layout.rename_file, null);
		AlertDialog.Builder videoDetailsPopUp = new AlertDialog.Builder(activity);
		videoDetailsPopUp.setTitle("Rename");
		videoDetailsPopUp.setCancelable(true);
		
		final EditText videoNameET = (EditText)view.findViewById(R.id.dialog1Edittext);
		videoNameET.setText(videoNameStr);
		videoNameET.requestFocus();
		videoNameET.setSelection(videoNameET.getText().length());
		
		InputMethodManager mgr = (InputMethodManager)activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The forced keyboard is hidden again by both the Done and Cancel listeners.
		mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		
		videoDetailsPopUp.setView(view);
		videoDetailsPopUp.setPositiveButton("Done", new RenameConfirmListener(this, videoNameET, pathStr, extensionStr, 
				file, fullFilePathStr));
		videoDetailsPopUp.setNegativeButton("Cancel", new RenameCancelListener2(this, videoNameET));
		
		final AlertDialog renameDialog = videoDetailsPopUp.create(); 
		// The watcher is added after setText, so the pre-fill does not trigger it; it needs the
		// created dialog to reach its Done button.
		videoNameET.addTextChangedListener(new EmptyNameWatcher( this, renameDialog, videoNameET));
		renameDialog.show();
	}
	
	final void showDeleteDialog(final String fullFilePathStr, final int positionOfClickedItemInt){
		AlertDialog.Builder deleteAlertDialog = new AlertDialog.Builder(activity);
		deleteAlertDialog.setTitle("Delete");
		File file = new File(fullFilePathStr);
		
		final String fileNameToBeDeleted = file.getName();
		
		deleteAlertDialog.setMessage("Are you sure you want to delete-\""+fileNameToBeDeleted+"\"?");
		deleteAlertDialog.setPositiveButton("OK", new DeleteConfirmListener(this, file, fullFilePathStr, positionOfClickedItemInt));
		deleteAlertDialog.setNegativeButton("Cancel", new DeleteCancelListener2(this));
		deleteAlertDialog.create().show();
	}
	
	/**
	 * Before onCreateView, progressBar is null and only the adapter is updated. After that, the
	 * first load hides the progress bar and shows the list container.
	 */
	public final void updateList(){
		adapter.setItems(videoItems);
		adapter.setFilePaths(videoPaths);
		adapter.notifyDataSetChanged();
		
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The framework needs a public no-argument constructor to re-create the fragment.
	 */
	public RecentlyAddedVideosFragment(){
		
	}
	
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Stored once here and used by the listener classes for resolvers, dialogs and system
		// services.
		activity = getActivity();
		
		favoritesDb = new DatabaseAdapter(activity);
		favoritesDb.open();
		
		// The adapter exists before any view, so onCreateView can attach it while the lists are
		// still empty.
		adapter = new RecentlyAddedVideosAdapter(this, activity);
		adapter.setItems(videoItems);
		adapter.setFilePaths(videoPaths);
		
		// new Handler() binds to the looper of the thread running onCreate, which is the main
		// thread.
		thumbnailLoader = new ThumbnailLoader(new Handler(), activity);
		adapter.setThumbnailLoader(thumbnailLoader);
		
		// The listener is set before start, so no loaded thumbnail arrives without a receiver.
		thumbnailLoader.setListener(new ThumbnailBindListener(this));
		thumbnailLoader.start();
		thumbnailLoader.getLooper();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragments_options_menu, menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		View view = 
				inflater.inflate(R.layout.fragment_recently_added_videos
						, container, false);
		
		rootLayout = (LinearLayout)view.findViewById(R.id.recently_added_videos_root_linearlayout);
		Application application = (Application)activity.getApplicationContext();
		int  color = Color.parseColor(application.getBackgroundColor());
		rootLayout.setBackgroundColor(color);
		
		listContainer = view.findViewById(R.id.recently_added_videos_listViewContainer);
		listView = (ListView)view.findViewById(R.id.recently_added_videos_lietview);
		listView.setAdapter(adapter);
		listView.setEmptyView(view.findViewById(R.id.recently_added_videos_empty_media_view));
		// Recycled rows drop their thumbnail bitmaps (see ScrapRecycleListener).
		listView.setRecyclerListener(new ScrapRecycleListener(this));
		
		progressBar = view.findViewById(R.id.progressBar);
		
		listView.setOnItemClickListener(new ItemClickListener2(this));
		listView.setOnItemLongClickListener(new ListItemLongClickListener(this));
		
		return view;
	}
	
	@Override
	public void onDestroy(){
		thumbnailLoader.quit();
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView(){
		// Detaching the adapter and cancelling pending work keeps thumbnails from being bound to
		// views that are gone.
		listView.setAdapter(null);
		thumbnailLoader.cancelPending();
		super.onDestroyView();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
		case R.id.fragments_action_search:
			Intent searchIntent = new Intent("com.landaza.search.VideoSearchActivity");
			startActivity(searchIntent);
			return true;
		case R.id.fragments_action_open_drawer:
			// The same drawer toggle as in HelpFragment, with the same requirement on the host
			// activity.
			if(!((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.isDrawerOpen(Gravity.START)){
				((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.openDrawer(Gravity.START);
			}else{
				((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.closeDrawer(Gravity.START);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		//so that list gets updated each time it is started
		loadRecentVideos();
		// This path keeps the current adapter and scroll position, unlike bindAdapter, and then
		// refreshes the resume and favourite data it shows.
		adapter.loadResumePositions();
		adapter.loadFavoritePaths();
	}

}
