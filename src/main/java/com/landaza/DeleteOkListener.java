package com.landaza;

import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

/**
 * Deletes the file, removes its MediaStore row, then reloads the list one row above the deleted
 * item.
 */
class DeleteOkListener implements DialogInterface.OnClickListener {
	private final int position;
	private final File file;
	private final String path;
	final FavoritesFragment fragment2;
	DeleteOkListener(FavoritesFragment favoritesFragment, File files, String paths, int pos) {
		fragment2 = favoritesFragment;
		file=files;
		path=paths;
		position=pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A file that could not be deleted keeps its store row and its place in the list.
		if (!file.delete()) {
			fragment2.showToast(file.getName() + " not deleted");
			dialog.dismiss();
			return;
		}
		fragment2.activity.getContentResolver().delete(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				MediaStore.MediaColumns.DATA + "=?",
				new String[] { path });
		// For the first row this passes -1 as the selection.
		fragment2.reloadList(position-1);
		fragment2.showToast(file.getName() + " deleted");
		dialog.dismiss();
	}
}
