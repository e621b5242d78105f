/*
 * Mutable record of one video's id, size, path, title and folder, with plain getters and setters
 * that store values as given, without checks. Each field keeps its Java default, 0 or null, until
 * its setter runs; the constructor only sets status.
 */
package com.landaza;

public class VideoInfo
{

    public VideoInfo()
    {
        status = 0;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    public void setFolder(String folder)
    {
        this.folder = folder;
    }

    public String getFolder()
    {
        return folder;
    }

    public long getSize()
    {
        return size;
    }

    private int id;
    private long size;
    private String path;
    private String title;
    private String folder;
    private int status;
}
