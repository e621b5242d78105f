package com.landaza;

import java.io.File;
import java.util.Comparator;

/**
 * Orders File objects by name without regard to case, so "b.mp4" sorts before "C.mp4".
 */
class FileNameComparator implements Comparator{
	final ActivityListVideoFiles activity;//outer class

	FileNameComparator(ActivityListVideoFiles activity){
		this.activity=activity;            
	}
	@Override
	public int compare(Object arg0, Object arg1) {
		return ((File)arg0).getName().compareToIgnoreCase(((File)arg1).getName());
	}
	
}
