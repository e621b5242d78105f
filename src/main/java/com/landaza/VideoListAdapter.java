/*
 * Supplies the rows of the video list. Each row shows its position and count, a MediaStore
 * thumbnail and duration looked up by file path, the size in megabytes and the file name. It also
 * shows a resume button whose label and listener depend on the resume map. setFilePaths,
 * setResumeMap and setThumbnailSetter must be called before the list draws, because getCount and
 * getView use their values without null checks. The row buttons call back into playVideo or
 * playFromPosition, which start the player activity with the whole path list and the chosen index.
 */
package com.landaza;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landaza.common.DatabaseAdapter;
import com.landaza.common.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class VideoListAdapter extends ArrayAdapter  {

	private LayoutInflater inflater;
	/**
	 * Full path strings; the whole list is also sent to the player, so its order is the playback
	 * order.
	 */
	ArrayList filePaths;
	private Context context;
	private ThumbnailLoader thumbnailSetter;
	private DatabaseAdapter dbHelper;
	/**
	 * Maps a path string to an Integer resume offset; a missing key means never watched.
	 */
	private Map resumeMap;

	public VideoListAdapter(Context context) {
		super(context, 0);
		this.context = context;
		inflater = LayoutInflater.from(context);
		dbHelper = new DatabaseAdapter(this.context); // for database access
		dbHelper.open();
	}

	/**
	 * Sends the full path list, with the index picking the first video, so the player can move
	 * between videos.
	 */
	final void playVideo(final int mChosenFilePosition) {
		final Intent intent = new Intent(context, PigoVPMediaPlayer.class);
		intent.putExtra("fileFullPathStrArr", filePaths);
		intent.putExtra("positionInt", mChosenFilePosition);
		context.startActivity(intent);
	}

	public String getPath(int index) {
		return (String) filePaths.get(index);
	}

	/**
	 * Same launch as playVideo, plus the resume flag and the offset the player should start from.
	 */
	public void playFromPosition(final int mChosenFilePosition, final int mResumeFrom) {
		final Intent intent = new Intent(context, PigoVPMediaPlayer.class);
		intent.putExtra("fileFullPathStrArr", filePaths);
		intent.putExtra("positionInt", mChosenFilePosition);
		intent.putExtra("isItResumePlay", true);
		intent.putExtra("resumeFrom", mResumeFrom);
		context.startActivity(intent);
	}
	
	public void setThumbnailSetter(ThumbnailLoader setter) {
		thumbnailSetter = setter;
	}

	public void setFilePaths(ArrayList list) {
		filePaths = list;
	}
	
	public void setResumeMap(Map resumeMap) {
		this.resumeMap = resumeMap;
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if setFilePaths was never called, since filePaths starts
		// null.
		return filePaths.size();
	}

	@Override
	public Object getItem(int index){
		return getPath(index);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they change whenever the list is reordered.
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String fileName = new File((String) filePaths.get(position)).getName();
		final String videoPathName = (String) filePaths.get(position);
		final VideoItemViewHolder holder;
		// A recycled row carries its holder in its tag, so the findViewById lookups run once per
		// inflated row, not once per bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.custom_list_item_favorite_video, null);
			holder = new VideoItemViewHolder(this);
			holder.starView = (ImageView) convertView.findViewById(R.id.favorite_video_starIV);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.favorite_video_thumbnailIV);
			holder.numberText = (TextView) convertView.findViewById(R.id.favorite_video_item_numberTV);
			holder.lengthText = (TextView) convertView.findViewById(R.id.favorite_video_lengthTV);
			holder.sizeText = (TextView) convertView.findViewById(R.id.favorite_video_sizeTV);
			holder.fileNameText = (TextView) convertView.findViewById(R.id.favorite_video_file_nameTV);
			holder.resumeButton = (Button) convertView.findViewById(R.id.favorite_resumeBTN);
			convertView.setTag(holder);
		} else {
			holder = (VideoItemViewHolder) convertView.getTag();
		}
		// For example, the third of ten files shows "3/10".
		holder.numberText.setText((position + 1) + "/" + filePaths.size());
		final String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION };
		final String selection = MediaStore.Video.Media.DATA +"=? ";
		final String[] selectionArgs  = { videoPathName };

		final CursorLoader cursorLoader = new CursorLoader(context,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
		// loadInBackground runs the query synchronously on the calling thread, which here is the
		// thread running getView.
		final Cursor cursor = cursorLoader.loadInBackground();
		try {
			// if cursor is not empty, that is, have at least a row, get the video information to populate the list view item.
			if (cursor != null) {
				final int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
				final int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);	
				// On an empty cursor moveToFirst just returns false; the count check below decides
				// which branch runs.
				cursor.moveToFirst();
				if (cursor.getCount() >= 1) {
					thumbnailSetter.requestThumbnail(holder.thumbnailView,
							Long.valueOf(cursor.getInt(idIndex)));
					Long duration = cursor.getLong(durationIndex);
					holder.lengthText.setText(MediaUtils.formatTime(duration.longValue()));
				} else {
					// A file not in MediaStore shows zero duration and no thumbnail: a reused row drops
					// its earlier one.
					thumbnailSetter.pendingRequests.remove(holder.thumbnailView);
					holder.thumbnailView.setImageBitmap(null);
					holder.lengthText.setText("00:00:00");
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}		
		// Bytes are divided by 1024 twice: a 15,728,640-byte file shows "15.00mb", and a missing
		// file has length 0 and shows "0.00mb".
		final float size = new File(videoPathName).length() / 1024f / 1024f;
		final String format = String.format("%.2f", size);
		holder.sizeText.setText(format + "mb");
		holder.fileNameText.setText(fileName);
		// a stored resume position means the video was watched before
		if (resumeMap.get(videoPathName) != null) {
			// Unboxing assumes the map's values are Integer; a value of another type would throw
			// ClassCastException.
			final int resume_position = (Integer) resumeMap.get(videoPathName);
			holder.resumePosition = resume_position;
			// 123456789 marks a video that was watched to the end
			if (holder.resumePosition == 123456789) {
				holder.resumeButton.setText("Watched");
				holder.resumeButton.setBackgroundResource(R.drawable.watched_button_states);
				// A watched row still plays from the start; only the label and background differ
				// from an unwatched row.
				holder.resumeButton.setOnClickListener(new WatchedClickListener(this, position));
			} else {
				holder.resumeButton.setText("Resume "+ MediaUtils.formatTime(holder.resumePosition));
				holder.resumeButton.setBackgroundResource(R.drawable.resume_button_states);
				// Each bind creates a new listener holding the current position and offset,
				// replacing the one left from the row's earlier use.
				holder.resumeButton.setOnClickListener(new ResumeClickListener(this, position, resume_position));
			}
		} else {
			holder.resumeButton.setText("Not yet watched");
			holder.resumeButton.setBackgroundResource(R.drawable.not_yet_watched_button_states);
			holder.resumeButton.setOnClickListener(new NotWatchedClickListener(this, position));
		}
		
		// The slide animation is loaded and started on every bind, including when recycled rows
		// are bound during scrolling.
		final Animation slide_left_to_right = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_right);
		convertView.startAnimation(slide_left_to_right);
		return convertView;
	}

}
