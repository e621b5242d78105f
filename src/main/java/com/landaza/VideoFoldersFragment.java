/*
 * Lists every folder that holds a video known to the media store, sorted by name, and opens a
 * folder's file list when its row is tapped. onCreate builds the adapter and starts a
 * ThumbnailLoader whose results go through VideoFolderImageCallback. onCreateView applies the
 * app's colors and wires up the list. onStart reloads the folders on each start. The adapter and
 * FolderItemClickListener both read the folders list, and they stay in step because
 * refreshFolderList hands the current list to the adapter.
 */
package com.landaza;

import android.app.Activity;
import android.app.Fragment;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Video;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class VideoFoldersFragment extends Fragment
{ 
	Activity activity;
	private LinearLayout rootLayout;
	private ListView listView;
	private VideoFolderAdapter adapter;
	/**
	 * Replaced, not cleared, on each onStart. The adapter sees the new list only after
	 * refreshFolderList passes it on.
	 */
	ArrayList<VideoFolder> folders = new ArrayList<VideoFolder>();
	private ThumbnailLoader thumbnailLoader;
	
	/**
	 * Static, so the background index from the last onCreateView is what VideoFolderAdapter reads,
	 * whichever fragment instance set it.
	 */
	static int themeId = 0;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = getActivity();
		adapter = new VideoFolderAdapter(this ,activity);
		adapter.setFolders(folders);
		
		// new Handler() binds to the looper of the thread running onCreate, here the main thread.
		thumbnailLoader = new ThumbnailLoader(new Handler(), activity);
		adapter.setThumbnailLoader(thumbnailLoader);
		thumbnailLoader.setListener(new VideoFolderImageCallback(this));
		thumbnailLoader.start();
		thumbnailLoader.getLooper();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragments_options_menu, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_video_folders, container, false);
		rootLayout = (LinearLayout) view.findViewById(R.id.video_folders_root_linearlayout);
		Application application = (Application)activity.getApplicationContext();
		String selectedColor = application.getBackgroundColor();
		rootLayout.setBackgroundColor(Color.parseColor(selectedColor));
		themeId = application.getBackgroundIndex();
		
	    listView = (ListView) view.findViewById(R.id.media_folder_lietview);
		listView.setAdapter(adapter);
		listView.setEmptyView(view.findViewById(R.id.empty_media_view));
		listView.setRecyclerListener(new FolderRecyclerListener(this));
		listView.setOnItemClickListener(new FolderItemClickListener(this));
		return view;
	}
	
	@Override
	public void onDestroy()
	{
		thumbnailLoader.quit();
		super.onDestroy();
	}

	@Override
	public void onDestroyView()
	{
		// The view is going away, so the list drops the adapter and the loader's queued requests
		// are cancelled. The loader itself is quit only in onDestroy.
		listView.setAdapter(null);
		thumbnailLoader.cancelPending();
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
	    boolean returnValue;
		
		switch (menuItem.getItemId()) 
		{

			case R.id.fragments_action_search:
			{
                startActivity(new Intent("com.landaza.search.VideoSearchActivity"));
				returnValue = true;
				break;
			}
			case R.id.fragments_action_open_drawer:
			{
				// Casting getActivity() requires the host to be ActivityMain_NavigationDrawer.
				// Each tap toggles the start-side drawer.
				if(!((ActivityMain_NavigationDrawer)getActivity()).drawerLayout.isDrawerOpen(Gravity.START))
				{
					ActivityMain_NavigationDrawer mainActivity = (ActivityMain_NavigationDrawer)getActivity();
					mainActivity.drawerLayout.openDrawer(Gravity.START);
				}
				else
				{
					ActivityMain_NavigationDrawer mainActivity = (ActivityMain_NavigationDrawer)getActivity();
					mainActivity.drawerLayout.closeDrawer(Gravity.START);
				}
				returnValue = true;
				break;
			}
			default:
				returnValue = super.onOptionsItemSelected(menuItem);
		}
		return returnValue;
	}
	
	// load video folders from contentprovider and add to folders array and refresh view folder list
	@Override
	public void onStart()
	{
		super.onStart();
		
		final String[] columns = {Video.Media._ID, Video.Media.DATA};
		// loadInBackground is called directly, so the query runs synchronously on the calling
		// thread. The most recently modified videos come first.
		final Cursor cursor = new CursorLoader(activity, Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, Video.Media.DATE_MODIFIED+" DESC").loadInBackground();
		int fileIdCol =0;
		int filePathCol =0;
		int numOfRows =0;
		// File equality compares paths, so each parent directory enters folders once, at its first
		// and most recently modified video.
		final HashSet<File> folderPaths = new HashSet<File>(100);
		folders = new ArrayList<VideoFolder>();
		
		try
		{
			if(cursor != null)
			{
				numOfRows = cursor.getCount();
				filePathCol = cursor.getColumnIndex(Video.Media.DATA);
				fileIdCol = cursor.getColumnIndex(Video.Media._ID);
			}
			// A null cursor leaves numOfRows at 0, so the list ends up empty and is still
			// refreshed.
			for(int i=0; i < numOfRows; i++)
			{
				cursor.moveToPosition(i);
				final File file = new File(cursor.getString(filePathCol));
				final File folder = file.getParentFile();
				if(folder != null && !folderPaths.contains(folder))
				{
					folderPaths.add(folder);
					VideoFolder mediaFolder = new VideoFolder();
					mediaFolder.setFolderName(folder.getName());
					mediaFolder.setFolderPath(folder.getAbsolutePath());
					// That first row's _ID becomes the folder's thumbnail id. If x.mp4 was
					// modified after y.mp4 in the same folder, x.mp4's id is used.
					mediaFolder.setFileId(cursor.getInt(fileIdCol));
					folders.add(mediaFolder);
				}
			}
			refreshFolderList();
		}
		finally
		{
			// The cursor is closed even if building or refreshing the list throws.
			if(cursor != null)
			{
				cursor.close();
			}
		}
	}
	
	public final void refreshFolderList()
	{
		final int size = folders.size();
		// Sorting needs at least two folders. The order set here is the one that row positions
		// refer to.
		if(size > 1)
		{
				Collections.sort(folders, new FolderNameComparator(this));
		}
		adapter.setFolders(folders);
		adapter.notifyDataSetChanged();
	}
}
