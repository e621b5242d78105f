package com.landaza.common;

import android.content.DialogInterface;

import java.io.File;

class FileItemClickListener implements DialogInterface.OnClickListener {
    final FileBrowserDialog dialog;

    FileItemClickListener(FileBrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogL, final int which) {
        String selected = dialog.items[which];
        File file = dialog.childFile(selected);

        if (file.isDirectory()) {
            dialog.changeDirectory(file);
            dialogL.cancel();
            dialogL.dismiss();
            dialog.show2();
        } else {
            dialog.notifySelected(file);
        }
    }
}
