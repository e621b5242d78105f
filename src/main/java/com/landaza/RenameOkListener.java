/*
 * Applies the rename typed in the rename dialog. It rebuilds the full path from the folder, the
 * typed base name and the kept extension, and refuses names that are unchanged or already taken.
 * On a successful disk rename it moves the media store entry and the resume, favorite and
 * recently-watched rows to the new path, then reloads the list a second later.
 */
package com.landaza;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landaza.common.MediaUtils;

import java.io.File;

class RenameOkListener implements DialogInterface.OnClickListener {
	private final String parentDir;
	private final File file;
	private final String originalPath;
	private final int position;
	private final EditText nameEditText;
	private final String extension;
	final FavoritesFragment fragment;

	RenameOkListener(FavoritesFragment favoritesFragment, EditText nameET, String parentPath, String extStr,
                     File file, String path, int position) {
		fragment = favoritesFragment;
		nameEditText = nameET;
		parentDir = parentPath;
		extension = extStr;
		this.file = file;
		originalPath = path;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
		String newNameofFile = nameEditText.getText().toString();
		// Folder /sdcard/Movies/, typed name trip and extension mp4 give /sdcard/Movies/trip.mp4;
		// an empty extension adds no dot.
		String newFileFullName = parentDir + newNameofFile
				+ (extension.isEmpty() ? "" : "." + extension);
		// The comparison ignores case, so a change only in letter case counts as unchanged and
		// nothing is renamed.
		if (newFileFullName.equalsIgnoreCase(file.getAbsolutePath())) {
			fragment.showToast("File not renamed");
		} else {
			// An existing target is reported and left untouched instead of being overwritten.
			if (new File(newFileFullName).exists()) {
				fragment.showToast("File \"" + newNameofFile
						+ "\" already exists");
			} else {
				File newFile = new File(newFileFullName);
				if (file.renameTo(newFile)) {

					fragment.showToast("New name:" + newNameofFile +  " added successfully.");
					// The old path's store row is deleted and MediaUtils.scanMedia is then called
					// on the new path.
					fragment.activity.getContentResolver().delete(
							MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							MediaStore.MediaColumns.DATA + "=?",
							new String[] { file.getAbsolutePath() });

					MediaUtils.scanMedia(fragment.activity,
							newFileFullName);
					// All three tables are keyed by path; each moves from originalPath to the new
					// full path.
					fragment.dbHelper.renameResume(originalPath, newFileFullName);
					fragment.dbHelper.renameFavorite(originalPath, newFileFullName);
					fragment.dbHelper.renameRecentlyWatched(originalPath, newFileFullName);

					// The list reload runs 1000 ms later through the list view's message queue.
					fragment.listView.postDelayed(new RenameRefreshRunnable(RenameOkListener.this, position), 1000);
				} else {
					fragment.showToast("Something is wrong.");
				}
			}
		}
		// Reached on every branch, so the dialog always closes.
		dialog.dismiss();
	}
}
