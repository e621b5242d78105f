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
	public int compare(Object object, Object object1) 
	{
		// The arguments are compared in reverse, so names sort Z to A.
		String s = ((File)object).getName();
		String s1 = ((File)object1).getName();
		int i = s1.compareToIgnoreCase(s);
		return i;
	}	
	
}
