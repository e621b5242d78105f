/*
 * Binds a folder's videos to list rows and starts playback or deletion for them. Three parallel
 * lists share one index per video: fileNames, which is also the ArrayAdapter's own list, filePaths
 * and files. Per-path maps of media store ids, durations and resume positions, plus the favorites
 * list, are injected through setters. getView reads them to fill in the thumbnail, length, resume
 * button and star. Each bind gives the row buttons new listeners that call back into openVideo or
 * resumeVideo with that row's position.
 */
package com.landaza;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore.Video;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landaza.common.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoFileAdapter extends ArrayAdapter 
{
	Context context;
	LayoutInflater inflater;
	int folderIndex = 0;
	int totalCount = 0;
	/**
	 * The same list object handed to the ArrayAdapter constructor, so removing from it changes
	 * what the adapter shows.
	 */
	List fileNames;
	private SparseBooleanArray checkedPositions;
	private ArrayList filePaths = new ArrayList();
	private ArrayList files = new ArrayList();
	private ArrayList favoritePaths;
	/**
	 * The three maps and favoritePaths are keyed by full file path. All must be set before the
	 * first getView, which reads them without null checks.
	 */
	private Map resumePositions;
	private Map videoIds;
	private Map durations;
    private ThumbnailLoader thumbnailLoader;
	
	public VideoFileAdapter(Context context, int layoutResourceId, List fileNames, ArrayList filePaths, ArrayList files, String path, int folderIndex) 
	{
		super(context, layoutResourceId, fileNames);
		checkedPositions = new SparseBooleanArray();
		this.context = context;
		this.fileNames = fileNames;
		this.inflater = LayoutInflater.from(context);
		this.filePaths = filePaths;
		this.files = files;
		// totalCount is set at construction and lowered by deleteVideo.
		this.totalCount = this.files.size();
		this.folderIndex = folderIndex;
	}
	
	/**
	 * Sends the whole path list plus the tapped index, so the player receives every file in this
	 * list, not just one.
	 */
	void openVideo(int position)
	{
		Intent intent = new Intent(context, PigoVPMediaPlayer.class);
		intent.putExtra("fileFullPathStrArr", this.filePaths);
		intent.putExtra("positionInt", position);
		context.startActivity(intent);
	}
	
	public void resumeVideo(int position, int resumeFrom)
	{
		Intent intent = new Intent(context, PigoVPMediaPlayer.class);
		intent.putExtra("fileFullPathStrArr", this.filePaths);
		intent.putExtra("positionInt", position);
		intent.putExtra("isItResumePlay", true);
		intent.putExtra("resumeFrom", resumeFrom);
		context.startActivity(intent);
	}
	
	public void setThumbnailLoader(ThumbnailLoader thumbnailLoader)
	{
		this.thumbnailLoader = thumbnailLoader;
	}
	
	public boolean deleteVideo(String name)
	{
		// indexOf takes the first matching name. If the name is absent it returns -1, the remove
		// call changes nothing, and files.get throws IndexOutOfBoundsException before any file is
		// touched.
		int indexOfSelectedVideo = this.fileNames.indexOf(name);
		this.fileNames.remove(name);
		File file = (File)this.files.get(indexOfSelectedVideo);
		boolean deleted = file.delete();
		// The entry leaves all three lists even when file.delete returned false. The return value
		// is how callers learn the file still exists.
		this.files.remove(indexOfSelectedVideo);
		// The media store row is removed by its path, read before filePaths drops that entry, and
		// only when the file is gone.
		if (deleted)
			context.getContentResolver().delete(Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] {(String) this.filePaths.get(indexOfSelectedVideo)});
		this.filePaths.remove(indexOfSelectedVideo);
		this.totalCount = this.files.size();
		this.notifyDataSetChanged();
		return deleted;
	}
	
	public void setFavoritePaths(ArrayList favoritePaths)
	{
		this.favoritePaths = favoritePaths;
	}
	
	public void setResumePositions(Map resumePositions)
	{
		this.resumePositions = resumePositions;
	}
	
	public void setVideoIds(Map videoIds)
	{
		this.videoIds = videoIds;
	}
	
	public void setDurations(Map durations)
	{
		this.durations = durations;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		VideoFileViewHolder viewHolder;
		
		if (view == null) 
		{
			view = inflater.inflate(R.layout.custom_list_item_video_file,null);
			viewHolder = new VideoFileViewHolder();
			viewHolder.favoriteStar = (ImageView)view.findViewById(R.id.favorite_video_starIV);
			viewHolder.itemNumber = (TextView)view.findViewById(R.id.video_item_number);
			viewHolder.fileName = (TextView)view.findViewById(R.id.video_file_name);
			viewHolder.thumbnail = (ImageView)view.findViewById(R.id.video_thumbnail);
			viewHolder.length = (TextView)view.findViewById(R.id.video_length);
			viewHolder.size = (TextView)view.findViewById(R.id.video_size);
			viewHolder.resumeButton = (Button)view.findViewById(R.id.resumeBTN);
			view.setTag(viewHolder);
		} 
		else
		{
			viewHolder = (VideoFileViewHolder) view.getTag();
		}
		
		String path = (String) filePaths.get(position);
			
		// Shows a 1-based counter: position 0 in a list of 12 reads "1/12".
		viewHolder.itemNumber.setText((position + 1) + "/" + totalCount);
		
		String fileName = (String)fileNames.get(position);
		viewHolder.fileName.setText(fileName);
		
		// get file thumbnail
		if(this.videoIds.get(path) != null)
		{
			Long fileId = (Long)this.videoIds.get(path);
			this.thumbnailLoader.requestThumbnail(viewHolder.thumbnail, fileId);
		}
		// get  file length
		if(this.durations.get(path) != null)
		{
			Long duration = (Long)this.durations.get(path);
			viewHolder.length.setText(MediaUtils.formatTime(duration.longValue()));
		}
		else
		{
			viewHolder.length.setText("00:00:00");
		}
		// get  file size
		File tempFile = (File)this.files.get(position);
		// Converts bytes to mebibytes with two decimals: 5,242,880 bytes gives 5.00, shown as
		// "5.00mb". The default locale picks the decimal separator.
		String sizeString = String.format("%.2f", ((tempFile.length()/1024f)/1024f));
		viewHolder.size.setText(sizeString + "mb");
		
		// With no stored position the button shows "Not yet watched". A value of 123456789 shows
		// "Watched". Any other value shows "Resume" with the formatted time and resumes from that
		// time.
		if(this.resumePositions.get(path) != null)
		{
			int resumePos = (Integer)this.resumePositions.get(path);
			viewHolder.resumePosition = resumePos;
			if(resumePos == 123456789)
			{
				viewHolder.resumeButton.setText("Watched");
				viewHolder.resumeButton.setBackgroundResource(R.drawable.watched_button_states);
				viewHolder.resumeButton.setOnClickListener(new WatchedClickListener2(this, position));
			}
			else
			{
				viewHolder.resumeButton.setText("Resume "+MediaUtils.formatTime(viewHolder.resumePosition));
				viewHolder.resumeButton.setBackgroundResource(R.drawable.resume_button_states);
				viewHolder.resumeButton.setOnClickListener(new ResumeClickListener2(this, position, resumePos));
			}
		}
		else
		{
			viewHolder.resumeButton.setText("Not yet watched");
			viewHolder.resumeButton.setBackgroundResource(R.drawable.not_yet_watched_button_states);
			viewHolder.resumeButton.setOnClickListener(new NotWatchedClickListener2(this, position));
		}
		
		if(this.favoritePaths.contains(path))
		{
			viewHolder.favoriteStar.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE, unlike GONE, keeps the star's layout space.
			viewHolder.favoriteStar.setVisibility(View.INVISIBLE);
		}
		
		Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_left_to_right);
		// The slide animation restarts on every bind, including rows recycled while scrolling.
		view.startAnimation(animation);
		
		return view;
    
	}

	/**
	 * Routes ArrayAdapter.remove to deleteVideo, so removing an item also deletes its file from
	 * storage and its media store row.
	 */
	@Override
	public void remove(Object object)
	{
		deleteVideo((String)object);
	}

}
