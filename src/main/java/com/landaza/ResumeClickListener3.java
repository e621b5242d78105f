/*
 * Click handler for a row's Resume button: asks the adapter to open the player at the captured row
 * position, resuming from the position saved when the row was bound.
 */
package com.landaza;

import android.view.View;

class ResumeClickListener3
    implements android.view.View.OnClickListener
{

    ResumeClickListener3(RecentVideoAdapter adapter, int position, int resumePosition)
    {
        this.adapter = adapter;
        this.position = position;
        this.resumePosition = resumePosition;
    }

    public void onClick(View v)
    {
        adapter.resumeVideo(position, resumePosition);
    }

    final RecentVideoAdapter adapter;
    private final int position;
    private final int resumePosition;
}
