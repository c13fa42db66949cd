package org.lanrano.mkavach.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AuthenticationRActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ManagementServer;
import unnamed.AppConfig;
import unnamed.PrefsHelper;
import unnamed.ServerSetting;

@RunWith(RobolectricTestRunner.class)
public class RemoteSignInTest {
	private ManagementServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = new ManagementServer();
		app = ServerSetting.use(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private static Intent nextStarted(Activity from, Class<?> target) {
		Intent started;
		while ((started = shadowOf(from).getNextStartedActivity()) != null)
			if (started.getComponent() != null && started.getComponent().getClassName().equals(target.getName()))
				return started;
		throw new AssertionError("not started: " + target.getSimpleName());
	}

	private AuthenticationRActivity signIn(Intent intent, String password) {
		AuthenticationRActivity screen = Robolectric.buildActivity(AuthenticationRActivity.class, intent).setup().get();
		type(screen, R.id.et_at_auth_username_remote, "asha");
		type(screen, R.id.et_at_auth_password_remote, password);
		screen.findViewById(R.id.bt_at_auth_ok_remote).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/**
	 * Sign-up (after push registration, which asks for device admin) with the PIN as password, then
	 * sign-in: a password other than the PIN is refused and counted; the PIN on an unregistered
	 * device offers to register it, which signs the user in and opens the dashboard.
	 */
	@Test
	public void registeredUserSignsInWithTheRightPasswordOnly() {
		RegistrationActivity signUp = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(signUp).getNextStartedActivity().getAction());
		type(signUp, R.id.et_userReg_username, "asha");
		type(signUp, R.id.et_userReg_password, ServerSetting.PIN);
		type(signUp, R.id.et_userReg_email, "asha@example.org");
		signUp.findViewById(R.id.bt_userReg_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ServerSetting.PIN, server.passwords.get("asha"));
		Intent signInIntent = nextStarted(signUp, AuthenticationRActivity.class);

		AuthenticationRActivity refused = signIn(signInIntent, "1111");
		assertFalse(refused.isFinishing());
		assertEquals(" Attempts Left: 2", AuthenticationRActivity.getStatusView(refused).getText().toString());
		assertFalse(PrefsHelper.getBoolean(app, AppConfig.remoteRegStatusKey, false));

		AuthenticationRActivity accepted = signIn(signInIntent, ServerSetting.PIN);
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("asha", server.devices.get(ServerSetting.IMEI));
		assertTrue(PrefsHelper.getBoolean(app, AppConfig.remoteRegStatusKey, false));
		nextStarted(accepted, MKavachActivity.class);
		assertTrue(accepted.isFinishing());
	}
}
