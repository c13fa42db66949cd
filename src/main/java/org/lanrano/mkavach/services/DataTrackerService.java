/*
 * Background side of the data tracker. onCreate starts the looper thread whose handler receives
 * the tracker's access reports (message 0, "tag;ip;pid;app;path"); each start command tells the
 * tracker it starts afresh (onBoot) and hands the tracked list on again through a
 * FilterFileSenderThread. The handler reaches this service's state through the static accessors.
 */
package org.lanrano.mkavach.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import org.lanrano.mkavach.ui.datatracker.DataTracker;

import unnamed.DataTrackerLooperThread;
import unnamed.DbEntity;
import unnamed.FilterFileSenderThread;
import unnamed.PathRecord;
import unnamed.TimeFormatter;
import unnamed.TrackedFileStore;

public class DataTrackerService extends Service {

	/** Handler of the looper thread; the tracker posts its access reports here. */
	public static Handler handler;

	private Context context;
	private NotificationManager notificationManager;
	private Notification notification;

	public static Context getContext(final DataTrackerService service) {
		return service.context;
	}

	public static NotificationManager getNotificationManager(final DataTrackerService service) {
		return service.notificationManager;
	}

	public static void setNotificationManager(final DataTrackerService service,
			final NotificationManager notificationManager) {
		service.notificationManager = notificationManager;
	}

	public static Notification getNotification(final DataTrackerService service) {
		return service.notification;
	}

	public static void setNotification(final DataTrackerService service,
			final Notification notification) {
		service.notification = notification;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.context = this;
		new DataTrackerLooperThread(this).start();
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		DataTracker.onBoot(getAccessTime());
		new FilterFileSenderThread(this).start();
		return START_STICKY;
	}

	/**
	 * The time of an access report, as the access log stores it.
	 */
	public String getAccessTime() {
		return TimeFormatter.format(System.currentTimeMillis());
	}

	/**
	 * The stored tracked paths, or null when none are stored.
	 */
	public String[] getTrackedFilePaths() {
		final DbEntity[] records = new TrackedFileStore().getTrackedFiles(getApplicationContext());
		if (records == null) {
			return null;
		}
		final String[] paths = new String[records.length];
		for (int i = 0; i < records.length; i++) {
			paths[i] = ((PathRecord) records[i]).getPath();
		}
		return paths;
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}
}
