package unnamed;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes an intent's action, category, data, component, flags and extras to the log.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class IntentDumper {

	/**
	 * Maps each flag value to a list of names, because the activity and receiver flags share bit
	 * values.
	 */
	static Map flagNames = new LinkedHashMap<>();
	static {

		putFlagName(Intent.FLAG_ACTIVITY_CLEAR_TASK, "FLAG_ACTIVITY_CLEAR_TASK");

		putFlagName(Intent.FLAG_ACTIVITY_SINGLE_TOP, "FLAG_ACTIVITY_SINGLE_TOP");

		putFlagName(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, "FLAG_ACTIVITY_BROUGHT_TO_FRONT");

		putFlagName(Intent.FLAG_ACTIVITY_CLEAR_TOP, "FLAG_ACTIVITY_CLEAR_TOP");

		putFlagName(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, "FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS");

		putFlagName(Intent.FLAG_ACTIVITY_FORWARD_RESULT, "FLAG_ACTIVITY_FORWARD_RESULT");

		putFlagName(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, "FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY");

		putFlagName(Intent.FLAG_ACTIVITY_MULTIPLE_TASK, "FLAG_ACTIVITY_MULTIPLE_TASK");

		putFlagName(Intent.FLAG_ACTIVITY_NEW_DOCUMENT, "FLAG_ACTIVITY_NEW_DOCUMENT");

		putFlagName(Intent.FLAG_ACTIVITY_NEW_TASK, "FLAG_ACTIVITY_NEW_TASK");

		putFlagName(Intent.FLAG_ACTIVITY_NO_ANIMATION, "FLAG_ACTIVITY_NO_ANIMATION");

		putFlagName(Intent.FLAG_ACTIVITY_NO_HISTORY, "FLAG_ACTIVITY_NO_HISTORY");

		putFlagName(Intent.FLAG_ACTIVITY_NO_USER_ACTION, "FLAG_ACTIVITY_NO_USER_ACTION");

		putFlagName(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP, "FLAG_ACTIVITY_PREVIOUS_IS_TOP");

		putFlagName(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "FLAG_ACTIVITY_REORDER_TO_FRONT");

		putFlagName(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, "FLAG_ACTIVITY_RESET_TASK_IF_NEEDED");

		putFlagName(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS, "FLAG_ACTIVITY_RETAIN_IN_RECENTS");

		putFlagName(Intent.FLAG_ACTIVITY_TASK_ON_HOME, "FLAG_ACTIVITY_TASK_ON_HOME");
		putFlagName(Intent.FLAG_DEBUG_LOG_RESOLUTION, "FLAG_DEBUG_LOG_RESOLUTION");

		putFlagName(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES, "FLAG_EXCLUDE_STOPPED_PACKAGES");
		putFlagName(Intent.FLAG_FROM_BACKGROUND, "FLAG_FROM_BACKGROUND");

		putFlagName(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION, "FLAG_GRANT_PERSISTABLE_URI_PERMISSION");

		putFlagName(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION, "FLAG_GRANT_PREFIX_URI_PERMISSION");
		putFlagName(Intent.FLAG_GRANT_READ_URI_PERMISSION, "FLAG_GRANT_READ_URI_PERMISSION");
		putFlagName(Intent.FLAG_GRANT_WRITE_URI_PERMISSION, "FLAG_GRANT_WRITE_URI_PERMISSION");
		putFlagName(Intent.FLAG_INCLUDE_STOPPED_PACKAGES, "FLAG_INCLUDE_STOPPED_PACKAGES");

		// The receiver names reuse activity bits, so they are added to the existing lists for
		// those values.
		putFlagName(Intent.FLAG_RECEIVER_FOREGROUND, "FLAG_RECEIVER_FOREGROUND");

		putFlagName(Intent.FLAG_RECEIVER_NO_ABORT, "FLAG_RECEIVER_NO_ABORT");

		putFlagName(Intent.FLAG_RECEIVER_REGISTERED_ONLY, "FLAG_RECEIVER_REGISTERED_ONLY");

		putFlagName(Intent.FLAG_RECEIVER_REPLACE_PENDING, "FLAG_RECEIVER_REPLACE_PENDING");

		// This shares its value with FLAG_ACTIVITY_NEW_DOCUMENT, so that entry holds both names.
		putFlagName(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET, "FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET");

	}

	/**
	 * Appends the name to the list for that value and creates the list on first use.
	 */
	public static void putFlagName(Integer flagVal, String flagName) {
		List flagSet = (List) flagNames.get(flagVal);
		if (flagSet == null) {
			flagSet = new ArrayList();
			flagNames.put(flagVal, flagSet);
		}
		flagSet.add(flagName);
	}

	public static void dumpIntent(Intent intent) {
		if (intent == null) {
			AppLog.logError("Dumping intent abort.....Passed intent : null");
			return;
		}
		AppLog.logVerbose("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$  Dumping intent started  $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		Bundle bundle = intent.getExtras();
		AppLog.logVerbose(".....Intent[@" + Integer.toHexString(intent.hashCode()) + "] content:");
		AppLog.logVerbose("Action   : " + intent.getAction());
		AppLog.logVerbose("Category : " + intent.getCategories());
		AppLog.logVerbose("Data     : " + intent.getDataString());

		dumpComponent(intent.getComponent());
		// Flags are printed first as binary, then by name.
		dumpFlags(intent.getFlags());
		AppLog.logVerbose("HasExtras: " + hasExtras(bundle));
		if (hasExtras(bundle)) {
			dumpExtras(bundle);
		}
		AppLog.logVerbose("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$  Dumping intent completed  $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
	}

	public static void dumpComponent(ComponentName componentname) {
		if (componentname != null) {
			AppLog.logIndentedVerbose(1, "Component: " + componentname.getPackageName() + "/" + componentname.getClassName());
		} else {
			AppLog.logIndentedVerbose(1, "Component: null");
		}
	}

	public static void dumpFlags(int i) {
		AppLog.logIndentedVerbose(1, "Flags(binary)   : " + Integer.toBinaryString(i));

		Iterator flagNameIterator = flagNames.keySet().iterator();
		while (flagNameIterator.hasNext()) {
			int j = ((Integer) flagNameIterator.next()).intValue();
			// Each known bit that is set prints every name stored for it, for example the bit
			// 268435456 prints both NEW_TASK and RECEIVER_FOREGROUND.
			if ((j & i) != 0 && flagNames.containsKey(j)) {
				AppLog.logIndentedVerbose(1, ".....Flag : " + flagNames.get(j));
			}
		}

	}

	/**
	 * Nested bundles are dumped recursively. A value that cannot be unparcelled is logged as a
	 * warning and the dump continues.
	 */
	public static void dumpExtras(Bundle bundle) {
		if (bundle == null) {
			AppLog.logIndentedError(1, "Dumping intent abort.....Passed bundle : null");
			return;
		}

		Iterator extrasIterator = bundle.keySet().iterator();
		do {
			if (!extrasIterator.hasNext()) {
				break;
			}
			String s = (String) extrasIterator.next();
			try {
				Object o = bundle.get(s);
				// The typed array checks come before the generic case, because a plain toString
				// prints no array elements.
				if (o instanceof int[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrInt[" + s + "] :" + Arrays.toString((int[]) o));
				} else if (o instanceof byte[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrBytes[" + s + "] :" + Arrays.toString((byte[]) o));
				} else if (o instanceof boolean[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrBoolean[" + s + "] :" + Arrays.toString((boolean[]) o));
				} else if (o instanceof short[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrShort[" + s + "] :" + Arrays.toString((short[]) o));
				} else if (o instanceof long[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrlong[" + s + "] :" + Arrays.toString((long[]) o));
				} else if (o instanceof float[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrFloat[" + s + "] :" + Arrays.toString((float[]) o));
				} else if (o instanceof double[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrDouble[" + s + "] :" + Arrays.toString((double[]) o));
				} else if (o instanceof String[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrString[" + s + "] :" + Arrays.toString((String[]) o));
				} else if (o instanceof CharSequence[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrCharSeq[" + s + "] :" + Arrays.toString((CharSequence[]) o));
				} else if (o instanceof Parcelable[]) {
					AppLog.logIndentedVerbose(1, ".....ExtraArrParcelable[" + s + "] :" + Arrays.toString((Parcelable[]) o));
				} else if (o instanceof Bundle) {
					AppLog.logIndentedVerbose(1, "ExtraBundle[" + s + "]");
					dumpExtras((Bundle) o);
				} else {
					AppLog.logIndentedVerbose(1, ".....Extra[" + s + "] :" + o);
				}
			} catch (BadParcelableException badparcelableexception) {
				AppLog.logIndentedWarn(1, ".....Extra contains unknown class instance for [" + s + "]: " + badparcelableexception.getMessage());

			} catch (Exception exception) {
				AppLog.logIndentedWarn(1, ".....excp : " + exception.getMessage());
			}
		} while (true);
	}

	/**
	 * An unparcelable bundle counts as having extras, so that the dump still reports it.
	 */
	public static boolean hasExtras(Bundle bundle) {
		boolean flag = false;
		try {
			if (bundle != null && !bundle.isEmpty()) {
				flag = true;
			}
		} catch (BadParcelableException badparcelableexception) {
			Log.w("IntentLogger", "Extra contains unknown class instance: ", badparcelableexception);
			flag = true;
		}
		return flag;
	}
}
