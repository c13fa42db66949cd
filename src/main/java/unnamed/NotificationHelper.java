/*
 * Builds notifications with Notification.Builder and posts them through NotificationManager under
 * the instance's id field. A later show, update or cancel on the same helper therefore replaces or
 * removes the earlier notification. The show methods store the PendingIntent and the manager in
 * fields. updateProgress relies on those fields and on contentTitle, which only
 * showProgressNotification sets, so a progress flow runs showProgressNotification, then
 * updateProgress repeatedly, then cancel. Below Jelly Bean, several methods fall back to
 * getNotification().
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class NotificationHelper {

	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Shared with updateProgress, which reuses the PendingIntent of the last show call as its
	 * content intent.
	 */
	private PendingIntent pendingIntent;
	/**
	 * Set only by showProgressNotification, and read by updateProgress as the title of each
	 * progress update.
	 */
	private CharSequence contentTitle;
	private Context context;
	/**
	 * Public and mutable: every notify and cancel uses the current value, so changing it before a
	 * show call keeps a separate notification.
	 */
	public int id = 1;
	public static int DEFAULT_ID = 100;

	public NotificationHelper(Context context) {
		this.context = context;
	}

	@SuppressLint("NewApi")
	public void showProgressNotification(String title, String message) {
		Intent notificationIntent = new Intent();
		// All show methods except showIntentNotification wrap an Intent with no action or
		// component, using request code 0 and FLAG_IMMUTABLE.
		pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contentTitle = title;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Starts at 0% complete and is not auto-cancelled, so tapping it does not dismiss it
			// while progress is still being reported.
			notification = new Notification.Builder(context)
					.setContentTitle(title).setContentText("0% complete")
					.setTicker(message).setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(false)
					.setSmallIcon(android.R.drawable.stat_sys_download)
					.build();
		}
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posted under id, so a later updateProgress with the same id replaces this notification
		// in place.
		notificationManager.notify(id, notification);
	}

	@SuppressLint("NewApi")
	public void showNotification(String title, String message) {
		Intent notificationIntent = new Intent();
		pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification.Builder(context)
					.setContentTitle(title).setTicker(message)
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true)
					.setSmallIcon(android.R.drawable.stat_sys_download)
					.build();
		} else {
			notification = new Notification.Builder(context)
					.setContentTitle(title).setTicker(message)
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true)
					.setSmallIcon(android.R.drawable.stat_sys_download)
					.getNotification();
		}
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);
	}

	@SuppressLint("NewApi")
	public void showNotificationWithIcon(String title, String message, int icon) {
		Intent notificationIntent = new Intent();
		pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification.Builder(context)
					.setContentTitle(title).setTicker(message)
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true).setSmallIcon(icon).build();
		} else {
			notification = new Notification.Builder(context)
					.setContentTitle(title).setTicker(message)
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true).setSmallIcon(icon).getNotification();
		}
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);
	}

	/**
	 * Rebuilds the notification under the same id so it replaces the shown one. It must run after
	 * a show method has set notificationManager and pendingIntent, or notify throws on a null
	 * manager. contentTitle is the title given to showProgressNotification.
	 */
	@SuppressLint("NewApi")
	public void updateProgress(int progress) {
		// For progress 42 the text reads "42% complete". The value is not clamped, so numbers
		// outside 0 to 100 are shown as given.
		String progressStatus = progress + "% complete";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// setDefaults(0) turns off the default sound for updates, so only the first progress
			// notification plays it. Updates also set no time or ticker.
			notification = new Notification.Builder(context)
					.setContentTitle(contentTitle)
					.setContentText(progressStatus)
					.setContentIntent(pendingIntent).setDefaults(0)
					.setAutoCancel(false)
					.setSmallIcon(android.R.drawable.stat_sys_download).build();
		}
		notificationManager.notify(id, notification);

	}

	/**
	 * Fetches the manager itself, so it works even when no show method has run. It removes only
	 * the notification with the current id.
	 */
	public void cancel() {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
	}

	@SuppressLint("NewApi")
	public void showFullNotification(String title, String subTitle, int icon,
			String message) {
		Intent notificationIntent = new Intent();
		pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Same content as showFullNotificationCompat, but with no branch for versions below
			// Jelly Bean.
			notification = new Notification.Builder(context)
					.setContentTitle(title).setContentText(subTitle)
					.setTicker(message).setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true).setSmallIcon(icon).build();
		}
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);
	}

	@SuppressLint("NewApi")
	public void showFullNotificationCompat(String title, String subTitle,
			int icon, String message) {
		Intent notificationIntent = new Intent();
		pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification.Builder(context)
					.setContentTitle(title).setContentText(subTitle)
					.setTicker(message).setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true).setSmallIcon(icon).build();
		} else {
			notification = new Notification.Builder(context)
					.setContentTitle(title).setContentText(subTitle)
					.setTicker(message).setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true).setSmallIcon(icon).getNotification();
		}
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);
	}

	@SuppressLint("NewApi")
	public void showIntentNotification(String title, String subTitle, int icon,
			String message, Intent notificationIntent) {
		// Wraps the caller's Intent rather than an empty one, with request code 0 and the given
		// flag value. Tapping the notification opens that Intent.
		pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent,
				348127232);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = new Notification.Builder(context)
					.setContentTitle(title).setContentText(subTitle)
					.setTicker(message).setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true).setSmallIcon(icon).build();
		} else {
			notification = new Notification.Builder(context)
					.setContentTitle(title).setContentText(subTitle)
					.setTicker(message).setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true).setSmallIcon(icon).getNotification();
		}
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);
	}

}
