package com.landaza;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** Holds the views of one row of the video list. */
public class VideoItemViewHolder {

	/**
	 * The back reference is kept but not read in this class.
	 */
	final VideoListAdapter adapter;
	ImageView thumbnailView;
	TextView lengthText;
	TextView sizeText;
	TextView fileNameText;
	/**
	 * The resume offset last bound to this row; 123456789 means watched to the end.
	 */
	int resumePosition;
	TextView numberText;
	Button resumeButton;
	ImageView starView;

	public VideoItemViewHolder(VideoListAdapter videoListAdapter) {
		adapter = videoListAdapter;
	}

}
