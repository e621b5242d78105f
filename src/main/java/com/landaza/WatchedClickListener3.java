/*
 * Click handler for a row's Watched button: replays the video at the captured position through the
 * adapter's playVideo, without a resume position.
 */
package com.landaza;

import android.view.View;

class WatchedClickListener3
    implements android.view.View.OnClickListener
{

    WatchedClickListener3(RecentVideoAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v)
    {
        adapter.playVideo(position);
    }

    final RecentVideoAdapter adapter;
    private final int position;
}
