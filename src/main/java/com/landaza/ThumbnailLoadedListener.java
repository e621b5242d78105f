/*
 * Receives finished thumbnails and shows them. The token is the row's ImageView passed with the
 * request, and the bitmap is center-cropped into it.
 */
package com.landaza;

import android.graphics.Bitmap;

class ThumbnailLoadedListener implements ThumbnailListener {

	final RecentlyWatchedVideosFragment fragment;
	
	ThumbnailLoadedListener(RecentlyWatchedVideosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onThumbnailLoaded(Object token, Bitmap thumbnail) {
		 // Only applies the bitmap while the fragment is visible, so late results after it is
		 // hidden are dropped.
		 if(fragment.isVisible()) {
         android.widget.ImageView imageView = (android.widget.ImageView)token;
         imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
         imageView.setImageBitmap(thumbnail);
     }
}
}
