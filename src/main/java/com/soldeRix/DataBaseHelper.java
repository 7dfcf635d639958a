package com.soldeRix;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the word database shipped in assets to the path that openOrCreateDatabase uses for
 * the same name, so the games can read tblWord and tblWordG2 from it.
 */
public class DataBaseHelper {

	private static String DB_NAME = "dbSightWordsSecond.sqlite";
	private Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) throws IOException {
		this.myContext = context;
	}

	/**
	 * Copies the database from assets unless it is already in place.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so a changed asset reaches only devices that have no
		// copy yet.
		if (dbFile.exists()) {
			return;
		}
		// The databases directory does not exist before the app first opens a database, and
		// FileOutputStream cannot create it.
		dbFile.getParentFile().mkdirs();
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream; the copy moves the data in blocks of up to 1024 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * createDataBase must run first, or there is no file at this path to open.
	 */
	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	public void close() {
		myDataBase.close();
	}
}
