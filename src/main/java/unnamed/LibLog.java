/*
 * Static logging wrappers that write under the tag "Lib", or a given tag, only while LOG is true,
 * which it is not by default; verbosity is not read here.
 */
package unnamed;

import android.util.Log;

public class LibLog {

	public static int verbosity = 5;
	public static boolean LOG = false;

	public static void logInfo(String message) {
		if (LOG)
			Log.i("Lib", "" + message);

	}

	public static void logError(String message) {
		if (LOG)
			Log.e("Lib", "" + message);
	}

	public static void logDebug(String message) {
		if (LOG)
			Log.d("Lib", "" + message);
	}

	public static void logErrorWithTag(String TAG, String msg) {
		if (LOG)
			Log.e(TAG, "" + msg);
	}

}
