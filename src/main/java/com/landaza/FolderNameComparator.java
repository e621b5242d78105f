/*
 * Sorts VideoFolder items by folder name, ascending and ignoring case. compare casts both
 * arguments, so any other element type throws ClassCastException.
 */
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
		return folder1.getFolderName().compareToIgnoreCase(folder2.getFolderName());
	}

	@Override
	public int compare(Object first, Object second) 
	{
		return compareFolders((VideoFolder)first, (VideoFolder)second);
	}
}
