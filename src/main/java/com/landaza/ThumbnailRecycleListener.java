/*
 * Clears the thumbnail of each row sent to the scrap heap, so a reused row drops the previous
 * bitmap. Every row's tag must be a VideoItemViewHolder2.
 */
package com.landaza;

import android.view.View;
import android.widget.AbsListView;

class ThumbnailRecycleListener implements AbsListView.RecyclerListener {
    final VideoListFragment owner;

    ThumbnailRecycleListener(VideoListFragment owner) {
        this.owner = owner;
    }

    public void onMovedToScrapHeap(View view) {
        ((VideoItemViewHolder2) view.getTag()).thumbnail.setImageBitmap(null);
    }
}
