package org.lanrano.mkavach.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The application-whitelisting service: the app manager's switches build its intent and the
 * settings stop it, but nothing starts it. AppNameToastHandler shows its toasts with getContext().
 */
public class ApplicationWhitelistingService extends Service {

	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
