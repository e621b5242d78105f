/*
 * Carries a chosen directory to change listeners: ListenerList.dispatchAll passes each listener to
 * onEvent, which casts it and calls onChanged with the stored file.
 */
package com.landaza.common;

import java.io.File;

class FileChangedNotifier implements Callback {
    final FileBrowserDialog dialog;

    private final File file;

    FileChangedNotifier(FileBrowserDialog dialog, final File file) {
        this.dialog = dialog;
        this.file = file;
    }

    public void dispatch(FileChangedListener listener) {
        listener.onChanged(file);
    }

    @Override
    public void onEvent(Object listener) {
        dispatch((FileChangedListener) listener);
    }

}
