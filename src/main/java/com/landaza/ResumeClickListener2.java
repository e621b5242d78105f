/*
 * Resumes the row's video. The position and resume time are fixed when the listener is created and
 * are passed to the adapter's resumeVideo on each click.
 */
package com.landaza;

import android.view.View;

class ResumeClickListener2 implements View.OnClickListener
{
	final VideoFileAdapter adapter;
    private final int position;
    private final int resumeTime;
	
	 ResumeClickListener2(VideoFileAdapter adapter, int position, int resumeTime)
	 {
		this.adapter = adapter;
        this.position = position;
        this.resumeTime = resumeTime;
     }

	@Override
	public void onClick(View v)
	{
		this.adapter.resumeVideo(this.position, this.resumeTime);
	}
}
