/*
 * Done button handler for the rename dialog. It rebuilds the target path from the directory, the
 * typed name and the old extension. It renames only when the new path differs and no file exists
 * there. After a rename it swaps the media store row, moves the database records to the new path
 * and schedules a list rebuild.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landaza.common.MediaUtils;

import java.io.File;

class RenameConfirmListener implements DialogInterface.OnClickListener{
	
	private final EditText videoNameET;
	private final String pathStr;
	private final String extensionStr;
	private final File file;
	private final String fullFilePathStr;

	final RecentlyAddedVideosFragment fragment;
	
	
	RenameConfirmListener(RecentlyAddedVideosFragment fragment,
			EditText videoNameET, 
			String pathStr, 
			String extensionStr, 
			File file, 
			String fullFilePathStr){
		this.fragment = fragment;
		this.videoNameET = videoNameET;
		this.pathStr = pathStr;
		this.extensionStr = extensionStr;
		this.file = file;
		this.fullFilePathStr = fullFilePathStr;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		InputMethodManager mgr = (InputMethodManager)fragment.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(videoNameET.getWindowToken(), 0);
		String newVideoNameStr = videoNameET.getText().toString();
		// With "/sdcard/Movies/", "trip" and "mp4" this gives "/sdcard/Movies/trip.mp4"; an empty
		// extension adds no dot.
		String newVideoPathStr = pathStr + newVideoNameStr + (extensionStr.isEmpty() ? "" : "." + extensionStr);
		// The comparison ignores case, so changing only letter case, such as "Trip" to "trip",
		// counts as no rename.
		if (newVideoPathStr.equalsIgnoreCase(file.getAbsolutePath())) {
			fragment.showToast("File not renamed");
		}else{
			File renamedFile = new File(newVideoPathStr);
			// An existing target is never overwritten; the rename is refused with a toast.
			boolean videoExists = renamedFile.exists();
			if(videoExists){
				fragment.showToast("File \""+ newVideoNameStr + "\" already exists");
			}else{
				boolean fileRenamed = file.renameTo(new File(newVideoPathStr));
				if (fileRenamed) {
					fragment.showToast("New name:" + newVideoNameStr + " added successfully.");
					String select = MediaStore.Video.Media.DATA + "=?";
					// The old row is deleted by path and the new path is scanned, so the store
					// ends up with a row for the new name only.
					fragment.activity.getContentResolver().
							delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, select,
									new String[]{file.getAbsolutePath()});
					MediaUtils.scanMedia(fragment.activity, newVideoPathStr);
					// The resume, favourite and recently-watched records are keyed on the original
					// path string and are moved to the new one.
					fragment.favoritesDb.renameResume(fullFilePathStr, newVideoPathStr);
					fragment.favoritesDb.renameFavorite(fullFilePathStr, newVideoPathStr);
					fragment.favoritesDb.renameRecentlyWatched(fullFilePathStr, newVideoPathStr);
					// The list is rebuilt from the store one second later and scrolled to the top
					// row.
					fragment.listView.postDelayed(new RenameRefreshTask(this), 1000);
				}else{
					fragment.showToast("Something is wrong.");
				}
			}
		}
		// Reached on every branch, so the dialog always closes.
		dialog.dismiss();
	}
}
