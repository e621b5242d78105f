/*
 * An options action that closes the dialog, resets the long-pressed row's background, and asks the
 * owner to show details for the stored position's video.
 */
package com.landaza;

import android.app.AlertDialog;
import android.view.View;

class FileInfoClickListener implements View.OnClickListener {
    final VideoListFragment owner;
    private final AlertDialog dialog;
    private final View itemView;
    private final int position;

    FileInfoClickListener(VideoListFragment owner, AlertDialog dialog, View itemView, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.itemView = itemView;
        this.position = position;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.itemView.setBackgroundResource(R.drawable.list_item_states);
        // The position is resolved against owner.videos at click time, so that list must not have
        // changed since the dialog opened.
        this.owner.showFileDetails(((VideoInfo) this.owner.videos.get(this.position)).getPath());
    }
}
