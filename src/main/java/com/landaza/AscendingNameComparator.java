package com.landaza;

import java.util.Comparator;

/**
 * Orders VideoInfo items by title A to Z, ignoring case.
 */
class AscendingNameComparator implements Comparator {
    final VideoListFragment owner;

    AscendingNameComparator(VideoListFragment owner) {
        this.owner = owner;
    }

    public int compare(Object arg0, Object arg1) {
        return compareNames((VideoInfo) arg0, (VideoInfo) arg1);
    }

    public int compareNames(VideoInfo object1, VideoInfo object2) {
        return object1.getTitle().compareToIgnoreCase(object2.getTitle());
    }
}
