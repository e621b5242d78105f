// Stands in for the phone's video decoder and display: tells Robolectric's ShadowMediaPlayer the length
// of each video file on the storage (read from its mvhd header), so a player prepares, plays, seeks and
// completes on Robolectric's clock; and creates the surfaces of an activity's SurfaceViews, as the
// display would.
package com.landaza.stubs;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

public class VideoDecoder {

	/** A data source that is a video file on the storage gets its length; others are unknown. */
	public static void install() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			for (File file : MediaStoreProvider.videos()) {
				if (DataSource.toDataSource(file.getAbsolutePath()).equals(source)) {
					// Prepares with no delay, where a real decoder takes time to prepare.
					return new MediaInfo((int) Mp4.durationMs(file), 0);
				}
			}
			return null;
		});
	}

	/** Creates the surface of each SurfaceView the activity shows: its holder's callbacks hear of it. */
	public static void showSurfaces(Activity activity) {
		showSurfaces(activity.getWindow().getDecorView());
	}

	private static void showSurfaces(View view) {
		if (view instanceof SurfaceView) {
			FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				showSurfaces(group.getChildAt(i));
			}
		}
	}
}
