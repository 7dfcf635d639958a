/*
 * Wraps a local SQLite database holding three tables: text messages, words tagged with a level,
 * and song on/off settings. Callers construct it with a Context, call openToRead or openToWrite,
 * then use the insert, query, update and delete methods, and finally close. The database handle is
 * a static field shared by every instance, so the latest open call on any instance decides which
 * connection all of them use. The inner helper builds the tables and seeds the song table on first
 * open.
 */
package com.soldeRix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper {
	public static final String ID = "_id";
	public static final String SONG = "Song";
	public static final String LEVEL = "level";

	public static final String GRADE12 = "Grade12";

	public static final String SMS = "sms";

	public static final String MYDATABASE_NAME = "SightWordsAddandDelete";
	public static final String MYDATABASE_TABLE = "message";
	public static final String MYDATABASE_SONG = "song";
	public static final String MYDATABASE_GRADE12 = "AccessGrade12";

	public static final int MYDATABASE_VERSION = 1;
	/**
	 * Each table keys on an autoincrementing _id, and its text columns are not null, so an insert
	 * that leaves them out is rejected.
	 */
	private static final String SCRIPT_CREATE_DATABASE = "create table "
			+ MYDATABASE_TABLE + " (" + ID
			+ " integer primary key autoincrement, " + SMS + " text not null);";

	private static final String SCRIPT_CREATE_DATABASE_1 = "create table "
			+ MYDATABASE_GRADE12 + " (" + ID
			+ " integer primary key autoincrement, " + GRADE12
			+ " text not null, " + LEVEL + " text not null);";

	private static final String SCRIPT_CREATE_DATABASE_SONG = "create table "
			+ MYDATABASE_SONG + " (" + ID
			+ " integer primary key autoincrement, " + SONG + " text not null);";

	private SQLiteHelper sqLiteHelper;
	private static SQLiteDatabase sqLiteDatabase;

	private Context context;

	public DBHelper(Context c) {
		context = c;
	}

	/**
	 * A new helper is built on every open; opening a database file that does not exist yet runs
	 * onCreate.
	 */
	public DBHelper openToRead() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}

	public DBHelper openToWrite() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Requires an earlier open call on this instance, since sqLiteHelper is only set there;
	 * otherwise this throws NullPointerException.
	 */
	public void close() {
		sqLiteHelper.close();
	}

	/**
	 * Returns the new row id, or -1 if SQLite rejects the insert.
	 */
	public long insert(String sms) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(SMS, sms);
		return sqLiteDatabase.insert(MYDATABASE_TABLE, null, contentValues);
	}

	public long insert12(String grade12, String level) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(GRADE12, grade12);
		contentValues.put(LEVEL, level);

		return sqLiteDatabase.insert(MYDATABASE_GRADE12, null, contentValues);
	}

	/**
	 * Targets the song table by _id; with the seeded rows, update_byID(1, "on") turns row 1 from
	 * off to on.
	 */
	public void update_byID(int id, String item) {

		ContentValues	values = new ContentValues();
		Log.d("smsid--------------", id + ">>>>>>>>>>>" + item);
		values.put(SONG, item);

		sqLiteDatabase.update(MYDATABASE_SONG, values, ID + "=" + id, null);
	}

	/**
	 * Returns only the Song column; the caller owns the cursor and must close it.
	 */
	public Cursor queueAllsong() {
		String columns[] = new String[] { SONG };
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_SONG, columns, null,
				null, null, null, null);
		return cursor;
	}

	/**
	 * Removes every message whose text equals item exactly; returns true if at least one row went.
	 */
	public boolean deleterow(String item) {
		return sqLiteDatabase.delete(MYDATABASE_TABLE, SMS + "=?",
				new String[] { item }) > 0;

	}

	/**
	 * Returns how many message rows were removed.
	 */
	public int deleteAll() {
		return sqLiteDatabase.delete(MYDATABASE_TABLE, null, null);
	}

	public Cursor queueAll() {

		String columns[] = new String[] { SMS };
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE, columns, null,
				null, null, null, null);
		return cursor;
	}

	/**
	 * Keeps only rows whose level is Grade1; queueAll21 does the same for Grade2.
	 */
	public Cursor queueAll12() {
		String g = "'Grade1'";
		String columns[] = new String[] { GRADE12 };
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_GRADE12, columns,
				LEVEL + "=" + g, null, null, null, null);
		return cursor;

	}

	public Cursor queueAll21() {
		String g = "'Grade2'";
		String columns[] = new String[] { GRADE12 };
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_GRADE12, columns,
				LEVEL + "=" + g, null, null, null, null);
		return cursor;

	}

	public Cursor queueAllPracticeWords() {

		String columns[] = new String[] { GRADE12 };
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_GRADE12, columns, null,
				null, null, null, null);
		return cursor;
	}

	/**
	 * Deletes the word under every level it was stored with.
	 */
	public boolean deletebyName(String item) {
		return sqLiteDatabase.delete(MYDATABASE_GRADE12, GRADE12 + "=?",
				new String[] { item }) > 0;
	}

	/**
	 * Distinct query over all columns of the message table, so duplicate rows come back once.
	 */
	public Cursor rawQueryNum() {
		Cursor mCursor = sqLiteDatabase.query(true, MYDATABASE_TABLE, null,
				null, null, null, null, null, null);

		return mCursor;

	}

	public Cursor rawQuery(String selection, Object object) {
		return null;
	}

	/**
	 * Non-static inner class, so each instance is tied to its enclosing DBHelper.
	 */
	public class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
			sqLiteDatabase.execSQL(SCRIPT_CREATE_DATABASE);
			sqLiteDatabase.execSQL(SCRIPT_CREATE_DATABASE_1);
			sqLiteDatabase.execSQL(SCRIPT_CREATE_DATABASE_SONG);
			// Values are positional (_id, Song); the explicit ids 0 to 3 give update_byID known
			// rows to target.
			sqLiteDatabase.execSQL("INSERT INTO song Values ('0','on');");
			sqLiteDatabase.execSQL("INSERT INTO song Values ('1','off');");
			sqLiteDatabase.execSQL("INSERT INTO song Values ('2','on');");
			sqLiteDatabase.execSQL("INSERT INTO song Values ('3','on');");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}
}
