package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Gate before sender registration: registration goes ahead only with a network connection.
 */
public class ActivityGuard {

	public static boolean isRestricted(Activity activity) {
		NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected())
			return true;
		ToastUtils.showCenterToast(activity, "No network connection");
		return false;
	}
}
