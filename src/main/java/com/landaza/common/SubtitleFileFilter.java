/*
 * Decides which names the browser lists. Unreadable entries are never listed. In directories-only
 * mode only directories pass; otherwise directories pass, plus files whose lowercased name ends
 * with the extension, or every file when no extension is set.
 */
package com.landaza.common;

import java.io.File;
import java.io.FilenameFilter;

class SubtitleFileFilter implements FilenameFilter {
	final FileBrowserDialog dialog;

	SubtitleFileFilter(FileBrowserDialog dialog) {
		this.dialog = dialog;
	}

	public boolean accept(File dir, String name) {
		boolean acceptable = false;
		File file = new File(dir, name);

		if (file.canRead()) {
			if (dialog.directoriesOnly)
				acceptable = file.isDirectory();
			else
				acceptable = (dialog.extension != null ? name.toLowerCase()
						.endsWith(dialog.extension) : true)
						|| file.isDirectory();
		}
		return acceptable;
	}
}
