/*
 * A row button handler for partly watched videos. It starts the row's video through the adapter,
 * passing the resume position captured when the row was bound.
 */
package com.landaza;

import android.view.View;

class ResumeVideoClickListener implements View.OnClickListener {
    private final int position;
    final VideoListAdapter2 adapter;
    private final int resumePosition;

    ResumeVideoClickListener(VideoListAdapter2 adapter, int position, int resumePosition) {
        this.adapter = adapter;
        this.position = position;
        this.resumePosition = resumePosition;
    }

    public void onClick(View v) {
        this.adapter.playVideo(this.position, this.resumePosition);
    }
}
