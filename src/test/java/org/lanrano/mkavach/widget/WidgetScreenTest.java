package org.lanrano.mkavach.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.ss.SOSBean;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DeviceSetupManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetScreenTest.RecordingSmsManager.class)
public class WidgetScreenTest {

	/**
	 * Robolectric keeps only the last SMS and cannot split one; this keeps each as "number: text".
	 * SmsManager.getDefault() is made once per run with the shadow of whichever test came first, so
	 * setUp puts this one on it and tearDown puts a plain one back.
	 */
	@Implements(SmsManager.class)
	public static class RecordingSmsManager extends ShadowSmsManager {
		static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

		@Implementation
		@Override
		protected void sendMultipartTextMessage(String destination, String scAddress, ArrayList<String> parts,
				ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
			sent.add(destination + ": " + String.join("", parts));
		}

		@Implementation
		protected ArrayList<String> divideMessage(String text) {
			return new ArrayList<>(List.of(text));
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private final ExecutorService background = Executors.newSingleThreadExecutor();

	@Before
	public void setUp() {
		RecordingSmsManager.sent.clear();
		ReflectionHelpers.setField(SmsManager.getDefault(), "__robo_data__", new RecordingSmsManager());
		// The application's start (TrackerMain) sets an alarm of its own; this test looks at the widget's.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		while (alarms.getNextScheduledAlarm() != null);
		ShadowPausedAsyncTask.overrideExecutor(background);
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(12.97);
		here.setLongitude(77.59);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		SOSBean sos = new SOSBean();
		sos.setContact1("9876543210");
		sos.setContact2("9123456789");
		sos.setMessage("I am in an emergency ");
		sos.setIsChecked(false);
		sos.setTime(10);
		sos.setStatus(1);
		new DeviceSetupManager().insertSosBean(context, sos);
		shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetScreen.class, R.layout.widgetscreen);
	}

	@After
	public void tearDown() {
		ReflectionHelpers.setField(SmsManager.getDefault(), "__robo_data__", new ShadowSmsManager());
	}

	@Test
	public void threeQuickTapsTextTheLocationToEachContactAndASlowTapStartsOver() throws Exception {
		tap();
		tap();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm timer = alarms.getNextScheduledAlarm();
		assertEquals(System.currentTimeMillis() + 10000, timer.triggerAtTime, 1000);

		// The taps were too slow: the timer fires and the count goes back to three.
		timer.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		tap();
		tap();
		awaitBackground();
		assertTrue(RecordingSmsManager.sent.isEmpty());

		tap();
		awaitBackground();
		String text = "I am in an emergency, am at: http://maps.google.com/?q=12.97,77.59\nNearest Location: ";
		assertEquals(List.of("9876543210: " + text, "9123456789: " + text), RecordingSmsManager.sent);
	}

	private void tap() {
		context.sendBroadcast(new Intent(context, WidgetScreen.class).setAction("abc"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void awaitBackground() throws Exception {
		background.submit(() -> { }).get(5, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
