/*
 * Handles the rename dialog's confirm button. It hides the keyboard, builds a new path from the
 * prefix, the typed name and the old extension, and renames the file. On success it swaps the
 * MediaStore entry, moves the path in the resume, favourite and recently watched tables, and
 * reloads the list a second later. The dialog is dismissed on every branch.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landaza.common.MediaUtils;

import java.io.File;

class RenameFileListener implements DialogInterface.OnClickListener{

	final RecentlyWatchedVideosFragment videoList;
	private final EditText nameInput;
	private final String prefix;
	private final String extension;
	private final File file;
	private final String path;
	private final int position;

	RenameFileListener(RecentlyWatchedVideosFragment videoList, EditText nameInput, String prefix, String extension, File file, String path, int position){

		this.videoList=videoList;
		this.nameInput=nameInput;
		this.prefix=prefix;
		this.extension=extension;
		this.file=file;
		this.path=path;
		this.position=position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		//hide the keyboard
		InputMethodManager imm=(InputMethodManager) videoList.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);

		String name=nameInput.getText().toString();
		// Example: prefix "/sdcard/Movies/", name "clip" and extension "mp4" give
		// "/sdcard/Movies/clip.mp4"; an empty extension adds no dot.
		String newPath=prefix+name+(extension.isEmpty() ? "" : "."+extension);

		// The comparison ignores case, so renaming "Clip" to "clip" in the same place is reported
		// as not renamed.
		if(newPath.equalsIgnoreCase(file.getAbsolutePath())){
			videoList.showToast("File not renamed");
		}
		else{
			File newFile=new File(newPath);
			if(newFile.exists())//cannot add a file name already existing
				videoList.showToast("File \""+name+"\" already exists");
			else{
				// renameTo reports failure by returning false rather than throwing, which leads to
				// the generic toast.
				if(file.renameTo(new File(newPath))){
					videoList.showToast("New name:"+name+" added successfully.");
					/*******delete old file from MediaStore database and media scan new one*************/
					videoList.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,MediaStore.Video.Media.DATA+"=?",new String[]{file.getAbsolutePath()});//file deleted from MediaStore database
					MediaUtils.scanMedia(videoList.activity, newPath);//media scanned database updated

					//update database tables
					videoList.database.renameResume(path, newPath);
					videoList.database.renameFavorite(path, newPath);
					videoList.database.renameRecentlyWatched(path, newPath);

					// The reload runs 1000 ms later on the list view's UI thread, after this
					// handler has dismissed the dialog.
					videoList.listView.postDelayed(new DelayedRefreshRunnable(this,position),1000);
				}
				else videoList.showToast("Something is wrong.");
			}
		}
		dialog.dismiss();
	}

}
