/*
 * When the APSwitch preference is on, it reacts to an airplane-mode change by broadcasting
 * ACTION_CLOSE_SYSTEM_DIALOGS, which asks the system to dismiss open system dialogs.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PrefsHelper;

public class AeroplaneModeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The default is false, so nothing happens until the preference has been set.
		if(PrefsHelper.getBoolean(context, "APSwitch", false)){
			String action = intent.getAction();
			if (action.intern().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
				boolean isAirplaneModeOn = intent.getBooleanExtra("state", false);
				Intent i = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
				context.sendBroadcast(i);
			}
		}
	}

}
