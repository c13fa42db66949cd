package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AppConstants;
import unnamed.DeviceUtils;
import unnamed.HashUtils;
import unnamed.PrefUtils;

public class ConnectivityChangeReceiver extends BroadcastReceiver{
	public static boolean authPending = false;
	@Override	
	public void onReceive(final Context context, Intent intent) {
		boolean mobileDataState = new DeviceUtils().isMobileDataConnected(context);
		boolean checkProcess = false;

		// The guard applies if the mobile data preference is on, or if the stored data security
		// setting equals "true". The null check keeps equals from throwing.
		if((PrefUtils.getBoolean(context, "pref_key_mobile_data_access", false) || ((new HashUtils().getSettingValue(context, AppConstants.dataSecCheckKey) != null))
				&& new HashUtils().getSettingValue(context, AppConstants.dataSecCheckKey).equals("true") ))
			checkProcess = true;

		boolean authenticatonDone = PrefUtils.getBoolean(context, "IS_MOBILE_DATA_AUTHENTICATED", false);
		Log.e("connChangeBR", "reciever conn change---> dataState: "+mobileDataState+"\t authDone: "+PrefUtils.getBoolean(context, "IS_MOBILE_DATA_AUTHENTICATED", false));
		// Mobile data that comes up without authentication is turned off, and authentication is
		// requested.
		if (checkProcess && mobileDataState && (!authenticatonDone)) {
			new DeviceUtils().collapseStatusBar(context);
			DeviceUtils.setMobileDataEnabled(context, false);
			DeviceUtils.launchAuthentication(context, 103);
		}
		else if(!mobileDataState){
			PrefUtils.putBoolean(context, "IS_MOBILE_DATA_AUTHENTICATED", false);
		}
	}
}
