package com.landaza;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets a loaded thumbnail on the row's ImageView, and drops the result once the fragment is no
 * longer visible.
 */
class ThumbnailCallback2 implements ThumbnailListener {
	final FavoritesFragment fragment2;

	ThumbnailCallback2(FavoritesFragment favoritesFragment) {
		fragment2 = favoritesFragment;
	}

	@Override
	public void onThumbnailLoaded(Object token, Bitmap thumbnail) {
        if (!fragment2.isVisible()) return;
        ImageView v = (ImageView) token;
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v.setImageBitmap(thumbnail);
	}
	
}
