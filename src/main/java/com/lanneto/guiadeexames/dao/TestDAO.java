/*
 * Maps rows of the TEST table to TestDTO objects and back. Every read filters by _versao so that
 * only rows of one sync version appear, Insert tags each row with the version it is given, and
 * Delete removes every row whose version differs from the one passed. Each method opens the
 * database through AdapterSQL and closes it before returning.
 */
package com.lanneto.guiadeexames.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanneto.guiadeexames.dto.TestDTO;

import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class TestDAO {

	/**
	 * Used by Insert and Delete; the read methods declare their own local database variable.
	 */
	private SQLiteDatabase db;
	private AdapterSQL adapterSQL;

	public TestDAO(Context context) {
		adapterSQL = new AdapterSQL(context);
	}

	/**
	 * Index 0 is _idtest and is skipped; indexes 1 to 10 follow the column order in AdapterSQL,
	 * and _versao at index 11 is not read.
	 */
	private TestDTO Bind(Cursor cursor) {
		TestDTO item = new TestDTO();

		item.setId(cursor.getInt(1));
		item.setCategoryId(cursor.getInt(2));
		item.setCategory(cursor.getString(3));
		item.setTitle(cursor.getString(4));
		item.setMaterial(cursor.getString(5));
		item.setColeta(cursor.getString(6));
		item.setMetodo(cursor.getString(7));
		item.setValores(cursor.getString(8));
		item.setInterferentes(cursor.getString(9));
		item.setInterpretacao(cursor.getString(10));

		return item;
	}

	/**
	 * Returns an empty TestDTO when nothing matches, and the first row when several do.
	 */
	public TestDTO GetById(long Id, int versao) {
		TestDTO item = new TestDTO();

		SQLiteDatabase db = adapterSQL.getReadableDatabase();

		Cursor cursor = db.query("TEST", null,
				"_id = ? AND " + 
				"_versao = ?", 
				new String[] { Long.toString(Id), Integer.toString(versao) }, null, null, null);

		if (cursor.moveToFirst()) {
			item = Bind(cursor);
		}

		cursor.close();
		db.close();

		return item;
	}

	public ArrayList<TestDTO> GetByCategory(int categoryId, int version) {
		ArrayList<TestDTO> items = new ArrayList<TestDTO>();

		SQLiteDatabase db = adapterSQL.getReadableDatabase();

		// Results are sorted by title with the UNICODE collation that Android registers with
		// SQLite.
		Cursor cursor = db.query("TEST", null,
						 	"_categoryId = ? AND " + 
						 	"_versao = ?",
						 	new String[] { Integer.toString(categoryId), Integer.toString(version) }, 
						 	null, null, "_title COLLATE UNICODE"); 

		if (cursor.moveToFirst()) {
			do {
				items.add(Bind(cursor));
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return items;
	}

	public ArrayList<TestDTO> Search(String key, int categoryId, int version) {
		ArrayList<TestDTO> items = new ArrayList<TestDTO>();

		SQLiteDatabase db = adapterSQL.getReadableDatabase();

		// Key and title are both uppercased so the match ignores case, e.g. "glic" becomes
		// "%GLIC%" and matches "Glicose"; a % or _ typed in the key also acts as a LIKE wildcard.
		String likeCondition = "%" + key.toUpperCase(Locale.ENGLISH) + "%";

		Cursor cursor = db.query("TEST", null, 
				"UPPER(_title) LIKE ? and " + 
				"_categoryId = ? AND " + 
				"_versao = ?", 
				new String[] { likeCondition, Integer.toString(categoryId), Integer.toString(version)}, 
				null, null, "_title COLLATE UNICODE");

		if (cursor.moveToFirst()) {
			do {
				items.add(Bind(cursor));
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return items;
	}

	public boolean Insert(TestDTO item, int version) {
		db = adapterSQL.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("_id", item.getId());
		values.put("_categoryId", item.getCategoryId());
		values.put("_category", item.getCategory());
		values.put("_title", item.getTitle());
		values.put("_material", item.getMaterial());
		values.put("_coleta", item.getColeta());
		values.put("_metodo", item.getMetodo());
		values.put("_valores", item.getValores());
		values.put("_interferentes", item.getInterferentes());
		values.put("_interpretacao", item.getInterpretacao());
		values.put("_versao", version);

		// insert returns -1 on failure and a positive rowid on success, so true means the row was
		// stored.
		long insertId = db.insert("TEST", null, values);
		db.close();
		return insertId > 0;
	}

	/**
	 * Keeps only rows of the given version, e.g. Delete(3) removes rows of versions 0 and 2; false
	 * just means nothing was removed.
	 */
	public boolean Delete(int version) {
		db = adapterSQL.getReadableDatabase();
		long deleteRows = db.delete(
				"TEST", 
				"_versao != ?", 
				new String[] { Integer.toString(version) });
		db.close();
		return deleteRows > 0;
	}
}
