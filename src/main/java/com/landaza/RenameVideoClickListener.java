/*
 * Confirms a rename. It builds the new path from the folder, the typed name and the kept
 * extension, and refuses unchanged or existing targets. It then renames the file, replaces its
 * MediaStore entry, and moves its resume, favourite and recently-watched records to the new path.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landaza.common.MediaUtils;

import java.io.File;

class RenameVideoClickListener implements DialogInterface.OnClickListener {
    final VideoListFragment owner;
    private final EditText nameInput;
    private final String directoryPath;
    private final String extension;
    private final File videoFile;
    private final String originalPath;

    RenameVideoClickListener(VideoListFragment owner, EditText nameInput, String directoryPath, String extension, File videoFile, String originalPath) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.directoryPath = directoryPath;
        this.extension = extension;
        this.videoFile = videoFile;
        this.originalPath = originalPath;
    }

    public void onClick(DialogInterface dialog, int id) {
        ((InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
        String newFileName = this.nameInput.getText().toString();
        // directoryPath is joined as is, so it must end with a separator. For example,
        // "/sdcard/Movies/" + "clip" + ".mp4" gives "/sdcard/Movies/clip.mp4"; an empty extension
        // adds no dot.
        String newFullPath = this.directoryPath + newFileName + (this.extension.isEmpty() ? "" : "." + this.extension);
        // The comparison ignores case, so changing only the letter case of the name counts as
        // unchanged.
        if (newFullPath.equalsIgnoreCase(this.videoFile.getAbsolutePath())) {
            this.owner.showToast("File not renamed");
        } else if (new File(newFullPath).exists()) {
            this.owner.showToast("File \"" + newFileName + "\" already exists");
        } else if (this.videoFile.renameTo(new File(newFullPath))) {
            this.owner.showToast("New name:" + newFileName + " added successfully.");
            // videoFile still holds the old path because renameTo leaves the File object
            // unchanged. The old row is therefore deleted by that path before the new path is
            // scanned.
            this.owner.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] {this.videoFile.getAbsolutePath()});
            MediaUtils.scanMedia(this.owner.activity, newFullPath);
            this.owner.favouritesDatabase.renameResume(this.originalPath, newFullPath);
            this.owner.favouritesDatabase.renameFavorite(this.originalPath, newFullPath);
            this.owner.favouritesDatabase.renameRecentlyWatched(this.originalPath, newFullPath);
            // After one second, the list is re-sorted newest first through a task posted on the
            // list view.
            this.owner.listView.postDelayed(new SortNewestFirstRunnable(this), 1000);
            dialog.dismiss();
        } else {
            this.owner.showToast("Something is wrong.");
            dialog.dismiss();
        }
    }
}
