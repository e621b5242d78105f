/*
 * Handles the browser's "Select directory" button: it logs the current directory, then reports it
 * to every change listener through a FileChangedNotifier.
 */
package com.landaza.common;

import android.content.DialogInterface;
import android.util.Log;

class SelectDirectoryListener implements DialogInterface.OnClickListener {
    final FileBrowserDialog dialog;

    SelectDirectoryListener(FileBrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(this.dialog.tag, this.dialog.currentDirectory.getPath());
        this.dialog.notifyChanged(this.dialog.currentDirectory);
    }
}
