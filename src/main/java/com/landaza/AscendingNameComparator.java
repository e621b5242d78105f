/*
 * Orders VideoInfo entries by title from A to Z, ignoring case. The raw compare casts both
 * objects, so a non-VideoInfo item throws ClassCastException.
 */
package com.landaza;

import java.util.Comparator;

class AscendingNameComparator implements Comparator {
    final VideoListFragment owner;

    AscendingNameComparator(VideoListFragment owner) {
        this.owner = owner;
    }

    public int compare(Object first, Object second) {
        return compareNames((VideoInfo) first, (VideoInfo) second);
    }

    public int compareNames(VideoInfo first, VideoInfo second) {
        return first.getTitle().compareToIgnoreCase(second.getTitle());
    }
}
