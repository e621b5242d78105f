/*
 * Stores a video player's per-file state in SQLite: resume positions, recently watched paths and
 * favorite paths, plus one-row settings for background and opening page. Every instance uses the
 * static shared handle, so open() must have run on some adapter before any other method is called,
 * or the handle is null. Paths go into WHERE clauses as quoted literals with each single quote
 * doubled, while inserted and updated values go through ContentValues. Methods that return a
 * Cursor leave closing it to the caller; the three settings getters close their own.
 */
package com.landaza.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAdapter {
	/**
	 * Static, so every adapter shares the one database handle; open() opens it only while it is not
	 * open on this app's database file.
	 */
	static SQLiteDatabase database;
	DatabaseHelper helper;
	final Context context;
	private final String idColumn = "_id";
	private final String tag = "DBAdapter";

	private final String resumeTable = "videoResumeTable";
	private final String resumePathColumn = "fullPathOfTheVideo";
	private final String resumeFromColumn = "resumeFrom";

	private final String recentTable = "recentlyWatchedVideosTable";
	private final String recentPathColumn = "fullPathOfTheVideo";
	private final String timeStampColumn = "timeStamp";

	private final String favoriteTable = "favoriteVideosTable";
	private final String favoritePathColumn = "fullPathOfTheVideo";

	private final String backgroundTable = "backgroundTable";
	private final String backgroundIntColumn = "backgroundInt";
	private final String backgroundStringColumn = "backgroundString";

	private final String openingPageTable = "openingPageTable";
	private final String openingPageIntColumn = "openingPageInt";

	public DatabaseAdapter(Context ctx) {
		this.context = ctx;
		helper = new DatabaseHelper(context);
	}

	/**
	 * Returns the number of rows removed, which is 0 when the path has no resume entry.
	 */
	public int deleteResume(String path) {
		// Doubling the single quote keeps a path such as it's.mp4 inside the literal, which
		// becomes 'it''s.mp4'.
		path = "'" + path.replace("'", "''").replace("\"", "\"\"") + "'";
		return database.delete(resumeTable, resumePathColumn + "=" + path, null);
	}

	/**
	 * Emptying the table before the insert keeps it at one row, and getOpeningPage reads only that
	 * row. Returns the new row id, or -1 if the insert fails.
	 */
	public long setOpeningPage(int page) {
		database.execSQL("delete from " + openingPageTable);
		database.execSQL("vacuum");
		ContentValues values = new ContentValues();
		values.put(openingPageIntColumn, page);
		return database.insert(openingPageTable, null, values);
	}

	/**
	 * Replaces the single row in the same way as setOpeningPage, storing both values that
	 * getBackgroundInt and getBackgroundString read back.
	 */
	public long setBackground(int backgroundInt, String backgroundString) {
		database.execSQL("delete from " + backgroundTable);
		database.execSQL("vacuum");
		ContentValues values = new ContentValues();
		values.put(backgroundIntColumn, backgroundInt);
		values.put(backgroundStringColumn, backgroundString);
		return database.insert(backgroundTable, null, values);
	}

	public long saveResumePosition(String fullPathOfTheVideo, int resumeFrom) {
		String where = resumePathColumn + " = '"
				+ fullPathOfTheVideo.replace("'", "''").replace("\"", "\"\"")
				+ "'";
		ContentValues values = new ContentValues();
		values.put(resumeFromColumn, resumeFrom);
		// Tries an update first and inserts only when no row matches the path. The result is the
		// updated row count when a row existed, otherwise the new row id, or -1 on failure, so
		// only a value above zero reliably means success.
		long numberOfAffectedRows = database.update(resumeTable, values,
				where, null);
		if (numberOfAffectedRows <= 0) {
			ContentValues initialValues = new ContentValues();
			initialValues.put(resumePathColumn, fullPathOfTheVideo);
			initialValues.put(resumeFromColumn, resumeFrom);
			numberOfAffectedRows = database.insert(resumeTable, null,
					initialValues);
		}
		return numberOfAffectedRows;
	}

	public long addRecentlyWatched(String fullPathOfTheVideo, long timeStamp) {
		String quotedPath = "'"
				+ fullPathOfTheVideo.replace("'", "''").replace("\"", "\"\"")
				+ "'";
		// Removing any earlier row for this path before the insert keeps one row per video, and
		// that row holds the latest timestamp.
		database.delete(recentTable, recentPathColumn + "="
				+ quotedPath, null);
		ContentValues values = new ContentValues();
		values.put(recentPathColumn, fullPathOfTheVideo);
		values.put(timeStampColumn, timeStamp);
		return database.insert(recentTable, null, values);
	}

	/**
	 * Gets a handle from the helper when the shared one is null, closed, or points at another file
	 * than this app's database. Returns this so the call can be chained, e.g. new
	 * DatabaseAdapter(ctx).open().
	 */
	public DatabaseAdapter open() {
		if (database == null || !database.isOpen()
				|| !database.getPath().equals(context.getDatabasePath(helper.getDatabaseName()).getPath())) {
			database = helper.getWritableDatabase();
		}
		return this;
	}

	public boolean renameResume(String oldValue, String newValue) {
		oldValue = oldValue.replace("'", "''").replace("\"", "\"\"");
		String where = resumePathColumn + " = '" + oldValue + "'";

		ContentValues values = new ContentValues();
		values.put(resumePathColumn, newValue);
		// True when at least one row now holds the new path; newValue goes in through
		// ContentValues and needs no quoting.
		return database.update(resumeTable, values,
				where, null) > 0;
	}

	public Cursor getResumeCursor() {
		Cursor cursor = database.rawQuery("select * from " + resumeTable, null);
		// This is the only cursor that comes back already on its first row. The recently watched
		// and favorites cursors start before the first row, so callers must move them.
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public void removeRecentlyWatched(String path) {
		path = "'" + path.replace("'", "''").replace("\"", "\"\"") + "'";
		database.delete(recentTable, recentPathColumn + "=" + path, null);
	}

	public boolean renameFavorite(String oldValue, String newValue) {
		oldValue = oldValue.replace("'", "''").replace("\"", "\"\"");
		String where = favoritePathColumn + " = '" + oldValue + "'";
		ContentValues values = new ContentValues();
		values.put(favoritePathColumn, newValue);
		return database.update(favoriteTable, values,
				where, null) > 0;
	}

	public long addFavorite(String fullPathOfTheVideo) {
		String quotedPath = "'"
				+ fullPathOfTheVideo.replace("'", "''").replace("\"", "\"\"")
				+ "'";
		// As in addRecentlyWatched, deleting the path first keeps it from being stored twice.
		// Returns the new row id, or -1 on failure.
		database.delete(favoriteTable, favoritePathColumn + "="
				+ quotedPath, null);
		ContentValues initialValues = new ContentValues();
		initialValues.put(favoritePathColumn, fullPathOfTheVideo);
		return database.insert(favoriteTable, null, initialValues);
	}

	public Cursor getRecentlyWatchedCursor() {
		return database.rawQuery("select * from " + recentTable, null);
	}

	public boolean renameRecentlyWatched(String oldValue, String newValue) {
		oldValue = oldValue.replace("'", "''").replace("\"", "\"\"");
		String where = recentPathColumn + " = '" + oldValue + "'";
		ContentValues values = new ContentValues();
		values.put(recentPathColumn, newValue);
		return database.update(recentTable, values,
				where, null) > 0;
	}

	public int removeFavorite(String path) {
		path = "'" + path.replace("'", "''").replace("\"", "\"\"") + "'";
		return database.delete(favoriteTable, favoritePathColumn + "=" + path,
				null);
	}

	public Cursor getFavoritesCursor() {
		return database.rawQuery("select * from " + favoriteTable, null);
	}

	/**
	 * Returns the stored background number, 1 if none is stored.
	 */
	public int getBackgroundInt() {
		Cursor cursor = database.rawQuery("select * from " + backgroundTable,
				null);
		try {
			// moveToFirst is false on an empty table, which sends control to the default value;
			// the finally block closes the cursor on both paths.
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(cursor
						.getColumnIndex(backgroundIntColumn));
			}
			return 1;
		} finally {
			cursor.close();
		}
	}

	public Cursor findFavorite(String fullPathOfTheVideo) {
		String where = favoritePathColumn + " = '"
				+ fullPathOfTheVideo.replace("'", "''").replace("\"", "\"\"")
				+ "'";
		// A distinct query that returns only the path column; an empty cursor means the path is
		// not a favorite.
		return database.query(true, favoriteTable,
				new String[] { favoritePathColumn }, where, null, null, null,
				null, null);
	}

	/**
	 * Returns the stored background color, '#ffffff' if none is stored.
	 */
	public String getBackgroundString() {
		Cursor cursor = database.rawQuery("select * from " + backgroundTable,
				null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor
						.getColumnIndex(backgroundStringColumn));
			}
			return "#ffffff";
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns the stored opening page, 0 if none is stored.
	 */
	public int getOpeningPage() {
		Cursor cursor = database.rawQuery("select * from " + openingPageTable,
				null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(cursor
						.getColumnIndex(openingPageIntColumn));
			}
			return 0;
		} finally {
			cursor.close();
		}
	}

}
