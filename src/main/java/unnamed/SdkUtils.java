package unnamed;

import android.os.Build;

/**
 * Android version checks.
 */
public class SdkUtils {

	public static boolean isSdkAtLeast(int version) {
		return Build.VERSION.SDK_INT >= version;
	}

	public static boolean isJellyBeanOrLater() {
		return isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN);
	}

	/**
	 * From KitKat on, only the default SMS app may write to the SMS store.
	 */
	public static boolean isRestrictedSdk() {
		return isSdkAtLeast(Build.VERSION_CODES.KITKAT);
	}

	public static boolean isAboveKitKat() {
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
	}

	/**
	 * True where application whitelisting is not supported, which is above KitKat.
	 */
	public static boolean isSupported() {
		return isAboveKitKat();
	}
}
