/*
 * OK button handler for the delete confirmation dialog. It deletes the file from disk, then
 * removes the media store row with the same path. It then rebuilds the fragment's list and shows a
 * toast, and it dismisses the dialog on both the success and failure paths.
 */
package com.landaza;

import android.content.DialogInterface;
import android.provider.MediaStore;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener{

	private final File file;
	private final String fullFilePathStr;
	private final int positionOfClickedItemInt;
	
	DeleteConfirmListener(RecentlyAddedVideosFragment fragment, 
			File file, 
			String fullFilePathStr, 
			int positionOfClickedItemInt){
		this.fragment = fragment;
		this.file = file;
		this.fullFilePathStr = fullFilePathStr;
		this.positionOfClickedItemInt = positionOfClickedItemInt;
	}
	
	final RecentlyAddedVideosFragment fragment;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// A file that could not be deleted keeps its store row and its place in the list.
		if(!file.delete()){
			fragment.showToast(file.getName()+ " not deleted");
			dialog.dismiss();
			return;
		}
		
		// The store row is matched on the DATA column equal to the full path, so the rebuilt list
		// no longer returns the deleted video.
		String select = MediaStore.Video.Media.DATA + "=?";
		fragment.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, select,
				new String[]{fullFilePathStr});
		
		// bindAdapter reloads from the store and scrolls to the row above the deleted one;
		// deleting row 5 selects row 4.
		fragment.bindAdapter(positionOfClickedItemInt - 1);
		fragment.showToast(file.getName()+ " deleted");
		dialog.dismiss();
	}

}
