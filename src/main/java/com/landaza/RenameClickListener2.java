/*
 * Positive-button handler of a rename dialog. It hides the keyboard, builds the target path from
 * the directory prefix, typed name and extension, and refuses when the target equals the current
 * path or already exists. On success it replaces the MediaStore entry, moves the database records
 * from keyFile's path to the new one, reloads the owner's folder, resume positions and favorites,
 * and schedules a refresh a second later.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landaza.common.MediaUtils;

import java.io.File;

class RenameClickListener2
    implements android.content.DialogInterface.OnClickListener
{

    RenameClickListener2(ActivityListVideoFiles owner, EditText input, String path, String extension, File original, File keyFile, int position)
    {
        this.owner = owner;
        this.input = input;
        this.path = path;
        this.extension = extension;
        this.original = original;
        this.keyFile = keyFile;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        InputMethodManager imm = (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        String newName = input.getText().toString();
        // path is joined directly, so it must end with a separator: "/videos/" + "clip" + "mp4"
        // gives "/videos/clip.mp4"; an empty extension adds no dot.
        String fullPath = path + newName + (extension.isEmpty() ? "" : "." + extension);
        // Case-insensitive, so changing only the letter case is reported as not renamed.
        if(fullPath.equalsIgnoreCase(original.getAbsolutePath()))
            owner.showToast("File not renamed");
        else
        if((new File(fullPath)).exists())
            owner.showToast("File \"" + newName + "\" already exists");
        else
        if(original.renameTo(new File(fullPath)))
        {
            owner.showToast("New name:" + newName + " added successfully.");
            // The old path's MediaStore row is deleted and the new path scanned, so the file is
            // listed under its new path only.
            owner.getBaseContext().getContentResolver().delete(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] {
                original.getAbsolutePath()
            });
            MediaUtils.scanMedia(owner.getBaseContext(), fullPath);
            // The database records are keyed by keyFile's path, which must match the path of the
            // file before renaming.
            owner.favoritesDb.renameResume(keyFile.getAbsolutePath(), fullPath);
            owner.favoritesDb.renameFavorite(keyFile.getAbsolutePath(), fullPath);
            owner.favoritesDb.renameRecentlyWatched(keyFile.getAbsolutePath(), fullPath);
            owner.loadFolder(owner.currentFolder, owner.sortOrder);
            owner.loadResumePositions();
            owner.loadFavorites();
            // Durations and the adapter are rebuilt by RenameRefreshTask2 after 1000 ms, not here.
            owner.listView.postDelayed(new RenameRefreshTask2(this, position), 1000L);
        } else
        {
            owner.showToast("Something is wrong.");
        }
        // Reached on every branch, so the dialog closes whether or not the rename happened.
        dialog.dismiss();
    }

    final ActivityListVideoFiles owner;
    private final EditText input;
    private final String path;
    private final String extension;
    private final File original;
    private final File keyFile;
    private final int position;
}
