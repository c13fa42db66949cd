package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * Test stand-in for the contacts, call log and SMS providers: a query answers with the rows put
 * for its authority and path, narrowed by a "column = ?" selection; inserts are kept for the test.
 */
public class FakeProvider extends ContentProvider {

	static final Map<String, Object[][]> rows = new HashMap<>();
	public static final List<ContentValues> inserted = new ArrayList<>();

	/** Registers the provider for the platform authorities the filter reads. */
	public static void install() {
		rows.clear();
		inserted.clear();
		for (String authority : new String[] { "com.android.contacts", "call_log", "sms" }) {
			Robolectric.setupContentProvider(FakeProvider.class, authority);
		}
	}

	/** First row holds the column names. */
	public static void put(String uri, Object[]... table) {
		rows.put(key(Uri.parse(uri)), table);
	}

	private static String key(Uri uri) {
		return uri.getAuthority() + uri.getPath();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		Object[][] table = rows.get(key(uri));
		if (table == null) {
			return new MatrixCursor(new String[] { "_id" });
		}
		String[] columns = new String[table[0].length];
		for (int i = 0; i < columns.length; i++) {
			columns[i] = (String) table[0][i];
		}
		MatrixCursor cursor = new MatrixCursor(columns);
		int match = selection == null ? -1 : Arrays.asList(columns).indexOf(selection.replaceAll("[\\s=?]", ""));
		for (int i = 1; i < table.length; i++) {
			if (match < 0 || String.valueOf(table[i][match]).equals(args[0])) {
				cursor.addRow(table[i]);
			}
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		inserted.add(values);
		return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
