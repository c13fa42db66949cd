/*
 * Keeps mobile data off until the user authenticates. If protection is on, data is connected and
 * no authentication is recorded, it collapses the status bar, turns mobile data off and starts
 * authentication with code 103. When data is disconnected, it clears the authenticated flag so the
 * next connection asks again.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AppConfig;
import unnamed.MiscUtils;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;

public class ConnectivityChangeReceiver extends BroadcastReceiver{
	public static boolean authPending = false;
	@Override	
	public void onReceive(final Context context, Intent intent) {
		boolean mobileDataState = new MiscUtils().isMobileDataConnected(context);
		boolean checkProcess = false;

		// By operator precedence this is pref || (setting != null && setting equals "true"). The
		// null check guards the second lookup's equals call, and the preference alone is enough to
		// enable the check.
		if((PrefsHelper.getBoolean(context, "pref_key_mobile_data_access", false) || ((new PasswordCacheManager().getSettingValue(context, AppConfig.dataSecCheckKey) != null))
				&& new PasswordCacheManager().getSettingValue(context, AppConfig.dataSecCheckKey).equals("true") ))
			checkProcess = true;

		boolean authenticatonDone = PrefsHelper.getBoolean(context, "IS_MOBILE_DATA_AUTHENTICATED", false);
		Log.e("connChangeBR", "reciever conn change---> dataState: "+mobileDataState+"\t authDone: "+PrefsHelper.getBoolean(context, "IS_MOBILE_DATA_AUTHENTICATED", false));
		if (checkProcess && mobileDataState && (!authenticatonDone)) {
			new MiscUtils().collapseStatusBar(context);
			MiscUtils.setMobileDataEnabled(context, false);
			MiscUtils.launchAuthentication(context, 103);
		}
		else if(!mobileDataState){
			PrefsHelper.putBoolean(context, "IS_MOBILE_DATA_AUTHENTICATED", false);
		}
	}
}
