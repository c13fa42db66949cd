package unnamed;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Iterator;

public class IntentUtils {

	/**
	 * False if either action is empty or the intent is null; the comparison ignores case.
	 */
	public static boolean matchesAction(Intent oriIntent, String action) {
		return oriIntent != null && !TextUtils.isEmpty(oriIntent.getAction())
				&& !TextUtils.isEmpty(action)
				&& oriIntent.getAction().equalsIgnoreCase(action);
	}

	/**
	 * Any exception from the query is treated as not resolvable.
	 */
	public static boolean canResolveIntent(Context context, Intent intent) {

		boolean canResolveIntent = false;
		try {
			java.util.List<ResolveInfo> list = context.getPackageManager()
					.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			return list.size() > 0;
		} catch (Exception e) {
			if (AppConfig.debugEnabled) {
				e.printStackTrace();
			}
		}
		return canResolveIntent;
	}

	/**
	 * Key matching ignores case, so "Id" matches an extra named "id".
	 */
	public static boolean hasExtraKey(Intent intent, String key) {
		boolean hasKey = false;
		try {
			if (intent != null && !TextUtils.isEmpty(key)) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					Iterator<String> keyIterator = bundle.keySet().iterator();
					while (keyIterator.hasNext()) {
						String keyName = keyIterator.next();
						if (keyName.equalsIgnoreCase(key)) {
							hasKey = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			if (AppConfig.debugEnabled) {
				e.printStackTrace();
			}
		}
		return hasKey;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static Intent createAppSettingsIntent(final Context context,
			boolean startAsNewTask) {
		return createSettingsIntent(context, startAsNewTask,
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	}

	/**
	 * Returns null if the intent cannot be built. The package URI points at this app, for example
	 * "package:" followed by the package name.
	 */
	public static Intent createSettingsIntent(final Context context,
			boolean startAsNewTask, String action) {
		Intent intentSettings = null;
		try {
			intentSettings = new Intent(action, Uri.parse("package:"
					+ context.getPackageName()));

			// NEW_TASK lets the intent start from a non-Activity context.
			intentSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			if (startAsNewTask) {
				intentSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			}
		} catch (Exception excp) {
			AppLog.logErrorWithLocation("excp : " + excp.getMessage());
			intentSettings = null;
		}
		return intentSettings;
	}

	public static PendingIntent createPendingActivity(Context context,
			Intent intent) {
		PendingIntent pIntent = null;
		try {
			// The time in milliseconds, cut to an int, is used as the request code. Pending
			// intents made at different moments therefore differ rather than replace each other.
			pIntent = PendingIntent.getActivity(context,
					(int) System.currentTimeMillis(), intent, 0);
		} catch (Exception ex) {
			AppLog.logErrorWithLocation("excp : " + ex.getMessage());

		}
		return pIntent;
	}

}
