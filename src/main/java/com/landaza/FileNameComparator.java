/*
 * Orders File objects by name while ignoring case, so "A.mp4" sorts before "b.mp4"; any argument
 * that is not a File throws ClassCastException.
 */
package com.landaza;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator{
	final ActivityListVideoFiles activity;//outer class

	FileNameComparator(ActivityListVideoFiles activity){
		this.activity=activity;            
	}
	@Override
	public int compare(Object file1, Object file2) {
		return ((File)file1).getName().compareToIgnoreCase(((File)file2).getName());
	}
	
}
