/*
 * Runnable that reminds about missing permissions. If any are ungranted, it posts notification
 * 501, which opens the app settings when tapped. It then blocks its thread for 10 seconds and
 * cancels the same notification.
 */
package unnamed;

import android.app.Notification;

import java.util.List;

import org.lanrano.mkavach.SplashActivity;

public class PermissionReminderTask implements Runnable {
    final SplashActivity activity;

    public PermissionReminderTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<String> permissions =
                PermissionUtils.getUngrantedPermissions(activity, false);

        if (permissions.size() > 0) {

            Notification.Builder notifyBuilder =
                    NotificationUtils.createNotificationBuilder(
                            activity.getBaseContext(),
                            "M-Kavach",
                            "Set permissions for M-Kavach",
                            0
                            , false,
                            false,
                            false,
                            false);

            // Tapping the notification opens the app settings screen through a pending intent.
            notifyBuilder.setContentIntent(
                    IntentUtils.createPendingActivity(
                            activity.getBaseContext(),
                            IntentUtils.createAppSettingsIntent(
                                    activity.getBaseContext(), true)));

            // The id 501 must match the cancel call below, or the notification would stay.
            NotificationUtils.showNotification(
                    activity.getBaseContext(), 501, notifyBuilder);
            try {
                // This blocks whichever thread runs the task for 10 seconds, so running it on the
                // UI thread would freeze the screen. An interruption is ignored and the cancel
                // still follows.
                Thread.sleep(10000);
            } catch (Exception e) {
            }

            NotificationUtils.cancelNotification(
                    SplashActivity.getAppContext(activity), 501);
        }
    }
}
