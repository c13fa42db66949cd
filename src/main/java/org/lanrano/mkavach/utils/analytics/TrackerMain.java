/*
 * Application class that installs the crash handler for the process and schedules a one-time start
 * of the web socket service. The start is scheduled shortly after launch and again on termination.
 * The prior default handler is kept so other code can read it through getDefaultHandler. Both
 * scheduling blocks build the same pending intent and print any failure without stopping startup.
 */
package org.lanrano.mkavach.utils.analytics;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.HashMap;

import org.lanrano.mkavach.services.WSService;

import unnamed.AppLog;
import unnamed.CrashHandler;

public class TrackerMain extends Application {

    public HashMap attributes = new HashMap();

    public static int instances = 0;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(this);

    public static Thread.UncaughtExceptionHandler getDefaultHandler(TrackerMain main) {
        return main.defaultHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Saved before it is replaced; otherwise the previous handler would be lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        try {
            Intent intent = new Intent(getApplicationContext(),
                    WSService.class);
            intent.setPackage(getPackageName());
            intent.setAction("action_web_socket_service_start");
            // Request code 1 and the same action make this the same pending intent in onCreate and
            // onTerminate, so a second alarm replaces the first. FLAG_ONE_SHOT lets the intent be
            // sent only once.
            PendingIntent pintent = PendingIntent.getService(
                    getApplicationContext(), 1, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext()
                    .getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device, and the start is due 100 ms from now.
            alarmService.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 100, pintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        try {
            AppLog.logError("on terminate : config alarm");
            Intent intent = new Intent(getApplicationContext(),
                    WSService.class);
            intent.setPackage(getPackageName());
            intent.setAction("action_web_socket_service_start");
            PendingIntent pintent = PendingIntent.getService(
                    getApplicationContext(), 1, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext()
                    .getSystemService(Context.ALARM_SERVICE);
            alarmService.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 100, pintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onTerminate();
    }
}
