/*
 * Blocks Wi-Fi until the user authenticates, when the pref_key_WIFI_access preference is on. On
 * each Wi-Fi-enabled broadcast it checks WIFI_AUTHENTICATED. If that is false, it turns Wi-Fi off,
 * collapses the status bar and launches authentication with code 101. If it is true, it only
 * resets it to false, so each later enable needs authentication again.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

import unnamed.MiscUtils;
import unnamed.PrefsHelper;

public class WifiReceiver extends BroadcastReceiver {

	public static boolean wifiReceiverActive = false;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.d("wifi reciever", "...........wifi reciever............ : wifi");
		// -1 is returned when the extra is missing and never equals the enabled state, so such
		// intents are ignored.
		int extra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
		if ((extra == WifiManager.WIFI_STATE_ENABLED)
				&& PrefsHelper.getBoolean(context, "pref_key_WIFI_access",
						false)) {
			Context content = context.getApplicationContext();
			WifiManager manager = (WifiManager) content.getSystemService(Context.WIFI_SERVICE);

			final boolean isWifiRegistered = PrefsHelper.getBoolean(context,
					"WIFI_AUTHENTICATED", false);
			if (!isWifiRegistered) {
				if (manager.isWifiEnabled()) {
					// Wi-Fi is switched off only if the manager still reports it enabled.
					manager.setWifiEnabled(false);
				}
				MiscUtils m = new MiscUtils();
				m.collapseStatusBar(context);
				MiscUtils.launchAuthentication(context.getApplicationContext(),
						101);
			} else {
				// if wifi is registered then set the flag to false.
				PrefsHelper.putBoolean(context, "WIFI_AUTHENTICATED", false);
			}
		}
	}
}
