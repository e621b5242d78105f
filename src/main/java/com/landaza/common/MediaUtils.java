/*
 * Media helpers: a video name filter chosen by Android version, a clock-style duration formatter
 * and a posted media scan of one file.
 */
package com.landaza.common;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.io.FilenameFilter;
import java.util.Formatter;
import java.util.Locale;

public class MediaUtils {

	public static String empty = "";

	public static FilenameFilter createFilter() {
		// Above API 17 every listed extension passes; on 17 and below, names starting with IMG_
		// are also rejected.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return new VideoFileFilter();
		} else {
			return new VideoFileFilterNoImg();
		}

	}

	static int requestCode = 1234;

	/**
	 * Keeps whole seconds only and shows hours only when nonzero: 3725000 ms gives 1:02:05, and
	 * 65000 ms gives 01:05.
	 */
	public static String formatTime(long timeMs) {
		StringBuilder text = new StringBuilder();
		Formatter formatter = new Formatter(text, Locale.getDefault());
		long totalSeconds = timeMs / 1000;

		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;

		text.setLength(0);
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
					.toString();
		} else {
			return formatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	public static void scanMedia(Context context, String videoPath) {
		Handler handler = new Handler();
		handler.post(new MediaScanTask(context, videoPath));
	}

}
