/*
 * Sorts File objects newest first, using each file's last-modified time.
 */
package com.landaza;

import java.io.File;
import java.util.Comparator;

class DateNewOldComparator implements Comparator {
    final ActivityListVideoFiles owner;

    DateNewOldComparator(ActivityListVideoFiles owner) {
        this.owner = owner;
    }

    public int compare(Object file1, Object file2) {
        long firstModified = ((File) file1).lastModified();
        long secondModified = ((File) file2).lastModified();

        // A larger timestamp means a newer file, which sorts first; for example, 2000 against 1000
        // returns -1, and equal times return 0.
        if (firstModified > secondModified) {
            return -1;
        } else {
            return (firstModified == secondModified) ? 0 : 1;
        }
    }
}
