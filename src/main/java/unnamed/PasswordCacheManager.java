/*
 * Stores password-cache settings as key/value rows in a SettingsEntity table through
 * DatabaseManager, and uses them to schedule when the cache expires. saveSetting updates the row
 * for a key or inserts one, creating the table if it is absent. getSettingValue reads the first
 * matching row. checkPasswordCache first honours a pending-authentication preference by opening
 * AuthenticationLActivity. Otherwise, when the cache setting reads true and a limit is stored, it
 * replaces any pending PasswordCacheReceiver alarm with one set limit seconds ahead.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.lanrano.mkavach.receivers.PasswordCacheReceiver;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

public class PasswordCacheManager {

	String tag = getClass().getSimpleName();

	/**
	 * returns the stored value of a password cache setting
	 *
	 * @param name setting key
	 * @return stored value, or null
	 */
	public String getUniqueDetail(Context context, String name) {
		String owner = null;
		// Matches by substring, so any name containing either key is looked up. Both branches read
		// the same way, and any other name returns null.
		if (name.contains(AppConfig.cacheCheckKey))
			owner = getSettingValue(context, name);
		else if (name.contains("password_cache_limit"))
			owner = getSettingValue(context, name);
		Log.i(tag, "return unique detail:\t" + owner);
        return owner;
	}

    public void checkPasswordCache(Context context) {
        boolean pendingAuth =PrefsHelper.getBoolean(context,"pending_cache_auth_status",false);
        // A pending authentication takes priority: this path leaves the alarm untouched and starts
        // the activity with JUST_AUTH_NO_REDIRECT set to true.
        if(pendingAuth){
            // start activity
			Log.d(tag,"Calling pending authLActivity");
            Intent authPLIntent = new Intent(context, AuthenticationLActivity.class);
            authPLIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            authPLIntent.putExtra("JUST_AUTH_NO_REDIRECT", true);
            context.startActivity(authPLIntent);
        }
        else {
            PasswordCacheManager pcm = new PasswordCacheManager();
            String owner = pcm.getSettingValue(context, AppConfig.cacheCheckKey);
            if (owner != null && !owner.isEmpty()) {
                // Compared ignoring case, so TRUE also turns caching on. A missing or empty
                // setting logs nothing and returns.
                if (owner.equalsIgnoreCase("true")) {
                    String limit = pcm.getUniqueDetail(context, "password_cache_limit");
                    if (limit == null) {
                        Log.w(tag, "...no pswd cache limit stored...");
                        return;
                    }
                    // Uses the same request code and intent on every call, so the cancel below
                    // removes the alarm set by an earlier call before the new one is set.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, PasswordCacheReceiver.class), 0);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingIntent);

                    int scale = 1; // limit is stored in seconds
                    // Example: a stored limit of "300" gives 300 * 1 * 1000 = 300000 ms. A missing
                    // limit leaves the existing alarm in place.
                    int _interval = Integer.valueOf(limit)* scale * 1000; // update it in millisecond

                    // A non-numeric limit throws NumberFormatException before this point. A limit
                    // above 2147483 seconds overflows the int interval.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + _interval, pendingIntent);

                    Log.i(tag, ".....pswd cache updated....");
                } else {
                    Log.d(tag, "...caching is OFF...");
                }
            }
        }
    }

	public static String transformValue(String text) {
		DigestUtilSecond digestUtilSecond = new DigestUtilSecond();
		// Both getBytes and new String use the platform default charset. The result is whatever
		// DigestUtilSecond.digest returns for those bytes, as a String.
		return new String(digestUtilSecond.digest(text.getBytes()));
	}


	public void initSettingsTable(Context context, String reqFor) {
		SettingsEntity setSetting = new SettingsEntity();
		// Reads the stored database version and opens with that version plus one, which is also
		// saved in AppConfig.defaultIndex, together with the transformed reqFor. The table is
		// created only when it is missing.
		AppConfig.defaultIndex = DatabaseManager.getVersion(context);
		DatabaseManager dbs = new DatabaseManager(context, setSetting, ++AppConfig.defaultIndex, transformValue(reqFor));
		if (!DatabaseManager.tableExists(context, SettingsEntity.class)) {
			dbs.create();
			dbs.close();
			Log.d(tag, "table created for SettingStates");
		}
	}


	/**
	 * save data actually into "SettingStates"
	 *
	 * @param context      your application context
	 * @param key setting key
	 * @param data    value to store
	 */
	public void saveSetting(Context context, String key, String data) {
		LibLog.logError("setttingState : "+key+":"+data);
		// Opens with AppConfig.invalidIndex and AppConfig.emptyStringValue.
		// InputValidator.validatePassword assigns the latter after a successful check.
		DatabaseManager dbs = new DatabaseManager(context, new SettingsEntity(), AppConfig.invalidIndex, AppConfig.emptyStringValue);

		if (DatabaseManager.tableExists(context, SettingsEntity.class)) {
			dbs.open();
			Log.d(tag, "Storing SettingStates......table exist");

			SettingsEntity set = new SettingsEntity();
			// filter by key
			set.setKey(key);
			DbEntity[] result = dbs.select(SettingsEntity.class, new EntityHolder(set));
			// Any non-null result counts as a hit, and only its first row is updated. Rows are
			// matched through the key set on the filter entity.
			if (result != null) {
				// found
				SettingsEntity setting = (SettingsEntity) result[0];
				setting.setValue(data);
				int status = dbs.update(setting, new EntityHolder(set));
				if (status == -1) {
					Log.w(tag, "update  :  record already exist");
				}
				Log.d(tag, "record updated:\t" + key + " : " + data);
			} else {
				// add
				SettingsEntity newSetting = new SettingsEntity();
				newSetting.setKey(key);
				newSetting.setValue(data);
				long status = dbs.insert(newSetting);

				if (status == -1) {
					Log.w(tag, "save : record already exist");
				} else {
					Log.d(tag, "new record saved:\t" + key + " : " + data);
				}
			}
		} else {
			// When the table is missing, it is created and the row inserted without the existence
			// check used above.
			SettingsEntity ss = new SettingsEntity();
			dbs.create();
			ss.setKey(key);
			ss.setValue(data);
			dbs.insert(ss);
			Log.d(tag, "table created & record saved");
		}

		// close
		dbs.close();
	}

	/**
	 * returns the stored value for the given setting key
	 *
	 * @param context your application context
	 * @return stored value, or null if missing
	 */
	public String getSettingValue(Context context, String key) {
		if (context == null) {
			Log.e(tag, "context is null");
			return null;
		}
		String data = null;

		try {
			// check table exist or not
			if (DatabaseManager.tableExists(context, SettingsEntity.class)) {
				DatabaseManager dbs = new DatabaseManager(context, new SettingsEntity(), AppConfig.invalidIndex, AppConfig.emptyStringValue);
				dbs.open();
				SettingsEntity set = new SettingsEntity();
				set.setKey(key);
				DbEntity[] result;
				// The finally closes the database even if select throws. The exception then
				// reaches the outer catch, and the method returns null.
				try {
					result = dbs.select(SettingsEntity.class, new EntityHolder(set));
				} finally {
					// close
					dbs.close();
				}

				// A null or empty result means not found and yields null. With several rows, the
				// first one wins.
				if (result != null && result.length != 0) {
					// found
					data = ((SettingsEntity) result[0]).getValue().toString();
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(tag, "execption........ getDBvalue() : table not exist");
		}
		return data;
	}


}
