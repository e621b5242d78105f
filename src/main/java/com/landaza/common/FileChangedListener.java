package com.landaza.common;

import java.io.File;

/**
 * Receives the directory confirmed through the browser's select button.
 */
public interface FileChangedListener {
    /**
     * Called when the user picks the current directory in the file browser.
     *
     * @param file The chosen directory.
     */
    public abstract void onChanged(File file);
}
