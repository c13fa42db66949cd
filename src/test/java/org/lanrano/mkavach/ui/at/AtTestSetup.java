package org.lanrano.mkavach.ui.at;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;

import unnamed.DeviceSetupManager;

/** Configures the app as its setup does: PIN 1234, verified trusted number, the SIM in the phone registered. */
public class AtTestSetup {

	public static final String TRUSTED = "+919812345678";
	public static final String SIM = "404450000000001";

	public static Application setUp() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSubscriberId(SIM);
		shadowOf(tm).setNetworkCountryIso("in");
		// setup ends by starting the installed-apps task; run it here so its database writes can't
		// overlap the test's (the store's table name is shared)
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new DeviceSetupManager().setupDatabases(app, "1234", TRUSTED, 1, true);
		ShadowPausedAsyncTask.overrideExecutor(null);
		return app;
	}

	public static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}
}
