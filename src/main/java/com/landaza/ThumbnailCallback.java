/*
 * Receives bitmaps from the fragment's thumbnail loader and shows them, center-cropped, in the
 * target view.
 */
package com.landaza;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThumbnailCallback implements ThumbnailListener {


    final VideoListFragment fragment;

    ThumbnailCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThumbnailLoaded(Object target, Bitmap bitmap) {
        // A bitmap that arrives while the fragment is not visible is dropped. The target must be
        // an ImageView or the cast fails.
        if (fragment.isVisible()) {
            ImageView imageView = (ImageView) target;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
        }

    }
}
