/*
 * Caches the child views of one recently added list row so the adapter can rebind a recycled row
 * without looking them up again. It also keeps the resume offset of the video last bound to the
 * row.
 */
package com.landaza;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RecentlyAddedViewHolder {
	
	public final ImageView thumbnailImage;
	public final TextView whenText;
	public final TextView fileNameText;
	public final TextView itemNumberText;
	public final TextView lengthText;
	public final TextView sizeText;
	public final TextView resumeButton;
	public final ImageView favoriteStar;
	/**
	 * Written by the adapter on each bind that finds a resume offset, and left unchanged
	 * otherwise, so it can hold a value from a video shown earlier.
	 */
	int resumePosition;

	public RecentlyAddedViewHolder(View view) {
		
		thumbnailImage = (ImageView) view.findViewById(R.id.recently_added_video_thumbnailIV);	
		whenText= (TextView) view.findViewById(R.id.recently_added_whenTV);	
		fileNameText= (TextView) view.findViewById(R.id.recently_added_video_file_nameTV);
        itemNumberText = (TextView) view.findViewById(R.id.recently_added_video_item_numberTV);
        lengthText = (TextView) view.findViewById(R.id.recently_added_video_lengthTV);
        sizeText = (TextView) view.findViewById(R.id.recently_added_video_sizeTV);
        resumeButton= (TextView) view.findViewById(R.id.recently_added_resumeBTN);
        favoriteStar = (ImageView) view.findViewById(R.id.recently_added_favorite_video_starIV);
	}
}
