package org.lanrano.mkavach.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.lanrano.mkavach.services.LocationTrackService;

import unnamed.AppConfig;
import unnamed.LogUtil;

public class LocationTrackingReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("LocationTracking_BR", "started tracking receiver.......");
		Intent locationTrackingIntent = new Intent(context,
				LocationTrackService.class);
		AppConfig.flagYes = intent.getIntExtra("freq", -1);
		if (AppConfig.flagYes > 0) {
			context.stopService(locationTrackingIntent);
			context.startService(locationTrackingIntent);
			scheduleTracking(context);
		} else {
			stopTracking(context);
		}
	}

	public void scheduleTracking(Context context) {
		Intent i = new Intent(context, LocationTrackingReceiver.class);
		i.putExtra("freq", AppConfig.flagYes);
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
		am.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis())
				+ (60000 * AppConfig.flagYes), pi);

	}

	public void stopTracking(Context context) {
		LogUtil.debug("LocationTracking_BR",
				"\n..............B.Rec. for locationTracking shutdown....");
		Intent i = new Intent(context, LocationTrackingReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
		context.stopService(new Intent(context, LocationTrackService.class));

	}
}
