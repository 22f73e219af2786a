/*
 * Reads and writes name/value rows of the CONFIG table through AdapterSQL, opening the database
 * for each call and closing it before returning.
 */
package com.lanneto.guiadeexames.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanneto.guiadeexames.dto.ConfigDTO;

public class ConfigDAO {

	private SQLiteDatabase db;
	private AdapterSQL adapterSQL;
	
	public ConfigDAO(Context context) {
		adapterSQL = new AdapterSQL(context);
	}
	
	/**
	 * Column 0 is _name and column 1 is _value, following the table definition, because GetByName
	 * queries all columns.
	 */
	private ConfigDTO Bind(Cursor cursor){
		ConfigDTO item = new ConfigDTO();
		
		item.setName(cursor.getString(0));
		item.setValue(cursor.getString(1));
		
		return item;
	}
	
	public boolean Update(String name, int value) {
		return Update(name, Integer.toString(value));
	}
	
	/**
	 * Returns true only when at least one row with that name changed; a missing name is not
	 * inserted.
	 */
	public boolean Update(String name, String value) {
		db = adapterSQL.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("_value", value);
		
		String where = "_name = ?";
		
		long updateId = db.update("CONFIG", values, where, new String[]{name});
		db.close();
		return updateId > 0;
	}
	
	/**
	 * When no row matches, an empty ConfigDTO is returned instead of null.
	 */
	public ConfigDTO GetByName(String name) {
		SQLiteDatabase db = adapterSQL.getReadableDatabase();
		ConfigDTO config = new ConfigDTO();
		
		Cursor cursor = db.query("CONFIG", null, "_name = ?", new String[]{name}, null, null, null);
		
		if (cursor.moveToFirst()){
			config = Bind(cursor);
		}
		
		cursor.close();
		db.close();
		
		return config;
	}
}
