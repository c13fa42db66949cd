package org.lanrano.mkavach.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ManagementServer;
import unnamed.RemoteGcmManager;
import unnamed.ServerSetting;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {
	private ManagementServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = new ManagementServer();
		server.passwords.put("asha", ServerSetting.PIN);
		app = ServerSetting.use(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Fills the screen, presses Register and returns the text of the notification it leaves. */
	private String register(String user, String password) {
		DeviceRegistration screen = Robolectric.buildActivity(DeviceRegistration.class).setup().get();
		screen.usernameInput.setText(user);
		screen.passwordInput.setText(password);
		screen.findViewById(R.id.bt_devReg_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
		return shown.extras.getString(Notification.EXTRA_TEXT);
	}

	@Test
	public void registersTheDeviceAfterTheKeyExchange() {
		new RemoteGcmManager().storeRegistrationId(app, "push-42");
		assertEquals("Registered Successfully", register("asha", ServerSetting.PIN));
		assertEquals("asha", server.devices.get(ServerSetting.IMEI));
		assertEquals("push-42", server.pushIds.get(ServerSetting.IMEI));
	}

	@Test
	public void showsTheServersRefusal() {
		assertEquals("Wrong password", register("asha", "guess"));
		assertEquals(app.getString(R.string.errMsg_userNotFound), register("ravi", ServerSetting.PIN));
		assertTrue(server.devices.isEmpty());
	}
}
