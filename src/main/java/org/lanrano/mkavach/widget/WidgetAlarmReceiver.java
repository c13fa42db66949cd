/*
 * Ends the SOS tap countdown when its timer fires. It cancels the matching alarm, resets the
 * widget's count image to three, and broadcasts an app-widget update carrying every WidgetScreen
 * id. That update makes WidgetScreen.onUpdate run, which sets AppConfig.zeroFlag back to 3.
 */
package org.lanrano.mkavach.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import org.lanrano.mkavach.R;

public class WidgetAlarmReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		Intent intentmk = new Intent(context, WidgetAlarmReceiver.class);
		// Request code 1 and this target class match the PendingIntent that WidgetScreen
		// schedules, so cancel finds that same alarm.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1, intentmk, 0);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(alarmIntent);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetscreen);
		ComponentName watchWidget = new ComponentName(context, WidgetScreen.class);
		remoteViews.setImageViewResource(R.id.sos_count,R.drawable.three);
		appWidgetManager.updateAppWidget(watchWidget, remoteViews);
		
		Intent intentUpdate = new Intent(context, WidgetScreen.class);
		intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

		// When no widget is placed the array is empty and the broadcast still goes out.
		int[] idArray = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context,WidgetScreen.class));
		intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idArray);
		context.sendBroadcast(intentUpdate);
		Log.d("Widget","Got SOS request at receiver end");
	}
}
