/*
 * Handles uncaught exceptions for the whole process. It logs the throwable, schedules one of two
 * activities to start three seconds later through AlarmManager, and posts a notification leading
 * to the app's settings when permissions look like the cause. It then ends the process with status
 * 2. Which activity starts depends on the setup flag stored under AppConfig.configStatusKey.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.List;

import org.lanrano.mkavach.config.ConfigActivity;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;
import org.lanrano.mkavach.utils.analytics.TrackerMain;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * The application object, used as the Context for preferences, alarms and notifications.
	 */
	final TrackerMain tracker;

	public CrashHandler(TrackerMain app) {
		this.tracker = app;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {

		AppLog.logIndentedError(3, "app class UCHthread");
		AppLog.logException(e);

		boolean configCompleted = PrefsHelper.getBoolean(
				tracker.getApplicationContext(), AppConfig.configStatusKey,
				false);
		Intent startActivityIntent = null;
		PendingIntent activityPendingIntent = null;

		// Without finished configuration the setup screen is restarted. Otherwise the
		// authentication screen starts in a fresh task, kept out of recents and history. Both
		// paths use the same request code, and FLAG_ONE_SHOT lets the PendingIntent fire only
		// once.
		if (!configCompleted) {
			startActivityIntent = new Intent(
					tracker.getApplicationContext(), ConfigActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activityPendingIntent = PendingIntent.getActivity(
					tracker.getApplicationContext(), 192837,
					startActivityIntent, PendingIntent.FLAG_ONE_SHOT);
		}
		else {
			startActivityIntent = new Intent(
					tracker.getApplicationContext(), AuthenticationLActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activityPendingIntent = PendingIntent.getActivity(
					tracker.getApplicationContext(), 192837,
					startActivityIntent, PendingIntent.FLAG_ONE_SHOT);
		}

		// The alarm is held by the system service, so it still fires after System.exit below ends
		// this process.
		AlarmManager mgr = (AlarmManager) tracker
				.getSystemService(Context.ALARM_SERVICE);
		// ELAPSED_REALTIME counts from boot, so the alarm is set 3000 ms past the current
		// elapsed time.
		mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + 3000L, activityPendingIntent);
		List<String> ungrantedPermissions = PermissionUtils
				.getUngrantedPermissions(tracker, false);
		// The notification is posted only when some permission is still ungranted and the crash
		// message names an android.permission.
		if (ungrantedPermissions.size() > 0
				&& e.getMessage() != null
				&& e.getMessage().contains("android.permission")) {
			Notification.Builder notifBuilder = NotificationUtils
					.createNotificationBuilder(
							tracker.getBaseContext(),
							"M-Kavach",
							"Set permissions for M-Kavach", 0,
							false, true, false, false);
			notifBuilder.setContentIntent(IntentUtils.createPendingActivity(
					tracker.getBaseContext(),
					IntentUtils.createAppSettingsIntent(
							tracker.getBaseContext(), true)));

			NotificationUtils.showNotification(tracker.getBaseContext(), 501,
					notifBuilder);
		}
		// Ends the process with exit status 2; the restart then depends on the alarm registered
		// above.
		System.exit(2);
		// hand the exception on to the previous default handler
		TrackerMain.getDefaultHandler(tracker).uncaughtException(thread, e);
	}
}
