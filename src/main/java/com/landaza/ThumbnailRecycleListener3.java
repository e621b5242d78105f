/*
 * Clears the thumbnail image of a list row when it moves to the scrap heap, so a reused row starts
 * blank; the row's tag must be a VideoFileViewHolder.
 */
package com.landaza;

import android.view.View;

class ThumbnailRecycleListener3
    implements android.widget.AbsListView.RecyclerListener
{

    ThumbnailRecycleListener3(ActivityListVideoFiles owner)
    {
        super();
        this.owner = owner;
    }

    public void onMovedToScrapHeap(View view)
    {
        ((VideoFileViewHolder)view.getTag()).thumbnail.setImageBitmap(null);
    }

    final ActivityListVideoFiles owner;
}
