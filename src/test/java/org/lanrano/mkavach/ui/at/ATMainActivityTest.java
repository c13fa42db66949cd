package org.lanrano.mkavach.ui.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.receivers.MDSDeviceAdminReceiver;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppConfig;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ATMainActivityTest {

	@Test
	public void remoteLockAndWipeSwitchAsksForDeviceAdminAndIsOnOnceActive() {
		Application app = AtTestSetup.setUp();
		// the dashboard's first entry
		assertEquals(ATMainActivity.class.getName(), AppConfig.appMenuItems.values().iterator().next());
		ActivityController<ATMainActivity> controller = Robolectric.buildActivity(ATMainActivity.class).setup();
		PreferenceFragment prefs = (PreferenceFragment) controller.get().getFragmentManager()
				.findFragmentById(android.R.id.content);
		CheckBoxPreference lw = (CheckBoxPreference) prefs.findPreference("LWSwitch");
		assertFalse(lw.isChecked());

		lw.performClick(prefs.getPreferenceScreen());
		AlertDialog admin = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		admin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent request = shadowOf(controller.get()).getNextStartedActivity();
		ComponentName receiver = new ComponentName(app, MDSDeviceAdminReceiver.class);
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals(receiver, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

		// the user accepts: the system makes the app admin and tells its receiver
		shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(receiver);
		app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(receiver));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PrefsHelper.getBoolean(app, AppConfig.isDevAdminKey, false));
		controller.pause().resume();
		assertTrue(lw.isChecked());

		prefs.findPreference("TNums").performClick(prefs.getPreferenceScreen());
		assertEquals(TrustedNumbersActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
