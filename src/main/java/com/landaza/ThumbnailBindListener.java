/*
 * Receives loaded thumbnails and puts each one into its target ImageView, centre-cropped.
 */
package com.landaza;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThumbnailBindListener implements ThumbnailListener{
	final RecentlyAddedVideosFragment fragment;
	ThumbnailBindListener(RecentlyAddedVideosFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onThumbnailLoaded(Object token, Bitmap thumbnail) {
		// A thumbnail that arrives while the fragment is not visible is dropped; otherwise the
		// token is cast to the ImageView that receives it.
		if (fragment.isVisible()) {
			ImageView imageView = (ImageView)token;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(thumbnail);
		}
	}
}
