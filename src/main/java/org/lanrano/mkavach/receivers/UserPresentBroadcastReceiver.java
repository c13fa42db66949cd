/*
 * Restarts WSService when the user unlocks the device or the screen turns on, and starts a shared
 * repeating timer on the first broadcast received. The timer and its task are static, so they are
 * created once per process and reused by later receiver instances. Shutdown and screen-off
 * broadcasts only make sure the timer exists.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

import org.lanrano.mkavach.services.WSService;

import unnamed.ServiceTimerTask;
import unnamed.AppLog;

public class UserPresentBroadcastReceiver extends BroadcastReceiver {

    private static Timer presenceTimer;
    private static TimerTask presenceTask;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.logError("userpresent");

        // The task is built with the first receiver instance and context and kept for the life of
        // the process.
        if(presenceTask == null)
            presenceTask = new ServiceTimerTask(this,context);
        if(presenceTimer == null)
        {
            presenceTimer = new Timer();
            // Runs immediately, then every 2000 ms.
            presenceTimer.schedule(presenceTask,0,2000);

        }
        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            WSService.restartService(context);
        } else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
           WSService.restartService(context);
        }
    }
}
