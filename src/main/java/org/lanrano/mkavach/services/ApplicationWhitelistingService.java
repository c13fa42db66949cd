package org.lanrano.mkavach.services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import unnamed.AppInfoUtil;
import unnamed.AppNameToastHandler;
import unnamed.AppWhiteListDb;
import unnamed.MiscUtils;

/**
 * Application whitelisting: while it runs, an app that comes to the front and is not in the white
 * list (type 0) is named in a toast and the user is sent home.
 */
public class ApplicationWhitelistingService extends Service {

	private static Context context;
	private final Handler toastHandler = new AppNameToastHandler();
	private final Handler checkHandler = new Handler(Looper.getMainLooper());
	private long lastCheck = System.currentTimeMillis();
	private final Runnable check = new Runnable() {
		@Override
		public void run() {
			checkForegroundApp();
			checkHandler.postDelayed(this, 1000);
		}
	};

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		checkHandler.post(check);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		checkHandler.removeCallbacks(check);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void checkForegroundApp() {
		long now = System.currentTimeMillis();
		UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
		UsageEvents events = usm.queryEvents(lastCheck, now);
		lastCheck = now;
		UsageEvents.Event event = new UsageEvents.Event();
		String foreground = null;
		while (events.getNextEvent(event)) {
			if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
				foreground = event.getPackageName();
		}
		if (foreground != null && !foreground.equals(getPackageName())
				&& AppWhiteListDb.getAppId(this, foreground) != 0) {
			Message message = toastHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("appname", AppInfoUtil.getAppLabel(this, foreground) + " is not in the white list");
			message.setData(data);
			toastHandler.sendMessage(message);
			MiscUtils.goHome(this);
		}
	}
}
