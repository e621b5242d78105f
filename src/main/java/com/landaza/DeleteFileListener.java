package com.landaza;

import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

/**
 * Confirm handler for deleting a video file; it removes it from disk and from the MediaStore
 * index.
 */
class DeleteFileListener implements DialogInterface.OnClickListener{

	final RecentlyWatchedVideosFragment videoList;
	private final File file;
	private final String path;
	private final int position;

	DeleteFileListener(RecentlyWatchedVideosFragment videoList, File file, String path, int position){

		this.videoList=videoList;
		this.file=file;
		this.path=path;
		this.position=position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A file that could not be deleted keeps its MediaStore row and its place in the list.
		if(!file.delete()){
			videoList.showToast(file.getName()+" not deleted");
			dialog.dismiss();
			return;
		}
		//Delete from MediaStore database
		videoList.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,MediaStore.Video.Media.DATA+"=?",new String[]{path});//file deleted from MediaStore database
		//list refresh-done prior showing toast
		videoList.reloadList(position-1);
		// The name still comes from the File object after deletion, as it only holds the path.
		videoList.showToast(file.getName()+" deleted");
		dialog.dismiss();
	}

}
