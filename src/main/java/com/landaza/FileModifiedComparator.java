package com.landaza;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator<Object> {
    final ActivityListVideoFiles files; FileModifiedComparator(ActivityListVideoFiles ListVideoFiles) { files = ListVideoFiles; }
    /**
     * Orders from oldest to newest; equal timestamps compare as equal.
     */
    @Override public int compare(Object lhs, Object rhs) { // From earliest to latest order
        long lang = ((File) lhs).lastModified();
        long lan = ((File) rhs).lastModified();
        // This compares values rather than subtracting, so a large difference between the long
        // timestamps cannot overflow an int.
        return (lan > lang) ? -1 : (lang == lan) ? 0 : 1;
    }
}
