/*
 * Comparator that orders File objects by last modified time, earliest first; it casts both
 * arguments to File.
 */
package com.landaza;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator<Object> {
    final ActivityListVideoFiles owner; FileModifiedComparator(ActivityListVideoFiles owner) { this.owner = owner; }
    @Override public int compare(Object lhs, Object rhs) { // From earliest to latest order
        long lhsModified = ((File) lhs).lastModified();
        long rhsModified = ((File) rhs).lastModified();
        // Timestamps 100 and 200 give -1, so the older file sorts first; equal times give 0.
        return (rhsModified > lhsModified) ? -1 : (lhsModified == rhsModified) ? 0 : 1;
    }
}
