package unnamed;

import android.os.Build;

/**
 * Keeps the running Android version, read again by refreshVersion.
 */
public class VersionChecker {

	private static int version = Build.VERSION.SDK_INT;

	public static boolean isAtLeast(int required) {
		return version >= required;
	}

	public static void refreshVersion() {
		version = Build.VERSION.SDK_INT;
	}
}
