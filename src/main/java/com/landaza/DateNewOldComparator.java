package com.landaza;

import java.io.File;
import java.util.Comparator;

/**
 * Newest first: a larger lastModified sorts earlier, and equal timestamps compare as 0.
 */
class DateNewOldComparator implements Comparator {
    final ActivityListVideoFiles files;

    DateNewOldComparator(ActivityListVideoFiles files) {
        this.files = files;
    }

    public int compare(Object p1, Object p2) {
        long m1 = ((File) p1).lastModified();
        long m2 = ((File) p2).lastModified();

        if (m1 > m2) {
            return -1;
        } else {
            return (m1 == m2) ? 0 : 1;
        }
    }
}
