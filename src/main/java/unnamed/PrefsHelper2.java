package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrappers over private SharedPreferences files named by spName; each call opens the file by
 * name.
 */
public class PrefsHelper2 {
    /**
     * Returns defValue when the key is absent.
     */
    public static String getString2(Context context, String spName, String key, String defValue) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static boolean getBoolean2(Context context, String spName, String key, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    public static int getInt2(Context context, String spName, String key, int defValue) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    /**
     * Uses commit(), which writes synchronously and returns whether the write succeeded; avoid
     * calling it on the main thread with large files.
     */
    public static boolean putString(Context context, String spName, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putBoolean(Context context, String spName, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putInt(Context context, String spName, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

}
