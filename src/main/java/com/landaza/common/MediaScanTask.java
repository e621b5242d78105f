/*
 * Asks the system media scanner to scan one file by broadcasting a scan-file intent whose data is
 * a file URI built from the stored path.
 */
package com.landaza.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class MediaScanTask implements Runnable {

	final private Context context;
	final private String path;

	MediaScanTask(Context context, String path) {
		this.context = context;
		this.path = path;
	}
	@Override
	public void run() {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(new File(path));
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}
}
