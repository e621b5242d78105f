/*
 * Shows the recently watched videos, newest first, with resume offsets and favorite marks read
 * from a local database. Each load prunes rows for files that no longer exist. reloadList builds a
 * new RecentVideoAdapter, fills it from three queries in turn, and attaches it to the list. It
 * runs on every start and after a mark or unmark succeeds. Long-pressing a row opens an options
 * menu. The menu's listeners call back into the package-visible members: filePaths, cursor,
 * isFavorite, showToast, renameFile, confirmDelete and the favorite methods. Those listeners share
 * the fragment's state through these members.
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

public class RecentlyWatchedVideosFragment extends Fragment{
	/**
	 * Replaced by reloadList, so the list's adapter and this field must stay the same object.
	 */
	private RecentVideoAdapter adapter;
	/**
	 * Kept parallel to recentVideos and in the same newest-first order, so one position indexes
	 * both and also the list handed to the player.
	 */
	ArrayList<String> filePaths;
	private Map resumePositions;
	private TextView emptyText;
	ListView listView;
	Activity activity;
	private ArrayList favoritePaths;
	private ArrayList recentVideos;
	DatabaseAdapter database;
	/**
	 * Shared query cursor, reused by the load methods, showOptionsMenu and the delete option
	 * listener; each user closes it after reading.
	 */
	Cursor cursor;
	/**
	 * Set each time the options menu opens, from the favorites lookup for that row.
	 */
	boolean isFavorite = false;
	/**
	 * Kept so that showToast can cancel the previous message before showing a new one.
	 */
	private Toast toast;
    private ThumbnailLoader thumbnailLoader;
	private LinearLayout rootLayout;
	
	/**
	 * Formats epoch milliseconds as year/month/day-hour:minute:second in the device's default time
	 * zone and locale.
	 */
	public static String formatTimestamp(long milliseconds) {
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(milliseconds);
	    return formatter.format(calendar.getTime());
	}

	/**
	 * Rebuilds the recent list from the database. A row whose file no longer exists is deleted
	 * from the table and is not shown. The kept rows are reversed so the last row read comes
	 * first. The adapter must already exist, because the lists are handed to it at the end.
	 */
	private void loadRecentVideos() {
        recentVideos = new ArrayList();
        filePaths = new ArrayList();
        cursor = database.getRecentlyWatchedCursor();
        if (cursor != null) {
        	if (cursor.moveToFirst() ) {
                do {
                    WatchedVideo watchedVideo = new WatchedVideo();
                    watchedVideo.setLastPosition(cursor.getInt(cursor.getColumnIndex("_id")));
                    watchedVideo.setPath(cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo")));
                    watchedVideo.setTimestamp(Long.valueOf(cursor.getLong(cursor.getColumnIndex("timeStamp"))));
                    if (new File(watchedVideo.getPath()).exists()) {
                    	recentVideos.add(watchedVideo);
                    	filePaths.add(watchedVideo.getPath());
                    } else
                    	database.removeRecentlyWatched(watchedVideo.getPath());
                    
                } while (cursor.moveToNext());
            }
        	// The empty message follows the rows kept, after rows for missing files are dropped.
        	if (recentVideos.size() >= 1)
        	emptyText.setVisibility(View.GONE);
        	else
        	emptyText.setVisibility(View.VISIBLE);
            cursor.close();
        }
        
        // Reverses copies rather than reading backwards, so rows read in the order A, B, C end up
        // as C, B, A in both lists.
        ArrayList reversedVideos = new ArrayList(recentVideos);
        Collections.reverse(reversedVideos);
        recentVideos = reversedVideos;
        
        ArrayList reversedPaths = new ArrayList(filePaths);
        Collections.reverse(reversedPaths);
        filePaths = reversedPaths;
        
        adapter.setItems(recentVideos);
        adapter.setFilePaths(filePaths);
    }

	/**
	 * Passes the full newest-first path list and the tapped index, so playback starts at that row.
	 */
	void playVideo(int position) {
        Intent intent = new Intent(activity, PigoVPMediaPlayer.class);
        intent.putExtra("fileFullPathStrArr", filePaths);
        intent.putExtra("positionInt", position);
        startActivity(intent);
    }
	
	/**
	 * Builds the long-press options menu for one row. Every option listener gets the dialog and
	 * the row view, so it can dismiss the menu and restore the row background itself. Cancelling
	 * the menu restores the background as well.
	 */
	void showOptionsMenu(View listitem, final int position) {
		
        View view = LayoutInflater.from(activity).inflate(R.layout.video_options_menu, null);
         final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setCancelable(true);
         builder.setView(view);
         builder.setOnCancelListener(new CancelResetListener(this, listitem));
         // Changes the theme of the builder's context, so the dialog created next uses the window
         // style without a minimum width.
         builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
         
         final AlertDialog dialog = builder.create();
         dialog.show();
         
         TextView folder = (TextView) view.findViewById(R.id.options_go_to_video_folderTV);
         folder.setOnClickListener(new OpenVideoFolderListener(this, dialog, listitem, position));
		 
		 TextView info = (TextView)view.findViewById(R.id.options_file_infoTV);
		 info.setOnClickListener(new FileInfoOptionClickListener(this, dialog, listitem, position));
		 
		 TextView favorite = (TextView)view.findViewById(R.id.options_mark_unmark_favoriteTV);
		 
		 // The favorite lookup decides both the label text and isFavorite, which the favorite
		 // listener reads when tapped.
		 cursor = database.findFavorite(filePaths.get(position));
	 	 if (cursor.getCount() == 1) {
	 		     isFavorite = true;
	 		     favorite.setText("Unmark Favorite");
	 	 } else {
	 		    isFavorite = false;
	 		    favorite.setText("Mark as Favorite");
	 	 }
	 	 cursor.close();
		 
		 favorite.setOnClickListener(new FavoriteOptionClickListener(this, position, dialog, listitem));
		 
		 TextView rename = (TextView) view.findViewById(R.id.options_renameTV);
		 rename.setOnClickListener(new RenameOptionClickListener(this, position, dialog, listitem));
		 
		 TextView delete = (TextView) view.findViewById(R.id.options_deleteTV);
		 delete.setOnClickListener(new DeleteOptionListener2 (this, position, dialog, listitem));
		 
		 TextView share = (TextView) view.findViewById(R.id.options_shareTV);
		 share.setOnClickListener(new ShareVideoListener(this, dialog, listitem, position));
	}
	
	/**
	 * Shows a details dialog for one file. The name is split at its last dot, so "clip.final.mp4"
	 * shows "clip.final" with format "mp4". The path shows the parent folder with a trailing
	 * slash.
	 */
	void showFileDetails(String fullPath) {
    	File file = new File(fullPath);
		String folder = file.getParent();
		folder = folder + "/";
    	
	    String fileName = file.getName();
	    // With no dot the format is empty and the whole name shows as the name.
	    int dotIndex = fileName.lastIndexOf(".");
	    String formatName = dotIndex < 0 ? "" : fileName.substring(dotIndex + 1, fileName.length());
	    String file_name = dotIndex < 0 ? fileName : fileName.substring(0, dotIndex);
	    
	    View view = View.inflate(activity, R.layout.video_file_details, null);
	    TextView file_nameTV = (TextView)view.findViewById(R.id.video_name_TV);
	  	TextView videoFormatNameTV = (TextView)view.findViewById(R.id.video_format_TV);
	 	TextView videoPathTextView = (TextView)view.findViewById(R.id.video_path_TV);
	 	TextView videoLastModifiedTV = (TextView)view.findViewById(R.id.video_modified_TV);
	 	TextView videoFileSizeTV = (TextView)view.findViewById(R.id.video_size_TV);
	 	TextView videoFileDurationTV = (TextView)view.findViewById(R.id.video_length_TV);
	 	TextView videoResolutionTV = (TextView)view.findViewById(R.id.video_dimensions_TV);
	 	
	 	file_nameTV.setText(file_name);
	 	videoFormatNameTV.setText(formatName);
	 	videoPathTextView.setText(folder);

	 	videoLastModifiedTV.setText(formatTimestamp(file.lastModified()));
	  	
	  	// Bytes shown as megabytes with two decimals, for example 10,485,760 bytes gives
	  	// "10.00mb".
	  	String fileSize = String.format("%.2f", (float)file.length()/1024/1024);	
		videoFileSizeTV.setText(fileSize + "mb");
		
		// A player is created only to read duration and size, then released straight away; it is
		// null for a file it cannot open.
		MediaPlayer player =  MediaPlayer.create(activity, Uri.parse(fullPath));
		if (player != null) {
			videoFileDurationTV.setText(MediaUtils.formatTime(player.getDuration()));
			videoResolutionTV.setText("Width:"+player.getVideoWidth()+" Height:"+player.getVideoHeight());
			player.release();
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		builder.setView(view);
		builder.getContext().getTheme().applyStyle(R.style.Theme_Window_NoMinWidth, true);
		builder.setPositiveButton("Ok", new DismissDialogListener3 (this));
        
        builder.create().show();
    }
	
	/**
	 * A result of at least 1 counts as success. Then a toast is shown and the list reloads with
	 * the same row selected. Otherwise nothing visible happens.
	 */
	void markAsFavorite(String path, int position) {
        File file = new File(path);
        long result = database.addFavorite(path);
        if (result >= 1L) {
            showToast("Marked as a Favorite Video");
            reloadList(position);
        }
    }

	/**
	 * Builds the path-to-offset map and deletes resume rows whose files are gone, then hands the
	 * map to the current adapter.
	 */
	private void loadResumePositions() {
		  cursor = database.getResumeCursor();
		  resumePositions = new HashMap();
		  
		  if (cursor != null) {
		   if (cursor.moveToFirst() ) {
		    do {
		    	String path = cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo"));
		    	if(new File(path).exists())
		    	resumePositions.put(path, cursor.getInt(cursor.getColumnIndex("resumeFrom")));
		    	else
		    	database.deleteResume(path);
		    	
		    } while (cursor.moveToNext());
		   }
		   cursor.close();
		  }
		  adapter.setWatchedPositions(resumePositions);
	}
	
	/**
	 * Order matters: the new adapter must exist before the three loads fill it, and it is attached
	 * only after they finish. The selection is posted, so it applies after the list has taken the
	 * new adapter.
	 */
	void reloadList(int selection) {
		  adapter = new RecentVideoAdapter(activity);
		  loadRecentVideos();
		  loadResumePositions();
		  loadFavorites();
		  adapter.setThumbnailLoader(thumbnailLoader);
		  listView.setAdapter(adapter);
		  listView.post(new SetSelectionRunnable(this, selection));
	  }
	
	/**
	 * Cancelling first stops quick repeated messages from queueing one after another.
	 */
	void showToast(String message) {
	        if (toast != null) 
	            toast.cancel();
	        
	        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
	        toast.show();
	        
	    }
	
    /**
     * Removes the favorite by absolute path. A result of at least 1 shows a toast and reloads with
     * the row kept selected.
     */
    final void unmarkFavorite(String path, int position) {
		File file = new File(path);
        long result = database.removeFavorite(file.getAbsolutePath());
        if (result >= 1L) {
            showToast("Unmarked as a Favorite Video");
            reloadList(position);
        }
	}
	
    /**
     * Reads every favorite path into a fresh list for the current adapter. A null cursor gives an
     * empty list.
     */
    private void loadFavorites(){
    	cursor = database.getFavoritesCursor();
    	favoritePaths = new ArrayList();
    	if (cursor != null) {
            if (cursor.moveToFirst() ) {
                do {
                    favoritePaths.add(cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo")));
                    
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    	adapter.setFavorites(favoritePaths);
    }
    
    /**
     * Opens a rename dialog that edits only the base name. The folder, extension, original file
     * and position go to the Done listener, which rebuilds the full name. The keyboard is forced
     * open, and the text watcher is attached after create so it can reach the dialog's buttons.
     */
    final void renameFile(String path, int position) {
        File file = new File(path);
        String folder = file.getParent();
   	 	folder = folder + "/";
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        String formatName = index < 0 ? "" : fileName.substring(index + 1, fileName.length());
        String initialName = index < 0 ? fileName : fileName.substring(0, index);
        
        View view = View.inflate(activity, R.layout.rename_file, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Rename");
        builder.setCancelable(true);
        final EditText nameET = (EditText)view.findViewById(R.id.dialog1Edittext);
        nameET.setText(initialName);
        nameET.requestFocus();
        nameET.setSelection(nameET.getText().length());
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        builder.setView(view);
        builder.setPositiveButton("Done", new RenameFileListener(this, nameET, folder, formatName, file, path, position));
        builder.setNegativeButton("Cancel", new HideKeyboardDismissListener(this, nameET));
        
        final AlertDialog dialog = builder.create();
        nameET.addTextChangedListener(new NonEmptyNameWatcher(this, dialog, nameET));
        dialog.show();
    }

    /**
     * Asks before deleting. The file, path and position go to the OK listener, which does the
     * removal.
     */
    final void confirmDelete(String path, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete");
        
        File file = new File(path);
        
        builder.setMessage("Are you sure you want to delete-\"" + file.getName() + "\"?");
        builder.setPositiveButton("OK", new DeleteFileListener(this,file, path, position));
        builder.setNegativeButton("Cancel", new DismissListener(this));
        builder.create().show();
    }
    
    /**
     * Declares an options menu so that onCreateOptionsMenu and onOptionsItemSelected get called.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(true);
    }
    
    /**
     * Opens the database and starts the thumbnail loader once per fragment instance. The loader
     * lives until onDestroy, while views may be created and destroyed several times in between.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getActivity();
    	database = new DatabaseAdapter(activity);
    	database.open();
    	adapter = new RecentVideoAdapter(activity);
        thumbnailLoader = new ThumbnailLoader(new Handler(), activity);
        adapter.setThumbnailLoader(thumbnailLoader);
        thumbnailLoader.setListener(new ThumbnailLoadedListener(this));
        thumbnailLoader.start();
        thumbnailLoader.getLooper();
    }
    
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragments_options_menu, menu);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	View view = inflater.inflate(R.layout.fragment_recently_watched_videos, container, false);
    	
    	rootLayout = (LinearLayout) view.findViewById(R.id.recently_watched_videos_root_linearlayout);
    	// Color.parseColor throws IllegalArgumentException if the stored color string is not a
    	// recognized format.
    	String color = ((Application)activity.getApplicationContext()).getBackgroundColor();
		rootLayout.setBackgroundColor(Color.parseColor(color));
    	
    	emptyText = (TextView) view.findViewById(R.id.no_recent_videoTV);	    
    	listView = (ListView) view.findViewById(R.id.recently_watched_videos_listview);
    	listView.setRecyclerListener(new ThumbnailRecycler(this));
    	listView.setOnItemClickListener(new ItemClickListener3(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener2(this));
        
        // Loads data into the adapter created in onCreate before attaching it. onStart then
        // rebuilds everything through reloadList.
        loadRecentVideos();
        loadResumePositions();
        loadFavorites();
        listView.setAdapter(adapter);
        return view;
    }
    
    public void onDestroy() {
        thumbnailLoader.quit();
        super.onDestroy();
    }

    /**
     * Detaching the adapter and cancelling queued thumbnails stops loads for rows whose views are
     * being destroyed.
     */
    public void onDestroyView() {
        
        listView.setAdapter(null);
        thumbnailLoader.cancelPending();
        super.onDestroyView();
        
    }
    
    /**
     * Returns true for the two handled items and defers any other id to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        
        switch(item.getItemId()) {
        default:
            handled = super.onOptionsItemSelected(item);
            break;
            
        case R.id.fragments_action_search:
        	Intent videoSearchActivityIntent = new Intent( "com.landaza.search.VideoSearchActivity" );
        	startActivity(videoSearchActivityIntent);
            break;
            
            case R.id.fragments_action_open_drawer:
            	// Casts the host to the drawer activity, so this fragment works only inside it.
            	// The item opens the drawer when closed and closes it when open.
            	if (!((ActivityMain_NavigationDrawer)this.getActivity()).drawerLayout.isDrawerOpen(Gravity.START)) {
					((ActivityMain_NavigationDrawer)this.getActivity()).drawerLayout.openDrawer(Gravity.START);      
				}else {
				   ((ActivityMain_NavigationDrawer)this.getActivity()).drawerLayout.closeDrawer(Gravity.START);
				}
            	break;
            
        }
        
        return handled;
    }
    
    public void onStart() {
        super.onStart();
        // Each start reloads from the database and scrolls to the first row, so changes made
        // elsewhere show up on return.
        reloadList(0);
    }

}
