/*
 * Caches one recently watched row's child views and its resume position, so getView can rebind a
 * recycled row without looking views up again.
 */
package com.landaza;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RecentViewHolder
{

    public RecentViewHolder(RecentVideoAdapter adapter)
    {
        this.adapter = adapter;
    }

    TextView nameView;
    ImageView thumbnailView;
    ImageView starView;
    TextView lengthView;
    TextView watchedTimeView;
    TextView sizeView;
    TextView numberView;
    Button resumeButton;
    int resumePosition;
    final RecentVideoAdapter adapter;
}
