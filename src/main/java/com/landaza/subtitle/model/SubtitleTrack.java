package com.landaza.subtitle.model;

import java.util.TreeMap;

/**
 * The captions of one subtitle file, keyed by start time in milliseconds, so they iterate in time
 * order.
 */
public class SubtitleTrack {
    /**
     * Keys are unique because the parser moves a duplicate start up a millisecond.
     */
    public TreeMap<Integer, SubtitleItem> captions = new TreeMap<Integer, SubtitleItem>();
}
