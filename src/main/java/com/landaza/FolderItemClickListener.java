/*
 * Opens the file list for a tapped folder. The row position indexes the fragment's folders list,
 * and that folder's absolute path is sent, with a string "true" flag, in an intent addressed by
 * action name.
 */
package com.landaza;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener
{
	final VideoFoldersFragment fragment;

	FolderItemClickListener(VideoFoldersFragment videoFoldersFragment) 
	{
		this.fragment = videoFoldersFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Intent intent = new Intent("com.landaza.ActivityListVideoFiles");
		intent.putExtra("fromVideoFolders", "true");
		String folderPath = fragment.folders.get(position).getFolderPath();
		intent.putExtra("fileFullPathStr", folderPath);
		fragment.startActivity(intent);
	}
}
