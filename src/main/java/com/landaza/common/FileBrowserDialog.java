package com.landaza.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Display a simple file browser allowing users to select subtitle files.
 */
public class FileBrowserDialog {
    /**
     * Tag used when printing debug messages; the class name.
     */
    final String tag = this.getClass().getName();

    File currentDirectory;
    String[] items;
    String extension;
    boolean directoriesOnly;

    private ListenerList selectionListeners = new ListenerList();
    private ListenerList changeListeners = new ListenerList();

    private final Activity activity;

    /**
     * A missing start path falls back to external storage; the extension is lowercased once for
     * case-insensitive matching.
     */
    public FileBrowserDialog(Activity activity, File path, String extension) {
        this.activity = activity;
        this.extension = extension != null ? extension.toLowerCase() : extension;

        if (!path.exists())
            path = Environment.getExternalStorageDirectory();
        this.changeDirectory(path);
    }

    /**
     * ".." maps to the parent directory, any other name to a child of the current one.
     */
    File childFile(String name) {
        if (name.equals(".."))
            return currentDirectory.getParentFile();
        else
            return new File(this.currentDirectory, name);
    }

    void notifySelected(final File file) {
        selectionListeners.dispatchAll(new FileSelectedNotifier(this, file));
    }

    final void notifyChanged(final File file) {
        changeListeners.dispatchAll(new FileChangedNotifier(this, file));
    }

    /**
     * Rebuilds items; ".." appears only when a parent exists, a missing directory yields an empty
     * list and an unreadable one only "..".
     */
    final void changeDirectory(File dir) {
        this.currentDirectory = dir;
        List<String> list = new ArrayList<String>();

        if (dir.exists()) {
            if (dir.getParentFile() != null)
                list.add("..");

            // The filter reads directoriesOnly and extension from this dialog, so both must be set
            // before listing. An unreadable directory lists as null.
            String[] files = dir.list(new SubtitleFileFilter(this));
            if (files != null)
                for (String file : files)
                    list.add(file);
        }

        this.items = list.toArray(new String[0]);
    }

    public Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Only '.srt' files are supported and listed.\n" + currentDirectory.getPath());
        if (directoriesOnly) {
            builder.setPositiveButton("Select directory", new SelectDirectoryListener(this));
        }

        builder.setItems(this.items, new FileItemClickListener(this));
        // show() already displays the dialog, so the returned dialog is visible.
        return builder.show();
    }

    public void addSelectionListener(FileSelectedListener listener) {
        selectionListeners.add(listener);
    }

    public void addDirectoryListener(FileChangedListener listener) {
        changeListeners.add(listener);
    }

    /**
     * Shows the dialog again after a directory change; createDialog builds it from the refreshed
     * items.
     */
    public void showDialog() {
        createDialog().show();
    }
}
