/*
 * Click handler for a "Not yet watched" row button: it calls the adapter's playVideo for the
 * captured row position, passing no resume position.
 */
package com.landaza;

import android.view.View;

class NotWatchedClickListener3
    implements android.view.View.OnClickListener
{

    NotWatchedClickListener3(RecentVideoAdapter adapter, int position)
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
