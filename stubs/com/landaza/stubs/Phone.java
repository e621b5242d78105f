// Stands in for the phone as a whole: puts videos on its external storage and installs the parts
// Robolectric lacks (media store, video decoder, battery). Tests and the Launcher start here.
package com.landaza.stubs;

import android.os.BatteryManager;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Phone {

	/** The phone's external storage folder. */
	public static File storage() {
		File dir = Environment.getExternalStorageDirectory();
		dir.mkdirs();
		return dir;
	}

	/**
	 * Copies the given videos onto the storage (a file into Movies/, a folder's files into a
	 * folder of the same name) and installs the media store, the decoder and a battery at 80%.
	 */
	public static void install(File... videos) throws IOException {
		for (File video : videos) {
			if (video.isDirectory()) {
				File[] files = video.listFiles();
				for (File file : files) {
					if (file.isFile()) {
						copy(file, new File(storage(), video.getName()));
					}
				}
			} else {
				copy(video, new File(storage(), "Movies"));
			}
		}
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		VideoDecoder.install();
		// A fixed 80 of 100, discharging; a real battery changes over time.
		Battery.set(80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
	}

	private static void copy(File file, File dir) throws IOException {
		dir.mkdirs();
		Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
