/*
 * Looks up a folder row's four views once, when VideoFolderAdapter inflates the row and stores
 * this holder as its tag. Later binds reuse these references instead of calling findViewById
 * again.
 */
package com.landaza;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VideoFolderViewHolder 
{
	public final ImageView thumbnail;
	public final TextView folderName;
	public final TextView folderCount;
	public final TextView fileCount;
	
	public VideoFolderViewHolder(View itemView)
	{
		thumbnail = (ImageView)itemView.findViewById(R.id.folderImage);
		folderName = (TextView)itemView.findViewById(R.id.folderNameTV);
		fileCount = (TextView)itemView.findViewById(R.id.file_count2TV);
		folderCount = (TextView)itemView.findViewById(R.id.folder_countTV);
	}
}
