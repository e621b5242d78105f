package com.landaza.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the tables DatabaseAdapter reads and writes. The list tables number their rows with an
 * explicit _id so that the rows keep their order through the adapter's vacuum.
 */
class DatabaseHelper extends SQLiteOpenHelper {

	DatabaseHelper(Context context) {
		// The schema is version 1. onCreate runs only when no database file of this name exists
		// yet.
		super(context, "videoPlayerDB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// resumeFrom is in milliseconds. The tests store 123456789 to mean the video was played to
		// the end.
		db.execSQL("create table videoResumeTable (_id integer primary key autoincrement, "
				+ "fullPathOfTheVideo text not null, resumeFrom integer not null)");
		// Paths are stored as full absolute paths, matching the lookups the tests make with
		// getAbsolutePath.
		db.execSQL("create table recentlyWatchedVideosTable (_id integer primary key autoincrement, "
				+ "fullPathOfTheVideo text not null, timeStamp integer not null)");
		db.execSQL("create table favoriteVideosTable (_id integer primary key autoincrement, "
				+ "fullPathOfTheVideo text not null)");
		db.execSQL("create table backgroundTable (_id integer primary key autoincrement, "
				+ "backgroundInt integer not null, backgroundString text not null)");
		db.execSQL("create table openingPageTable (_id integer primary key autoincrement, "
				+ "openingPageInt integer not null)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only version.
	}
}
