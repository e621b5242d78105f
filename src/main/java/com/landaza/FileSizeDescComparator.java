/*
 * Orders files largest first by length in bytes: for 2048 and 1024 it returns -1, keeping the
 * 2048-byte file ahead; equal sizes return 0.
 */
package com.landaza;

import java.io.File;
import java.util.Comparator;

class FileSizeDescComparator
    implements Comparator
{

    FileSizeDescComparator(ActivityListVideoFiles owner)
    {
        this.owner = owner;
    }

    public int compare(Object file1, Object file2)
    {
        long firstFileSize = ((File)file1).length();
        long secondFileSize = ((File)file2).length();
        return firstFileSize <= secondFileSize ? firstFileSize != secondFileSize ? 1 : 0 : -1;
    }

    final ActivityListVideoFiles owner;
}
