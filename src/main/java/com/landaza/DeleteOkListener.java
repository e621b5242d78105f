/*
 * Confirms a delete chosen from the favorites list: removes the file from disk, then drops its
 * media store row, reloads the list and reports the outcome in a toast.
 */
package com.landaza;

import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

class DeleteOkListener implements DialogInterface.OnClickListener {
	private final int position;
	private final File file;
	private final String path;
	final FavoritesFragment fragment;
	DeleteOkListener(FavoritesFragment favoritesFragment, File file, String path, int pos) {
		fragment = favoritesFragment;
		this.file=file;
		this.path=path;
		position=pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A file that could not be deleted keeps its store row and its place in the list.
		if (!file.delete()) {
			fragment.showToast(file.getName() + " not deleted");
			dialog.dismiss();
			return;
		}
		// Removes the store row whose data column equals the deleted file's path.
		fragment.activity.getContentResolver().delete(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				MediaStore.MediaColumns.DATA + "=?",
				new String[] { path });
		// Scroll target is the row before the deleted one, since that row is gone; for position 0
		// this passes -1.
		fragment.reloadList(position-1);
		fragment.showToast(file.getName() + " deleted");
		dialog.dismiss();
	}
}
