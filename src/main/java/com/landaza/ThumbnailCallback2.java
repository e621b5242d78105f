/*
 * Receives loaded thumbnails and puts each on the ImageView passed as the token, center-cropped;
 * results arriving while the fragment is not visible are dropped.
 */
package com.landaza;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThumbnailCallback2 implements ThumbnailListener {
	final FavoritesFragment fragment;

	ThumbnailCallback2(FavoritesFragment favoritesFragment) {
		fragment = favoritesFragment;
	}

	@Override
	public void onThumbnailLoaded(Object token, Bitmap thumbnail) {
        if (!fragment.isVisible()) return;
        ImageView imageView = (ImageView) token;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(thumbnail);
	}
	
}
