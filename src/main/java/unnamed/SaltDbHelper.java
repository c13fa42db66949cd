/*
 * Manages a separate SQLite file holding one table of three blob columns, which is created the
 * first time the database is opened.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SaltDbHelper extends SQLiteOpenHelper {

	public SaltDbHelper(Context context) {
		super(context, "salt.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table SaltCpkManager(cpk BLOB,salt1 BLOB,salt2 BLOB);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so every stored row is lost.
		db.execSQL("DROP TABLE IF EXISTS SaltCpkManager;");
        onCreate(db);
	}

}
