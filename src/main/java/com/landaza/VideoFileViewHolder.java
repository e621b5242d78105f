/*
 * Caches one video row's views, found once at inflation, and its last bound resume position.
 */
package com.landaza;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class VideoFileViewHolder 
{
	ImageView favoriteStar;
	TextView itemNumber;
	TextView fileName;
	ImageView thumbnail;
	TextView length;
	TextView size;
	Button resumeButton;
	int resumePosition;
}
