/*
 * Background thread that loads MediaStore mini thumbnails for display targets. requestThumbnail,
 * called on the client thread, answers at once from the id-keyed cache, or records target to id in
 * pendingRequests and queues a message; loadThumbnail then runs on this thread, caches the bitmap
 * and posts ThumbnailDisplayTask to callbackHandler. start must run before requestThumbnail, since
 * the handler exists only once the looper is prepared, and setListener must run before any result
 * arrives.
 */
package com.landaza;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.LruCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ThumbnailLoader extends HandlerThread
{

    public ThumbnailLoader(Handler callbackHandler, Context context)
    {
        super("ThumbnailDownloader");
        // Synchronized because the client thread writes it while the loader thread reads it; a
        // newer request for a target replaces the older one.
        pendingRequests = Collections.synchronizedMap(new HashMap(60));
        // Default LruCache sizing counts entries, so up to 80 bitmaps are kept.
        memoryCache = new LruCache(80);
        this.callbackHandler = callbackHandler;
        this.context = context.getApplicationContext();
    }

    void loadThumbnail(Object key)
    {
        Long videoId = (Long)pendingRequests.get(key);
        if(videoId != null)
        {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inSampleSize = 1;
            Bitmap thumbnail = android.provider.MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId.longValue(), android.provider.MediaStore.Video.Thumbnails.MINI_KIND, options);
            // A null thumbnail caches and posts nothing and leaves the pending entry in place.
            if(thumbnail != null)
            {
                memoryCache.put(videoId, thumbnail);
                ThumbnailDisplayTask task = new ThumbnailDisplayTask(this, thumbnail, videoId, key);
                callbackHandler.post(task);
            }
        }
    }

    public void cancelPending()
    {
        handler.removeMessages(0);
        // An in-flight load that already read its id then finds no matching entry, so its display
        // task is skipped.
        pendingRequests.clear();
    }

    public void setListener(ThumbnailListener listener)
    {
        this.listener = listener;
    }

    public void requestThumbnail(Object target, Long videoId)
    {
        Bitmap thumbnail = (Bitmap)memoryCache.get(videoId);
        if(thumbnail != null)
        {
            // A request still pending for this target is for an older id.
            pendingRequests.remove(target);
            listener.onThumbnailLoaded(target, thumbnail);
        } else
        {
            pendingRequests.put(target, videoId);
            // Only the target travels in the message; the id is read again when handled, so queued
            // duplicates for one target all load the latest id.
            handler.obtainMessage(0, target).sendToTarget();
        }
    }

    protected void onLooperPrepared()
    {
        handler = new ThumbnailHandler(this);
    }

    public boolean quit()
    {
        Iterator iterator = memoryCache.snapshot().keySet().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Long id = (Long)iterator.next();
            Bitmap bitmap = (Bitmap)memoryCache.get(id);
            bitmap.recycle();
        } while(true);
        memoryCache.evictAll();
        return super.quit();
    }

    private Context context;
    Map pendingRequests;
    ThumbnailListener listener;
    Handler callbackHandler;
    private LruCache memoryCache;
    Handler handler;
}
