/*
 * Receives finished thumbnails and puts each, center-cropped, into the ImageView it was requested
 * for. Results are applied only while the folders fragment is visible; later ones are dropped.
 */
package com.landaza;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class VideoFolderImageCallback implements ThumbnailListener
{
	final VideoFoldersFragment fragment;

	VideoFolderImageCallback(VideoFoldersFragment videoFoldersFragment) 
	{
		this.fragment = videoFoldersFragment;
	}

	@Override
	public void onThumbnailLoaded(Object container, Bitmap thumbnail) 
	{
		if(fragment.isVisible())
		{
			final ImageView imageView = (ImageView)container;
			imageView.setScaleType(ScaleType.CENTER_CROP);
			imageView.setImageBitmap(thumbnail);
		}
	}
}
