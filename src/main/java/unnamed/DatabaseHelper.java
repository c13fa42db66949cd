/*
 * Opens the SQLite database for the records, creates its table on first use with the SQL in
 * DatabaseManager.createTableSql, and on any version change drops that table and builds it again.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create a table
        db.execSQL(DatabaseManager.createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // Dropping before onCreate lets the table be rebuilt under the new version's schema, and
        // every stored row is lost.
        db.execSQL("DROP TABLE IF EXISTS " + DatabaseManager.tableName);
        // recreate the table
        onCreate(db);
    }
}
