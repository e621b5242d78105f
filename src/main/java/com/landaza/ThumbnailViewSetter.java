/*
 * Receives finished thumbnails and displays them: the container passed back is cast to ImageView
 * and filled with the bitmap, center-cropped.
 */
package com.landaza;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThumbnailViewSetter implements ThumbnailListener {
    final ActivityListVideoFiles activity;

	ThumbnailViewSetter(ActivityListVideoFiles activityListVideoFiles) {
		activity = activityListVideoFiles;
	}

	@Override
    public void onThumbnailLoaded(Object container, Bitmap thumbnail) {
        // A container that is not an ImageView would throw ClassCastException here.
        ImageView imageView = (ImageView) container;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(thumbnail);
    }
}
