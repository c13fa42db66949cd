package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM card state.
 */
public class PhoneUtils {

	public static int getSimCardState(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager == null ? AppConfig.SIM_STATE_UNAVAILABLE : telephonyManager.getSimState();
	}

	public static boolean isSimAvailable(Context context) {
		return getSimCardState(context) == TelephonyManager.SIM_STATE_READY;
	}
}
