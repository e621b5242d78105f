package com.landaza.common;

import java.io.File;

/**
 * Receives a file picked from the browser list, never a directory.
 */
public interface FileSelectedListener {
    /**
     * Called when the user selects a file in the file browser.
     * 
     * @param file The selected file.
     */
    public abstract void onSelected(File file);
}
