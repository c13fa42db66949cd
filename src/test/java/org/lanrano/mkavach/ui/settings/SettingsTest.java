package org.lanrano.mkavach.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.DeviceSetupManager;
import unnamed.InputValidator;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private Settings settings;

	@Before
	public void configureAndOpenSettings() {
		// The application's start (TrackerMain) sets an alarm of its own; these tests look at the cache's.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		while (alarms.getNextScheduledAlarm() != null);
		new DeviceSetupManager().setupDatabases(app, "1234", "9876543210", 1, false);
		settings = Robolectric.setupActivity(Settings.class);
	}

	@Test
	public void thePinIsAskedAgainOnlyAfterTheChosenTimeWithoutUse() throws Exception {
		// Set up with a 30 minute cache; unticking offers to edit the time instead.
		click("pref_key_password_cache");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("true", new PasswordCacheManager().getSettingValue(app, AppConfig.cacheCheckKey));
		assertEquals("60", new PasswordCacheManager().getSettingValue(app, "password_cache_limit"));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		long due = alarms.peekNextScheduledAlarm().triggerAtTime;
		assertEquals(System.currentTimeMillis() + 60000, due, 1000);

		// Used again within the minute: the timer starts over and no PIN is asked.
		Thread.sleep(20);
		settings.onUserInteraction();
		assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime > due);
		assertNull(shadowOf(app).getNextStartedActivity());

		// A minute without use while no task is known: the PIN is left pending.
		alarms.peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(PrefsHelper.getBoolean(app, "pending_cache_auth_status", false));

		// A minute without use while the app is in front: the PIN screen opens, and stays due.
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = top.baseActivity = new ComponentName(app, Settings.class);
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
		tasks.add(top);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
		alarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertPinAsked();
		settings.onUserInteraction();
		assertPinAsked();
	}

	@Test
	public void theSmsLimitIsRequiredAndCountsSentMessages() {
		shadowOf(settings).clickMenuItem(R.id.sms_limit);
		EditText limit = settings.smsLimitInput;
		limit.setText("5");
		limit.setText("");
		assertEquals("required", limit.getError());
		ShadowDialog.getLatestDialog().findViewById(R.id.button_sl_setlimit).performClick();
		assertTrue(settings.smsLimitDialog.isShowing());

		limit.setText("2");
		ShadowDialog.getLatestDialog().findViewById(R.id.button_sl_setlimit).performClick();
		assertFalse(settings.smsLimitDialog.isShowing());
		assertEquals(2, PrefsHelper.getInt(app, "SMS_LIMIT", "SMS_LIMIT", 0));
		assertEquals("Limit set to 2", ShadowToast.getTextOfLatestToast());

		// The first send after setting the limit is the check message; the next two are allowed.
		assertEquals(List.of("flase", "false", "true", "true"), List.of(sent(), sent(), sent(), sent()));
		assertEquals("Sms Sending is Blocked", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theOldPinStopsWorkingAfterAChangeInSettings() {
		click("pref_key_reset_password");
		Dialog pinDialog = ShadowDialog.getLatestDialog();
		setText(pinDialog, R.id.current_pin, "9999");
		setText(pinDialog, R.id.new_pin, "4321");
		setText(pinDialog, R.id.confirm_new_pin, "4321");
		pinDialog.findViewById(R.id.reset_save).performClick();
		assertTrue(pinDialog.isShowing());

		setText(pinDialog, R.id.current_pin, "1234");
		pinDialog.findViewById(R.id.reset_save).performClick();
		assertFalse(pinDialog.isShowing());
		assertFalse(pinWorks("1234"));
		assertTrue(pinWorks("4321"));
		AppConfig.emptyStringValue = "";
		assertFalse(pinWorks("1234"));
		AppConfig.emptyStringValue = "";
		assertTrue(pinWorks("4321"));
	}

	private String sent() {
		app.sendBroadcast(new Intent("BroadcastSmsSending").setPackage(app.getPackageName()).putExtra("value", "9876543210"));
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> results = new ArrayList<>();
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if ("SMS_Resolver".equals(i.getAction()))
				results.add(i);
		return results.get(results.size() - 1).getStringExtra("value1");
	}

	private void assertPinAsked() {
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AuthenticationLActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("JUST_AUTH_NO_REDIRECT", false));
	}

	private void setText(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private boolean pinWorks(String pin) {
		EditText field = new EditText(app);
		field.setText(pin);
		return InputValidator.validatePassword(field, app);
	}

	private void click(String key) {
		ListView list = settings.findViewById(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no preference " + key);
	}
}
