/*
 * Orders VideoInfo entries by title from Z to A, ignoring case, by swapping the operands of
 * compareToIgnoreCase. For example, "beta" sorts before "Alpha".
 */
package com.landaza;

import java.util.Comparator;

class DescendingNameComparator implements Comparator {
    final VideoListFragment owner;

    DescendingNameComparator(VideoListFragment owner) {
        this.owner = owner;
    }

    public int compare(Object first, Object second) {
        return compareNames((VideoInfo) first, (VideoInfo) second);
    }

    public int compareNames(VideoInfo first, VideoInfo second) {
        return second.getTitle().compareToIgnoreCase(first.getTitle());
    }
}
