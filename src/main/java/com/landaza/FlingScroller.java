/*
 * Puts the platform's Scroller and OverScroller behind one set of fling calls. The constructor
 * picks one of them from the running SDK level, and every method forwards to it through the
 * useLegacyScroller flag. Callers start a fling, then on each frame call computeScrollOffset
 * before reading getCurrX and getCurrY. forceFinished stops the fling early.
 */
package com.landaza;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class FlingScroller
{
	final PigoVPImageView view;
	Scroller legacyScroller;
	OverScroller scroller;
	/**
	 * Set once in the constructor. Only the scroller it selects is created, so the other field
	 * stays null.
	 */
	boolean useLegacyScroller;
	
	public FlingScroller(PigoVPImageView touchImageView, Context context) 
	{
		this.view = touchImageView;
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
		{
			useLegacyScroller = true;
			legacyScroller = new Scroller(context);
		}
		else
		{
			useLegacyScroller = false;
			scroller = new OverScroller(context);
		}
	}
	
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY)
	{
		if(useLegacyScroller)
		{
			legacyScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		}
		else
		{
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		}
	}
	
	public void forceFinished(boolean finished)
	{
		if(useLegacyScroller)
		{
			legacyScroller.forceFinished(finished);
		}
		else
		{
			scroller.forceFinished(finished);
		}
	}
	
	public boolean isFinished()
	{
		return useLegacyScroller ? legacyScroller.isFinished() : scroller.isFinished();
	}
	
	public boolean computeScrollOffset()
	{
		boolean scrolling; 
		if(useLegacyScroller)
		{
			scrolling = legacyScroller.computeScrollOffset();
		}
		else
		{
			scroller.computeScrollOffset();
			scrolling = scroller.computeScrollOffset();
		}
		// True while the fling is still moving.
		return scrolling;
	}
	
	public int getCurrX()
	{
		return useLegacyScroller ? legacyScroller.getCurrX() : scroller.getCurrX();
	}
	
	public int getCurrY()
	{
		return useLegacyScroller ? legacyScroller.getCurrY() : scroller.getCurrY();
	}
}
