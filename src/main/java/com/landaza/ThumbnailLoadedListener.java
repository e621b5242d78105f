package com.landaza;

import android.graphics.Bitmap;

/**
 * Applies a loaded thumbnail only while the fragment is visible, so no bitmap lands on a view that
 * is gone.
 */
class ThumbnailLoadedListener implements ThumbnailListener {

	final RecentlyWatchedVideosFragment fragment;
	
	ThumbnailLoadedListener(RecentlyWatchedVideosFragment recentlywatchedfragment) {
		fragment = recentlywatchedfragment;
	}

	@Override
	public void onThumbnailLoaded(Object obj, Bitmap bitmap) {
		 if(fragment.isVisible()) {
         android.widget.ImageView imageview = (android.widget.ImageView)obj;
         imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
         imageview.setImageBitmap(bitmap);
     }
}
}
