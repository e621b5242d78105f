/*
 * A row button handler for unwatched videos. It asks the adapter's owning fragment to play the
 * video at the stored row position.
 */
package com.landaza;

import android.view.View;

class PlayNotWatchedClickListener implements View.OnClickListener {
    private final int position;
    final VideoListAdapter2 adapter;

    PlayNotWatchedClickListener(VideoListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.owner.playVideo(this.position);
    }
}
