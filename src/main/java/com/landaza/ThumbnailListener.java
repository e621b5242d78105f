/*
 * Callback that receives a thumbnail bitmap together with the target it was requested for.
 */
package com.landaza;

import android.graphics.Bitmap;

public interface ThumbnailListener
{

    public abstract void onThumbnailLoaded(Object target, Bitmap bitmap);
}
