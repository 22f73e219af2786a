/*
 * Creates and upgrades the SQLite database "DB", schema version 1, holding a CONFIG table of
 * name/value pairs and a TEST table of exams tagged by a _versao column. onCreate seeds CONFIG
 * with VERSION set to "0", which TestBO reads to pick which rows to show. onUpgrade drops both
 * tables and rebuilds them, so all local tests and the stored version are lost and the next sync
 * has to reload everything.
 */
package com.lanneto.guiadeexames.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdapterSQL extends SQLiteOpenHelper {

	public AdapterSQL(Context context) {
		super(context, "DB", null, 1);
	}

	private static String DataBaseCreateConfig() {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("create table CONFIG");
		strBuilder.append("(");
		strBuilder.append("_name text,");
		strBuilder.append("_value text");
		strBuilder.append(");");
		return strBuilder.toString();
	}
	
	private static String DataBaseCreateTest() {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("create table TEST");
		strBuilder.append("(");
		// _idtest aliases the SQLite rowid and is assigned on insert, while _id holds the test's
		// own id, so one test can exist under several versions.
		strBuilder.append("_idtest integer PRIMARY KEY, ");
		strBuilder.append("_id integer,");
		strBuilder.append("_categoryId integer,");
		strBuilder.append("_category text,");
		strBuilder.append("_title text,");
		strBuilder.append("_material text,");
		strBuilder.append("_coleta text,");
		strBuilder.append("_metodo text,");
		strBuilder.append("_valores text,");
		strBuilder.append("_interferentes text,");
		strBuilder.append("_interpretacao text,");
		strBuilder.append("_versao integer");
		strBuilder.append(");");
		return strBuilder.toString();
	}

	/**
	 * Joined with semicolons because execSQL runs one statement per call; onUpgrade splits them
	 * again.
	 */
	private static String DataBaseDrop() {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("drop table CONFIG;");
		strBuilder.append("drop table TEST;");
		return strBuilder.toString();
	}	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DataBaseCreateConfig());
		db.execSQL(DataBaseCreateTest());

		ContentValues values = new ContentValues();
		values.put("_name", "VERSION");
		values.put("_value", "0");

		db.insert("CONFIG", null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// split(";") yields two statements, since String.split drops the trailing empty string.
		for (String drop : DataBaseDrop().split(";")) {
			db.execSQL(drop);
		}
		onCreate(db);
	}
}
