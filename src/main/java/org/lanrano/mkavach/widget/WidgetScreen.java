/*
 * Runs the home-screen SOS widget, whose button counts down taps; on the last tap it starts
 * LastLocationTask with this provider. The count lives in the static AppConfig.zeroFlag, is reset
 * to 3 by every widget update, and is shown as an image. Each tap re-arms an alarm for the saved
 * SOS time. If that alarm fires first, WidgetAlarmReceiver triggers an update and the countdown
 * starts over. While no settings table exists, any broadcast opens WidgetSettings instead.
 * sendLocationSms sends a location message to the saved contacts.
 */
package org.lanrano.mkavach.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.ss.SOSBean;

import unnamed.AppConfig;
import unnamed.DatabaseManager;
import unnamed.DbEntity;
import unnamed.DeviceSetupManager;
import unnamed.LastLocationTask;

public class WidgetScreen extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widgetscreen);
		ComponentName watchWidget = new ComponentName(context, WidgetScreen.class);
		// Both buttons send a broadcast back to this provider, and the action string tells
		// onReceive which button was pressed.
		remoteViews.setOnClickPendingIntent(R.id.sos_button, buildActionIntent(context,"abc"));
		remoteViews.setOnClickPendingIntent(R.id.sos_settings, buildActionIntent(context,"def"));
		appWidgetManager.updateAppWidget(watchWidget, remoteViews);
		// Every update, including the one WidgetAlarmReceiver sends, restarts the countdown at 3.
		AppConfig.zeroFlag = 3;
		updateCountIcon(context);

	}

	@Override
	public void onEnabled(Context context) {
		Toast.makeText(context, "Please configure SOS widget settings",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onDisabled(Context context) {
		Toast.makeText(context, "SOS widget disabled", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class dispatches standard widget broadcasts, such as updates, to onUpdate
		// before the checks below run.
		super.onReceive(context, intent);
		int count = 0;
		Intent widgetIntent;
		DatabaseManager sosDbManager= new DatabaseManager(context, new SOSBean(), AppConfig.invalidIndex,null);
		
		boolean ret = sosDbManager.tableExists(context, SOSBean.class);
		// Until settings have been saved, every broadcast reaching this provider, taps included,
		// opens the settings screen and stops here.
		if(ret == false)
		{
			widgetIntent = new Intent(context,WidgetSettings.class);
			widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(widgetIntent);
			return;
		}
		if("abc".equals(intent.getAction())){
			Log.d("Widget","Got SOS request");
			LocationManager locationManager = (LocationManager) 
		            context.getSystemService(Context.LOCATION_SERVICE);
			boolean enabledGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean enabledWiFi = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			// With both location providers off, the user is sent to location settings and the tap
			// is not counted.
			if(enabledGPS == false && enabledWiFi == false)
			{ 
				Intent gpsOptionsIntent = new Intent(
				        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				gpsOptionsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(gpsOptionsIntent); 
				
				Toast toast = Toast.makeText(context, R.string.gps_settings_toast,Toast.LENGTH_LONG);
			    toast.show();
			    return;
				
			}
			// Five seconds is used when no settings row exists; otherwise the first row's time is
			// used.
			int sosTime = 5;
			DeviceSetupManager sosRepository = new DeviceSetupManager();
			DbEntity[] sosArray = sosRepository.findSosBeans(context);
			
			if (sosArray== null || sosArray.length == 0) {
			}
			else
			{
				sosTime = ((SOSBean)sosArray[0]).getTime();
				Log.d("Widget","SOS Time  : "+ sosTime);
			}
		    
			count = AppConfig.zeroFlag;
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, new Intent(context,WidgetAlarmReceiver.class), 0);
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			// Cancelling first keeps a single pending timer, so taps must arrive within sosTime
			// seconds of each other; a time of 10, for example, fires after 10000 ms.
			alarmManager.cancel(pendingIntent);
			alarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+sosTime*1*1000L, pendingIntent);
			
			Log.d("Widget","Got SOS request 1");
			// Trace from 3: taps give 2, then 1, then 0, which updateCountIcon turns into 4 after
			// starting the SOS; the next tap takes 4 down to 3.
			if(count > 4)
			{
				Log.d("Widget","Got SOS request 2");
				AppConfig.zeroFlag = 3;
			}
			else
			{
				Log.d("Widget","Got SOS request 3: "+AppConfig.zeroFlag);
				AppConfig.zeroFlag--;
			}
			updateCountIcon(context);
			
		}
		else if("def".equals(intent.getAction()))
		{
			Log.d("Widget","Got SOS request 9999");
			widgetIntent = new Intent(context,WidgetSettings.class);
			widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(widgetIntent);
		}
		
	}
	/**
	 * Maps the count to an image: 3, 2 and 1 show the matching digit, while 0 starts the SOS, sets
	 * the count to 4 and shows a tick. Any other value sets no image before the update.
	 */
	void updateCountIcon(Context context)
	{
		Log.d("Widget","Got SOS request 6");
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int count = AppConfig.zeroFlag;
		Log.d("Widget","Update : "+AppConfig.zeroFlag);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetscreen);
		ComponentName watchWidget = new ComponentName(context, WidgetScreen.class);
		if(count == 3)
		{
			remoteViews.setImageViewResource(R.id.sos_count,R.drawable.three);
			Log.d("Widget","Got SOS request 7");
		}
		else if (count == 2)
		{
			Log.d("Widget","Got SOS request 8");
			remoteViews.setImageViewResource(R.id.sos_count,R.drawable.two);
		}
		else if(count == 1)
		{
			Log.d("Widget","Got SOS request 9");
			remoteViews.setImageViewResource(R.id.sos_count,R.drawable.one);
		}
		else if(count == 0)
		{
			AppConfig.zeroFlag= 4;
			Log.d("Widget","Got SOS request 10");
			new LastLocationTask(this).execute(context.getApplicationContext());
			remoteViews.setImageViewResource(R.id.sos_count,R.drawable.tick);
		}
		appWidgetManager.updateAppWidget(watchWidget, remoteViews);
	}
	protected PendingIntent buildActionIntent(Context context,String action){
		// Both buttons use request code 0, and their PendingIntents stay distinct because the
		// intents differ in action.
		Intent intent = new Intent(context,getClass());
		intent.setAction(action);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
	/**
	 * Builds a message with a map link for the coordinates, followed by the first geocoded
	 * address's lines and its country name when one is found, then texts it to the saved contacts.
	 */
	public void sendLocationSms(Context context, Location locationValue)
	{
		Locale locale = Locale.getDefault();
		Double lat = locationValue.getLatitude();
		Double lng = locationValue.getLongitude();

		String LocationURL = "http://maps.google.com/?q=" + lat + "," + lng;
		String addressString = "";
        Geocoder gcd = new Geocoder(context, locale);
        List<Address> addresses;
        try {
            addresses = gcd.getFromLocation(lat,
                    lng, 1);
            StringBuilder addressesStringBuilder = new StringBuilder();
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) 
                	addressesStringBuilder.append(address.getAddressLine(i)).append("\n");

                addressesStringBuilder.append(address.getCountryName());

            }

            addressString = addressesStringBuilder.toString();
        } catch (Exception e) {
        	// A geocoder failure leaves the address empty, and the message is still sent with just
        	// the link.
        	Log.d("Widget", " msg: " + addressString);
			e.printStackTrace();
        }
		Log.d("Widget", " msg: " + addressString);
		// We will  create message here.
		String msg = "";
		msg = msg.concat("I am in an emergency, am at: " + LocationURL);
		msg = msg.concat("\nNearest Location: " + addressString);
		String [] list = null;
		
		DeviceSetupManager sosRepository = new DeviceSetupManager();
		DbEntity[] sosArray = sosRepository.getAllSosBeans(context);
		if (sosArray!= null){
			try{
				// Only the first row's two contacts are read.
				if (sosArray.length >=1){
					list = new String [2];
					list[0] = ((SOSBean) sosArray[0]).getContact1();
					list[1] = ((SOSBean) sosArray[0]).getContact2();
				}
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				e.printStackTrace();
			}
			
		}
		SmsManager smsManager = SmsManager.getDefault();
		// divideMessage splits a long message into SMS-sized parts, which are sent together to
		// each non-null number.
		ArrayList<String> parts = smsManager.divideMessage(msg);
		for(int i=0; list!=null && i<list.length; i++){
			if(list[i]==null) continue;
			smsManager.sendMultipartTextMessage(list[i], null, parts, null, null);
		}
	
	}
}
