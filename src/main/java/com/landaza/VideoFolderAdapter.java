/*
 * Builds folder rows from a list handed in through setFolders, not from the ArrayAdapter's own
 * storage, which stays empty. Each bind shows the parent path and the folder name as styled HTML.
 * It also counts matching video files on disk and asks the thumbnail loader for the folder's
 * representative image.
 */
package com.landaza;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landaza.common.MediaUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoFolderAdapter extends ArrayAdapter
{
	private ThumbnailLoader thumbnailLoader;
	private ArrayList folders;
    final VideoFoldersFragment fragment;
	
	public VideoFolderAdapter(VideoFoldersFragment videoFoldersFragment, Context context)
	{
		// 0 has no effect except that it indicates that getView will not use the resource id
		super(context, 0);
		this.fragment = videoFoldersFragment;
	}

	public VideoFolder getFolder(int position)
	{
		return (VideoFolder)folders.get(position);
	}
	
	public void setThumbnailLoader(ThumbnailLoader thumbnailLoader)
	{
		this.thumbnailLoader = thumbnailLoader;
	}
	
	public void setFolders(ArrayList folders)
	{
		this.folders = folders;
	}
	
	/**
	 * Reads the injected list directly, so setFolders must be called before the adapter reaches a
	 * ListView.
	 */
	@Override
	public int getCount()
	{
		return folders.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getFolder(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View itemView = convertView;
		if(itemView == null)
		{
			itemView = LayoutInflater.from(getContext()).inflate(R.layout.custom_list_item_video_folder, parent, false);
			itemView.setTag(new VideoFolderViewHolder(itemView));
		}
		
		final VideoFolderViewHolder holder = (VideoFolderViewHolder)itemView.getTag();
		final Object object = getFolder(position);
				
		if(object instanceof VideoFolder) 
		{
			final VideoFolder folder = (VideoFolder)object;
			final String fullFolderPath = folder.getFolderPath();
			// Keeps everything up to the last slash: "/storage/Movies/Trips" gives
			// "/storage/Movies/", which is drawn before the bold folder name.
			final String path = fullFolderPath.substring(0, fullFolderPath.lastIndexOf("/") + 1);
			final String folderName = folder.getFolderName();
			String htmlString;
			
			// Themes 3, 4, 5 and 7 draw the parent path in black and all others in grey. themeId
			// is the static value the fragment sets in onCreateView.
			if(VideoFoldersFragment.themeId == 3 || VideoFoldersFragment.themeId == 4 || VideoFoldersFragment.themeId == 5 || VideoFoldersFragment.themeId == 7)
			{
				htmlString = "<font color='black'>"+path+"</font><font color='black'><b>"+folderName+"</b></font>";
			}
			else
			{
				htmlString = "<font color='grey'>"+path+"</font><font color='black'><b>"+folderName+"</b></font>";
			}
			
			holder.folderName.setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE);
			
			int count = 0;
			final File folderDir = new File(folder.getFolderPath());
			String[] files=null;
			// Lists the directory on every bind. list returns null when the path is not a readable
			// directory, which leaves the count at 0.
			files = folderDir.list(MediaUtils.createFilter());
			if(files != null) {
				count = files.length;
			}
			
			// A 1-based row counter out of the list size, e.g. "3/10".
			holder.folderCount.setText((position + 1) + "/" + folders.size());
			holder.fileCount.setText("Videos:"+count);
			thumbnailLoader.requestThumbnail(holder.thumbnail, Long.valueOf(folder.getFileId()));
		}
		Animation animation = AnimationUtils.loadAnimation(this.fragment.activity, R.anim.slide_left_to_right);
		itemView.startAnimation(animation);
		return itemView;
	}
}
