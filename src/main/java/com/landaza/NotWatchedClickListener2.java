/*
 * Plays the row's video through the adapter's openVideo, using the list position captured when
 * getView created this listener.
 */
package com.landaza;

import android.view.View;

class NotWatchedClickListener2 implements View.OnClickListener
{
	final VideoFileAdapter adapter;
    private final int position;
	
	 NotWatchedClickListener2(VideoFileAdapter adapter, int position)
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
