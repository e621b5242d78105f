/*
 * Carries a selected file to selection listeners: dispatchAll hands each listener to onEvent,
 * which casts it to FileSelectedListener and calls onSelected with the stored file.
 */
package com.landaza.common;

import java.io.File;

class FileSelectedNotifier implements Callback {
    final FileBrowserDialog dialog;
    private final File file;

    FileSelectedNotifier(FileBrowserDialog dialog, final File file) {
        this.dialog = dialog;
        this.file = file;
    }

    public void dispatch(FileSelectedListener listener) {
        listener.onSelected(file);
    }

    @Override
    public void onEvent(Object listener) {
        dispatch((FileSelectedListener) listener);
    }
}
