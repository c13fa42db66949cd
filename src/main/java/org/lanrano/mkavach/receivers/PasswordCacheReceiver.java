/*
 * Handles a broadcast that decides whether the user must re-enter a cached password. If the
 * caching detail stored under cacheCheckKey is not exactly "true", it clears the
 * pending_cache_auth_status flag and stops. Otherwise it reads the top running task: when this
 * app's own package is on top, it launches AuthenticationLActivity with JUST_AUTH_NO_REDIRECT set.
 * Whenever caching is enabled it sets the pending flag to true, whether or not the activity was
 * started.
 */
package org.lanrano.mkavach.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

import unnamed.AppConfig;
import unnamed.MiscUtils;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;

public class PasswordCacheReceiver extends BroadcastReceiver {
    private String tag = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(tag, "onReceive cachereceiver");

        // The background check only affects logging; the decision below uses the running-task
        // list.
        if (MiscUtils.isAppInBackground(context)) {
            Log.d(tag, "*********** app is in bckgrnd ***********");
        } else {
            Log.d(tag, "***********  app _not_ in bckgrnd  ***********");
        }

        PasswordCacheManager passwordMgr = new PasswordCacheManager();
        String cachingEnabled = passwordMgr.getUniqueDetail(context, AppConfig.cacheCheckKey);
        // Null or any value other than "true" counts as disabled.
        if (cachingEnabled != null && cachingEnabled.equals("true")) {
            Log.d(tag, "caching enabled");
        } else {
            Log.i(tag, "cache flag is false");
            PrefsHelper.putBoolean(context, "pending_cache_auth_status", false);
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched; an empty list is treated as the app not being on top.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        Log.i(tag, "onReceive cachereceiver : top app---> " + (taskInfo.isEmpty() ? "none" : taskInfo.get(0).topActivity.getPackageName()));

        // Package names are compared case-insensitively against this app's own package.
        if (!taskInfo.isEmpty() && taskInfo.get(0).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName())) {
            Log.d(tag, "Calling activity from cache receiver");
            Intent authIntent = new Intent(context, AuthenticationLActivity.class);
            // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TASK and
            // NO_HISTORY keep the authentication screen from lingering in the back stack.
            authIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            authIntent.putExtra("JUST_AUTH_NO_REDIRECT", true);
            context.startActivity(authIntent);
            // The flag is set true here as well, so it stays pending after the activity is
            // launched.
            PrefsHelper.putBoolean(context, "pending_cache_auth_status", true);
        }else{
            Log.i(tag ,"setting a pending authentication flag");
            PrefsHelper.putBoolean(context, "pending_cache_auth_status", true);
        }

    }

}
