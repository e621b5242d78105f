/*
 * Handles confirmation of a delete dialog. It removes the video file, then the MediaStore row
 * matched by the stored path, then asks the owner to show the list at the row before the deleted
 * one, and toasts the outcome.
 */
package com.landaza;

import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    final VideoListFragment owner;
    private final File videoFile;
    private final String videoPath;
    private final int position;

    DeleteVideoClickListener(VideoListFragment owner, File videoFile, String videoPath, int position) {
        this.owner = owner;
        this.videoFile = videoFile;
        this.videoPath = videoPath;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int id) {
        // A file that could not be deleted keeps its store row and its place in the list.
        if (!this.videoFile.delete()) {
            this.owner.showToast(this.videoFile.getName() + " not deleted");
            dialog.dismiss();
            return;
        }
        // The row is matched on the _data column, so videoPath must equal the path held in the
        // media store exactly, character for character.
        this.owner.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] {this.videoPath});
        this.owner.showListAt(this.position - 1);
        this.owner.showToast(this.videoFile.getName() + " deleted");
        dialog.dismiss();
    }
}
