package org.lanrano.mkavach.receivers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import org.lanrano.mkavach.services.GCMNotificationIntentService;

import unnamed.AppLog;
import unnamed.MiscUtils;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
	final String tag = getClass().getSimpleName();
	@Override
	public void onReceive(Context context, Intent intent) {

		// Explicitly specify that GCMNotificationIntentService will handle the intent.
		AppLog.error(tag, "GCmbroadcastReceiver----- got MSG from GCM");
		ComponentName comp = new ComponentName(context.getPackageName(), GCMNotificationIntentService.class.getName());
		// Start the service, keeping the device awake while it is launching.

		if (MiscUtils.isServiceRunning(context, GCMNotificationIntentService.class)) {
			// A running instance keeps going; the new message is queued behind the current one.
			AppLog.debug(tag, "service running, new msg queued");

		}
		try {
			// setComponent retargets the received intent itself, so its extras reach the service.
			// Failures to start are only printed.
			startWakefulService(context, (intent.setComponent(comp)));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

}
