/*
 * Orders files smallest first by length in bytes, returning 1 when the first is larger; a missing
 * file reports length 0 and so comes first.
 */
package com.landaza;

import java.io.File;
import java.util.Comparator;

class FileSizeAscComparator
    implements Comparator
{

    FileSizeAscComparator(ActivityListVideoFiles owner)
    {
        this.owner = owner;
    }

    public int compare(Object file1, Object file2)
    {
        long firstFileSize = ((File)file1).length();
        long secondFileSize = ((File)file2).length();
        return secondFileSize <= firstFileSize ? firstFileSize != secondFileSize ? 1 : 0 : -1;
    }

    final ActivityListVideoFiles owner;
}
