/*
 * Binds recently added videos to list rows and starts the player from a row button. Each row shows
 * a favorite star and a resume button. The adapter keeps its own database connection. It loads
 * resume offsets when built, and callers must supply items, file paths, favorites and a thumbnail
 * loader before the list draws. getView picks one of three button states from the resume map: not
 * watched, resume from an offset, or watched. Each state gets its own click listener, and that
 * listener calls back into playVideo or playFromResume.
 */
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

public class RecentlyAddedVideosAdapter extends ArrayAdapter {

	final RecentlyAddedVideosFragment owner;
	/**
	 * Maps each video path to its stored resume offset, as read by loadResumePositions.
	 */
	private Map resumePositions;
	private DatabaseAdapter database;
	/**
	 * Holds VideoInfo entries in display order; getCount, getItem and getView all index it.
	 */
	private ArrayList items;
	/**
	 * Paths handed whole to the player, so the index of each path must match the same row in
	 * items.
	 */
	private ArrayList filePaths;
	private ThumbnailLoader thumbnailLoader;
	private Context context;
	/**
	 * Reused by both load methods; each closes it before returning.
	 */
	private Cursor cursor;
	private ArrayList favoritePaths;
	
	public RecentlyAddedVideosAdapter(RecentlyAddedVideosFragment owner, Context context) {
		super(context,0);
		this.owner = owner;
		this.context = context;
		// The database is opened here and resume offsets load at once, while favorites wait for an
		// explicit loadFavoritePaths call.
		database = new DatabaseAdapter(context);
		database.open();
		loadResumePositions();
	}
	
	/**
	 * Builds a fresh path-to-offset map from the resume table. A null or empty cursor leaves the
	 * map empty. If a path appears twice, the later row wins.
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
	 * Rebuilds the favorites path list; it must be called before getView, which reads favoritePaths
	 * without a null check.
	 */
	final void loadFavoritePaths() {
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
	 }
	
	/**
	 * Passes the whole path list plus an index, so the player starts at this row and can move on
	 * through the list.
	 */
	void playVideo(int position) {
        Intent playIntent = new Intent(context, PigoVPMediaPlayer.class);
        playIntent.putExtra("fileFullPathStrArr", filePaths);
        playIntent.putExtra("positionInt", position);
        context.startActivity(playIntent);
    }
	
	public VideoInfo getRecentVideo(int position) {
		return (VideoInfo)items.get(position);
	}
	
	/**
	 * Same launch as playVideo, plus a resume flag and the offset to start from.
	 */
	public void playFromResume(int position, int resumeFrom) {
		Intent intent = new Intent(context, PigoVPMediaPlayer.class);
        intent.putExtra("fileFullPathStrArr", filePaths);
        intent.putExtra("positionInt", position);
        intent.putExtra("isItResumePlay", true);
        intent.putExtra("resumeFrom", resumeFrom);
        context.startActivity(intent);
	}
	
	public void setThumbnailLoader(ThumbnailLoader thumbnailLoader) {
		this.thumbnailLoader = thumbnailLoader;
	}
	
	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void setFilePaths(ArrayList filePaths) {
		this.filePaths = filePaths;
	}
	
	/**
	 * setItems must run before the list first asks for a count, since items is read directly.
	 */
	public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getRecentVideo(position);
    }

    /**
     * The row position doubles as its id, so ids are not stable when the list is rebuilt in
     * another order.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when no recycled view is given. The holder is stored in the tag so later
        // binds skip the findViewById lookups.
        if (view == null) {
        	LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.custom_list_item_recently_added_video, parent, false);
            view.setTag(new RecentlyAddedViewHolder(view));
        }        
        
        RecentlyAddedViewHolder holder = (RecentlyAddedViewHolder)view.getTag();		
        VideoInfo videoInfo = getRecentVideo(position);
        
        // A null entry fails instanceof, so binding is skipped and the view keeps whatever it
        // showed before.
        if (videoInfo instanceof VideoInfo) {
        	
        	String currentEntityPath = videoInfo.getPath();
        	String name = videoInfo.getTitle();
        	
        	holder.fileNameText.setText(name);
        	holder.whenText.setText(videoInfo.getFolder());
        	
        	if (favoritePaths.contains(currentEntityPath))
        	holder.favoriteStar.setVisibility(View.VISIBLE);
        	else
        	holder.favoriteStar.setVisibility(View.INVISIBLE);
        	
        	// The holder's ImageView is the target, and the video id selects the thumbnail to
        	// load.
        	thumbnailLoader.requestThumbnail(holder.thumbnailImage, Long.valueOf(videoInfo.getId()));
        	
        	// Shows a one-based counter, for example position 0 of 12 items reads "1/12".
        	holder.itemNumberText.setText((position + 1) + "/" + items.size());
        	holder.lengthText.setText(MediaUtils.formatTime(videoInfo.getSize()));
 			// Converts bytes to megabytes with two decimals in the default locale, for example
 			// 5,242,880 bytes gives "5.00".
 			String fileSize = String.format("%.2f", (float)new File(currentEntityPath).length()/1024/1024);
 			holder.sizeText.setText(fileSize + "mb");
        	
        	// A path with a stored offset gets either the watched state or the resume state. A
        	// path with none gets the not-yet-watched state.
        	if (resumePositions.get(currentEntityPath) != null) {
        		int resumeFrom = (Integer) resumePositions.get(currentEntityPath);
      		  	holder.resumePosition = resumeFrom;
      		  	
      		  	// 123456789 is the stored resume value of a video watched to the end
      		  	if (holder.resumePosition == 123456789) {
      		  		holder.resumeButton.setText("Watched");
      		  		holder.resumeButton.setBackgroundResource(R.drawable.watched_button_states);
      		  		// Every bind attaches a new listener, because recycled rows must not keep a
      		  		// listener bound to an earlier position.
      		  		holder.resumeButton.setOnClickListener(new WatchedButtonClickListener(this, position));
      		  	} else {
      		  		holder.resumeButton.setText("Resume "+ MediaUtils.formatTime(holder.resumePosition));
      		  		holder.resumeButton.setBackgroundResource(R.drawable.resume_button_states);
      		  		holder.resumeButton.setOnClickListener(new ResumeButtonClickListener(this, position, resumeFrom));
      		  	}
        	} else {
        		holder.resumeButton.setText("Not yet watched");
        		holder.resumeButton.setBackgroundResource(R.drawable.not_yet_watched_button_states);
        		holder.resumeButton.setOnClickListener(new NotWatchedButtonClickListener(this, position));
        	}
        }
        
        // The slide animation runs on every bind, so rows also animate when they are scrolled back
        // into view.
        Animation slideleft = android.view.animation.AnimationUtils.loadAnimation(owner.activity, R.anim.slide_left_to_right);
        view.startAnimation(slideleft);
        
        return view;
	}
}
