/*
 * When the stored check setting is "true", it resets the password status preference. If this app's
 * activity is also on top of the most recent task, it relaunches AuthenticationLActivity with
 * class code 500, so the user has to authenticate again.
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
import unnamed.DatabaseOps;
import unnamed.PrefsHelper;

public class CacheReceiver extends BroadcastReceiver
{    
    @Override
    public void onReceive(Context context, Intent intent) 
    {
        DatabaseOps databaseOps = new DatabaseOps(context);

        // lookupSettings must return non-null here, because equals is called on its result.
        if (databaseOps.lookupSettings(AppConfig.checkKey).equals("true")) 
        {
            // Written before the foreground check, so the status is reset even when no activity
            // gets launched.
            PrefsHelper.putString(context, AppConfig.pwdStatusKey, AppConfig.pwdStatusUpperKey, AppConfig.emptyStringValue);
 
            ActivityManager activityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Entry 0 is the most recent task; an empty list is treated as the app not being on top.
            List runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
            boolean isOurApp = false;
            
            // Only the top activity of entry 0 counts; a match is checked by package name,
            // ignoring case.
            if(!runningTasks.isEmpty() && ((ActivityManager.RunningTaskInfo)runningTasks.get(0)).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName()))
            {
            	isOurApp = true;
            	System.out.println("activityinvoked");
            }
            
            if(isOurApp)
            {
            	Log.d("Cache Receiver", "Calling activity from cache receiver");
	            Intent activity = new Intent(context, AuthenticationLActivity.class);
	            activity.setFlags(1887469568);
	            
	            // The value 500 goes in the class extra for the authentication screen to read.
	            activity.putExtra("class", 500);
	            context.startActivity(activity);
            }
            
            Log.d("Cache Receiver", "Cache Receiver called : " + isOurApp);
        }
    }
}
