/*
 * A row button handler for fully watched videos. It plays the row's video through the adapter's
 * owning fragment, passing no resume position.
 */
package com.landaza;

import android.view.View;

class WatchedVideoClickListener implements View.OnClickListener {
    private final int position;
    final VideoListAdapter2 adapter;

    WatchedVideoClickListener(VideoListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.owner.playVideo(this.position);
    }
}
