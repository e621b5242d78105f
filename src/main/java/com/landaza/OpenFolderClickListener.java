/*
 * An options action that closes the dialog, resets the row background, and starts the activity for
 * the "com.landaza.ActivityListVideoFiles" action, passing the video's absolute path and file name
 * as extras.
 */
package com.landaza;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.io.File;

class OpenFolderClickListener implements View.OnClickListener {
    final VideoListFragment owner;
    private final AlertDialog dialog;
    private final View itemView;
    private final int position;

    OpenFolderClickListener(VideoListFragment owner, AlertDialog dialog, View itemView, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.itemView = itemView;
        this.position = position;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.itemView.setBackgroundResource(R.drawable.list_item_states);
        // The video is looked up by position in owner.videos when clicked. Its path is wrapped in
        // a File only to derive the absolute path and the bare name.
        File fileObj = new File(((VideoInfo) this.owner.videos.get(this.position)).getPath());
        Intent intent = new Intent("com.landaza.ActivityListVideoFiles");
        intent.putExtra("fileFullPathStr", fileObj.getAbsolutePath());
        intent.putExtra("titleStr", fileObj.getName());
        this.owner.startActivity(intent);
    }
}
