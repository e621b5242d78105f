/*
 * Plays a row marked "Watched" by passing its captured list position to the adapter's openVideo,
 * with no resume time.
 */
package com.landaza;

import android.view.View;

class WatchedClickListener2 implements View.OnClickListener
{
	final VideoFileAdapter adapter;
    private final int position;
	
	 WatchedClickListener2(VideoFileAdapter adapter, int position)
	 {
		this.adapter = adapter;
        this.position = position;
     }
	 
	@Override
	public void onClick(View v)
	{
		adapter.openVideo(this.position);
	}

}
