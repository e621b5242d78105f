/*
 * Holds one video folder for the folder list: its display name, its absolute path, and the media
 * store id of the video whose thumbnail represents it.
 */
package com.landaza;

public class VideoFolder 
{
	private String folderName;
	private String folderPath;
	private int fileId;
	private int count = 0;
	
 	public String getFolderName()
	{
		return folderName;
	}
 	public void setFileId(int id)
 	{
 		fileId = id;
 	}
	public void setFolderName(String folderName)
	{
		this.folderName = folderName;
	}
	public String getFolderPath()
	{
		return folderPath;
	}
	public void setFolderPath(String folderPath)
	{
		this.folderPath = folderPath;
	}
	public int getFileId()
	{
		return fileId;
	}
	
}
