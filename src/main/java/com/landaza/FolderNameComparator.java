package com.landaza;

import java.util.Comparator;

class FolderNameComparator implements Comparator
{
	final VideoFoldersFragment fragment;

	FolderNameComparator(VideoFoldersFragment videoFoldersFragment) 
	{
		this.fragment = videoFoldersFragment;
	}

	public int compareFolders(final VideoFolder folder1, final VideoFolder folder2)
	{
		// Case is ignored, so "Movies" and "movies" compare equal and keep no fixed order between
		// them.
		int c = folder1.getFolderName().compareToIgnoreCase(folder2.getFolderName());
		return c;
	}

	@Override
	public int compare(Object arg0, Object arg1) 
	{
		return compareFolders((VideoFolder)arg0, (VideoFolder)arg1);
	}
}
