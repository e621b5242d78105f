/*
 * Orders files newest first by lastModified; equal times give 0, and a file that does not exist
 * reports 0 from lastModified, which places it last.
 */
package com.landaza;

import java.io.File;
import java.util.Comparator;

class FileDateDescComparator
    implements Comparator
{

    FileDateDescComparator(ActivityListVideoFiles owner)
    {
        this.owner = owner;
    }

    public int compare(Object file1, Object file2)
    {
        long firstFileDate = ((File)file1).lastModified();
        long secondFileDate = ((File)file2).lastModified();
        return firstFileDate <= secondFileDate ? firstFileDate != secondFileDate ? 1 : 0 : -1;
    }

    final ActivityListVideoFiles owner;
}
