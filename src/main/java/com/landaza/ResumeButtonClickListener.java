/*
 * Resumes a row's video from its stored offset when the resume button is tapped. The position and
 * offset are captured when the row is bound.
 */
package com.landaza;

import android.view.View;

class ResumeButtonClickListener implements android.view.View.OnClickListener {

	final RecentlyAddedVideosAdapter adapter;
	private final int position;
	private final int resumeFrom;
	
	ResumeButtonClickListener(RecentlyAddedVideosAdapter adapter,
			int position, int resumeFrom) {
		this.adapter = adapter;
		this.position = position;
		this.resumeFrom = resumeFrom;
	}

	public void onClick(View view) {
		adapter.playFromResume(position, resumeFrom);
	}

}
