package com.landaza;

import java.util.Comparator;

/**
 * Orders VideoInfo items by title Z to A, ignoring case; the arguments are swapped compared with
 * the ascending comparator.
 */
class DescendingNameComparator implements Comparator {
    final VideoListFragment owner;

    DescendingNameComparator(VideoListFragment owner) {
        this.owner = owner;
    }

    public int compare(Object arg0, Object arg1) {
        return compareNames((VideoInfo) arg0, (VideoInfo) arg1);
    }

    public int compareNames(VideoInfo object1, VideoInfo object2) {
        return object2.getTitle().compareToIgnoreCase(object1.getTitle());
    }
}
