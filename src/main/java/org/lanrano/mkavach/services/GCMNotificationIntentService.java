package org.lanrano.mkavach.services;

import android.app.IntentService;
import android.content.Intent;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.receivers.GcmBroadcastReceiver;

import unnamed.AppLog;
import unnamed.NotificationHelper;

/**
 * Takes a pushed message that GcmBroadcastReceiver hands over and shows its "message" text as a
 * notification, then lets the receiver's wake lock go.
 */
public class GCMNotificationIntentService extends IntentService {
	final String tag = getClass().getSimpleName();

	public GCMNotificationIntentService() {
		super("GCMNotificationIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String message = intent.getStringExtra("message");
		AppLog.debug(tag, "pushed message: " + message);
		if (message != null)
			new NotificationHelper(this).showFullNotificationCompat(getString(R.string.app_name), message,
					R.drawable.ic_launcher, message);
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
