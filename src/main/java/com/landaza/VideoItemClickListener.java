/*
 * Tapping a list row plays the video at that adapter position through the owning fragment. The row
 * id is ignored.
 */
package com.landaza;

import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment owner;

    VideoItemClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.playVideo(position);
    }
}
