/*
 * Sorts File objects by name in reverse, case-insensitive order: compare checks the second name
 * against the first, so "b.mp4" comes before "A.mp4".
 */
package com.landaza;

import java.io.File;
import java.util.Comparator;

class FileNameComparator2 implements Comparator 
{
	final ActivityListVideoFiles activity;
	
	FileNameComparator2(ActivityListVideoFiles activity)
	{
		this.activity =activity;
	}
	
	@Override
	public int compare(Object file1, Object file2) 
	{
		String firstName = ((File)file1).getName();
		String secondName = ((File)file2).getName();
		return secondName.compareToIgnoreCase(firstName);
	}	
	
}
