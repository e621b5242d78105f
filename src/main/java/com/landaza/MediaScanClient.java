/*
 * Asks the Android media scanner to index one file. The constructor connects, the connected
 * callback scans the stored path with its MIME type, and the completion callback logs a success
 * and disconnects. Creating an instance starts the whole sequence; no further calls are needed.
 */
package com.landaza;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection scanner;
    private String filePath;
    private String mimeType;
    private Context context;

    public MediaScanClient(Context context, String filePath,
            String mimeType) {
        this.context = context;
        this.filePath = filePath;
        this.mimeType = mimeType;
        // connect() is asynchronous, so scanFile is deferred to onMediaScannerConnected rather
        // than called here.
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(filePath, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        try {
            // A null uri means the scan produced no media entry, so nothing is logged in that
            // case.
            if (uri != null) {
                Log.d("gopi2", "Scanned: " + path);
            }
        } finally {
            // The finally block releases the connection even if logging throws; clearing context
            // drops the reference held for the scan's duration.
            scanner.disconnect();
            context = null;
        }
    }
}
