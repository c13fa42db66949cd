package org.lanrano.mkavach.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.receivers.LocationTrackingReceiver;
import org.lanrano.mkavach.remote.LocTrackSettingAlertDialog;
import org.lanrano.mkavach.ui.at.AtTestSetup;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackServiceTest {

	Application app;
	ShadowLocationManager location;
	ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		app = AtTestSetup.setUp();
		location = shadowOf(app.getSystemService(LocationManager.class));
		alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// the application's own start alarm (TrackerMain) is not the one under test
		app.getSystemService(AlarmManager.class).cancelAll();
	}

	/** What the tracking alarm does: the receiver restarts the service and sets the next alarm. */
	Intent track(int minutes) {
		long before = System.currentTimeMillis();
		app.sendBroadcast(new Intent(app, LocationTrackingReceiver.class).putExtra("freq", minutes));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
		assertTrue(next.getTriggerAtMs() >= before + minutes * 60000L);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LocationTrackService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(LocationTrackService.class, service).create().startCommand(0, 1);
		return service;
	}

	@Test
	public void sendsEachFixToTheTrustedNumbersAtTheIntervalAndAsksForLocationWhenOff() {
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		track(5);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(28.5);
		here.setLongitude(77.125);
		location.simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowSmsManager.TextSmsParams sent = AtTestSetup.sms().getLastSentTextMessageParams();
		assertEquals(AtTestSetup.TRUSTED, sent.getDestinationAddress());
		assertEquals("MDS Location Alert http://maps.google.com/?q=28.5,77.125", sent.getText());

		location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		track(5);
		Intent ask = shadowOf(app).getNextStartedActivity();
		assertEquals(LocTrackSettingAlertDialog.class.getName(), ask.getComponent().getClassName());
		LocTrackSettingAlertDialog dialog = Robolectric.buildActivity(LocTrackSettingAlertDialog.class, ask).setup().get();
		((CheckBox) dialog.findViewById(R.id.cb_loc_track_abort)).setChecked(true);
		dialog.findViewById(R.id.bt_loc_track_cancel).performClick();
		assertNull(alarms.getNextScheduledAlarm());
		assertTrue(dialog.isFinishing());
	}
}
