/*
 * Runs on the callback thread to hand a loaded bitmap to the listener, but only while the target's
 * pending entry is still the same Long object the load read; a newer request or cancelPending
 * makes it do nothing.
 */
package com.landaza;

import android.graphics.Bitmap;

class ThumbnailDisplayTask
    implements Runnable
{

    public ThumbnailDisplayTask(ThumbnailLoader downloader, Bitmap bitmap, Long id, Object key)
    {
        super();
        this.downloader = downloader;
        this.bitmap = bitmap;
        this.id = id;
        this.key = key;
    }

    public void run()
    {
        if(downloader.pendingRequests.get(key) == id)
        {
            downloader.pendingRequests.remove(key);
            downloader.listener.onThumbnailLoaded(key, bitmap);
        }
    }

    private Bitmap bitmap;
    private Long id;
    private Object key;
    final ThumbnailLoader downloader;
}
