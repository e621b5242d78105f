/*
 * Record of a watched video's path, last playback position and timestamp. The timestamp is a boxed
 * Long that stays null until setTimestamp runs, and RecentVideoAdapter unboxes it when formatting.
 */
package com.landaza;

public class WatchedVideo
{

    public WatchedVideo()
    {
    }

    public String getPath()
    {
        return path;
    }

    public void setLastPosition(int position)
    {
        lastPosition = position;
    }

    public void setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public Long getTimestamp()
    {
        return timestamp;
    }

    private String path;
    private int lastPosition;
    private Long timestamp;
}
