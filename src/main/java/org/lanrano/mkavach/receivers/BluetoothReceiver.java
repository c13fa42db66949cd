/*
 * Ties Bluetooth to authentication. When the adapter reports STATE_ON and the BT access preference
 * is on, an unauthenticated turn-on is undone: Bluetooth is disabled, the status bar collapses and
 * authentication starts with code 100.
 */
package org.lanrano.mkavach.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.MiscUtils;
import unnamed.PrefsHelper;

public class BluetoothReceiver extends BroadcastReceiver{

	public static boolean authPending = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
		if(state == BluetoothAdapter.STATE_ON && PrefsHelper.getBoolean(context, "pref_key_BT_access", false)){
			BluetoothAdapter bAdapter=BluetoothAdapter.getDefaultAdapter();
			if (!PrefsHelper.getBoolean(context, "BLUETOOTH_AUTHENTICATED", false)){
				// Disabling only when enabled avoids a redundant disable call.
				if (bAdapter.isEnabled()){
					bAdapter.disable();
				}
				
				new MiscUtils().collapseStatusBar(context);
				MiscUtils.launchAuthentication(context.getApplicationContext(), 100);
			}else{
				 // The authenticated flag is used up once: it is reset so that the next turn-on
				 // asks again.
				 PrefsHelper.putBoolean(context, "BLUETOOTH_AUTHENTICATED", false);
			}
		}
	}
}
