/*
 * Caches the child views of one all-videos list row. They are looked up once by id when the row is
 * inflated, and the holder is stored as the row's tag.
 */
package com.landaza;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VideoItemViewHolder2 {
    public final TextView addedWhenText;
    public final TextView fileNameText;
    public final TextView itemNumberText;
    public final TextView lengthText;
    public final ImageView plusIcon;
    public final ImageView favoriteStar;
    public final TextView resumeButton;
    public final TextView sizeText;
    public final ImageView thumbnail;
    /**
     * The adapter writes this only when the bound video has a saved resume entry, then uses it for
     * the button text and its click listener.
     */
    int resumePosition;

    /**
     * Every id must exist in the inflated layout, since findViewById returns null for a missing
     * one and the field would stay null.
     */
    public VideoItemViewHolder2(View item) {
        this.thumbnail = (ImageView) item.findViewById(R.id.all_videos_thumbnailIV);
        this.plusIcon = (ImageView) item.findViewById(R.id.all_videos_plusIV);
        this.addedWhenText = (TextView) item.findViewById(R.id.all_videos_added_whenTV);
        this.fileNameText = (TextView) item.findViewById(R.id.all_videos_file_nameTV);
        this.itemNumberText = (TextView) item.findViewById(R.id.all_videos_item_numberTV);
        this.lengthText = (TextView) item.findViewById(R.id.all_videos_lengthTV);
        this.sizeText = (TextView) item.findViewById(R.id.all_videos_sizeTV);
        this.resumeButton = (TextView) item.findViewById(R.id.all_videos_resumeBTN);
        this.favoriteStar = (ImageView) item.findViewById(R.id.all_videos_favorite_video_starIV);
    }
}
