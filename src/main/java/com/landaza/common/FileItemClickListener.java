/*
 * Handles taps on the browser list. The tapped name, including "..", is resolved against the
 * current directory. A directory is entered and the dialog is rebuilt and shown again; any other
 * entry is reported to the selection listeners.
 */
package com.landaza.common;

import android.content.DialogInterface;

import java.io.File;

class FileItemClickListener implements DialogInterface.OnClickListener {
    final FileBrowserDialog dialog;

    FileItemClickListener(FileBrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, final int which) {
        String selected = dialog.items[which];
        File file = dialog.childFile(selected);

        if (file.isDirectory()) {
            dialog.changeDirectory(file);
            dialogInterface.cancel();
            dialogInterface.dismiss();
            dialog.showDialog();
        } else {
            dialog.notifySelected(file);
        }
    }
}
