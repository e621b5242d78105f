// Stands in for the phone's media store (authority "media"): answers
// MediaStore.Video.Media.EXTERNAL_CONTENT_URI from the video files under the external storage folder.
// Each query builds an in-memory SQLite table of those files, so the caller's projection, selection,
// arguments and sort order work as on a phone. It has no thumbnails: other URIs answer nothing.
package com.landaza.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Video.Media;

import com.landaza.common.MediaUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		if (!Media.EXTERNAL_CONTENT_URI.equals(uri)) {
			return null;
		}
		SQLiteDatabase db = table();
		try (Cursor rows = db.query("video", projection, selection, args, null, null, sortOrder)) {
			MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
			while (rows.moveToNext()) {
				Object[] row = new Object[rows.getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
				}
				copy.addRow(row);
			}
			return copy;
		} finally {
			db.close();
		}
	}

	/** Removes the matching rows; the rows come back from the files, so the caller deletes those. */
	@Override
	public int delete(Uri uri, String selection, String[] args) {
		if (!Media.EXTERNAL_CONTENT_URI.equals(uri)) {
			return 0;
		}
		SQLiteDatabase db = table();
		try {
			return db.delete("video", selection, args);
		} finally {
			db.close();
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Inserts nothing, unlike Android's media store, which adds a row and returns its Uri.
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}

	/** One row per video file on the storage, as the media scanner would have indexed it. */
	private static SQLiteDatabase table() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
				+ " date_added INTEGER, date_modified INTEGER, _size INTEGER, duration INTEGER)");
		for (File file : videos()) {
			String name = file.getName();
			ContentValues row = new ContentValues();
			// Row ids are the path's hash, not a counter as in Android's media store, so two paths
			// may share one.
			row.put(Media._ID, file.getAbsolutePath().hashCode() & 0x7fffffff);
			row.put(Media.DATA, file.getAbsolutePath());
			row.put(Media.TITLE, name.substring(0, name.lastIndexOf('.')));
			row.put(Media.DISPLAY_NAME, name);
			row.put(Media.DATE_ADDED, file.lastModified() / 1000);
			row.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
			row.put(Media.SIZE, file.length());
			row.put(Media.DURATION, Mp4.durationMs(file));
			db.insert("video", null, row);
		}
		return db;
	}

	/** The video files under the external storage folder, by the app's own video file filter. */
	static List<File> videos() {
		List<File> found = new ArrayList<File>();
		collect(Environment.getExternalStorageDirectory(), MediaUtils.createFilter(), found);
		return found;
	}

	private static void collect(File dir, FilenameFilter filter, List<File> found) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				collect(file, filter, found);
			} else if (filter.accept(dir, file.getName())) {
				found.add(file);
			}
		}
	}
}
