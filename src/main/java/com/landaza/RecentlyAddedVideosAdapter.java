package com.landaza;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;

import com.landaza.common.DatabaseAdapter;
import com.landaza.common.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for recently added videos, showing thumbnail, folder, index, duration, size, favorite
 * star and a watch-state button per row.
 */
public class RecentlyAddedVideosAdapter extends ArrayAdapter {

	final RecentlyAddedVideosFragment owner;
	private Map resumePositions;
	private DatabaseAdapter database;
	private ArrayList items;
	private ArrayList filePaths;
	private ThumbnailLoader thumbnailLoader;
	private Context context;
	private Cursor cursor;
	private ArrayList watchedPaths;
	
	/**
	 * Opens its own database connection and loads resume positions at once; items, file paths and
	 * the thumbnail loader must be set before the list draws.
	 */
	public RecentlyAddedVideosAdapter(RecentlyAddedVideosFragment owner, Context context) {
		super(context,0);
		this.owner = owner;
		this.context = context;
		database = new DatabaseAdapter(context);
		database.open();
		loadResumePositions();
	}
	
	/**
	 * Rebuilds the path-to-resume-position map from scratch; a null cursor leaves it empty.
	 */
	final void loadResumePositions() {
		  cursor = database.getResumeCursor();	
		  resumePositions = new HashMap();

		  if (cursor != null) {
		   if (cursor.moveToFirst() ) {
		    do {
		    	resumePositions.put(cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo")), 
		      		cursor.getInt(cursor.getColumnIndex("resumeFrom")));
		    } while (cursor.moveToNext());
		   }
		   cursor.close();
		  }
		 }
	
	/**
	 * Rebuilds the favorites path list; it must be called before getView, which reads watchedPaths
	 * without a null check.
	 */
	final void loadWatchedPaths() {
		  cursor = database.getFavoritesCursor();	
		  watchedPaths = new ArrayList();
		  if (cursor != null) {
		   if (cursor.moveToFirst() ) {
		    do {
		    	watchedPaths.add(cursor.getString(cursor.getColumnIndex("fullPathOfTheVideo")));
		    	
		    } while (cursor.moveToNext());
		   }
		   cursor.close();
		  }
	 }
	
	void playVideo(int i) {
        Intent playIntent = new Intent(context, PigoVPMediaPlayer.class);
        // The whole path list and index are passed so the player can move on to neighbouring
        // videos.
        playIntent.putExtra("fileFullPathStrArr", filePaths);
        playIntent.putExtra("positionInt", i);
        context.startActivity(playIntent);
    }
	
	public VideoInfo getRecentVideo(int i) {
		return (VideoInfo)items.get(i);
	}
	
	public void playFromResume(int i, int j) {
		Intent intent = new Intent(context, PigoVPMediaPlayer.class);
        intent.putExtra("fileFullPathStrArr", filePaths);
        intent.putExtra("positionInt", i);
        intent.putExtra("isItResumePlay", true);
        intent.putExtra("resumeFrom", j);
        context.startActivity(intent);
	}
	
	public void setThumbnailLoader(ThumbnailLoader thumbnailloader) {
		thumbnailLoader = thumbnailloader;
	}
	
	public void setItems(ArrayList arraylist) {
		items = arraylist;
	}

	public void setFilePaths(ArrayList arraylist) {
		filePaths = arraylist;
	}
	
	/**
	 * Throws if setItems has not been called yet.
	 */
	public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return getRecentVideo(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses recycled rows through the holder stored in the view tag, so the inflate and
     * findViewById calls run once per row view.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        long l2;
        File file;
        if (view == null) {
        	LayoutInflater layoutinflater = LayoutInflater.from(getContext());
            view = layoutinflater.inflate(R.layout.custom_list_item_recently_added_video, viewgroup, false);
            RecentlyAddedViewHolder recentlyaddedviewholder = new RecentlyAddedViewHolder(view);
            view.setTag(recentlyaddedviewholder);
        }        
        
        RecentlyAddedViewHolder viewholder = (RecentlyAddedViewHolder)view.getTag();		
        VideoInfo VideoInfo = getRecentVideo(i);
        
        if (VideoInfo instanceof VideoInfo) {
        	
        	String currentEntityPath = VideoInfo.getPath();
        	String name = VideoInfo.getTitle();
        	
        	viewholder.fileNameText.setText(name);
        	viewholder.whenText.setText(VideoInfo.getFolder());
        	
        	if (watchedPaths.contains(currentEntityPath))
        	viewholder.favoriteStar.setVisibility(View.VISIBLE);
        	else
        	viewholder.favoriteStar.setVisibility(View.INVISIBLE);
        	
        	thumbnailLoader.requestThumbnail(viewholder.thumbnailImage, Long.valueOf(VideoInfo.getId()));
        	
        	// One-based row index out of the total, for example the third of ten shows "3/10".
        	viewholder.itemNumberText.setText((new StringBuilder(String.valueOf(i + 1))).append("/").append(items.size()).toString());
        	l2 = VideoInfo.getSize();
        	viewholder.lengthText.setText(MediaUtils.formatTime(l2));
 			file = new File(currentEntityPath);
 			// Bytes to megabytes with two decimals, for example 5,242,880 bytes shows "5.00mb".
 			String fileSize = String.format("%.2f", Float.valueOf((float)file.length()/1024/1024));
 			viewholder.sizeText.setText((new StringBuilder(String.valueOf(fileSize))).append("mb").toString());
        	
        	// With no stored resume entry the video counts as not yet watched.
        	if (resumePositions.get(currentEntityPath) != null) {
        		int resumeFrom = (Integer) resumePositions.get(currentEntityPath);
      		  	viewholder.resumePosition = resumeFrom;
      		  	
      		  	// 123456789 is the stored resume value of a video watched to the end
      		  	if (viewholder.resumePosition == 123456789) {
      		  		viewholder.resumeButton.setText("Watched");
      		  		viewholder.resumeButton.setBackgroundResource(R.drawable.watched_button_states);
      		  		// A video watched to the end plays again from the start, not from the sentinel
      		  		// value.
      		  		viewholder.resumeButton.setOnClickListener(new WatchedButtonClickListener(this, i));
      		  	} else {
      		  		viewholder.resumeButton.setText("Resume "+ MediaUtils.formatTime(viewholder.resumePosition));
      		  		viewholder.resumeButton.setBackgroundResource(R.drawable.resume_button_states);
      		  		viewholder.resumeButton.setOnClickListener(new ResumeButtonClickListener(this, i, resumeFrom));
      		  	}
        	} else {
        		viewholder.resumeButton.setText("Not yet watched");
        		viewholder.resumeButton.setBackgroundResource(R.drawable.not_yet_watched_button_states);
        		viewholder.resumeButton.setOnClickListener(new NotWatchedButtonClickListener(this, i));
        	}
        }
        
        // The slide animation runs on every bind, including recycled rows during scrolling.
        Animation slideleft = android.view.animation.AnimationUtils.loadAnimation(owner.activity, R.anim.slide_left_to_right);
        view.startAnimation(slideleft);
        
        return view;
	}
}
