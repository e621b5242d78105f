/*
 * Handler on the loader's own thread: a message with what 0 carries a target in obj, which is
 * passed to loadThumbnail.
 */
package com.landaza;

import android.os.Handler;
import android.os.Message;

class ThumbnailHandler extends Handler
{

    ThumbnailHandler(ThumbnailLoader downloader)
    {
        super();
        this.downloader = downloader;
    }

    public void handleMessage(Message msg)
    {
        if(msg.what == 0)
        {
            downloader.loadThumbnail(msg.obj);
        }
    }

    final ThumbnailLoader downloader;
}
