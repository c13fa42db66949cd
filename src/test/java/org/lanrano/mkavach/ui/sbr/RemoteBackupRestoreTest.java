package org.lanrano.mkavach.ui.sbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AuthenticationRActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ManagementServer;
import unnamed.FakeProvider;
import unnamed.ServerSetting;

@RunWith(RobolectricTestRunner.class)
public class RemoteBackupRestoreTest {
	private ManagementServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = new ManagementServer();
		app = ServerSetting.use(server);
		FakeProvider.install();
		LocalBackupRestoreTest.fillProviders(app);
		server.passwords.put("asha", ServerSetting.PIN);
		server.devices.put(ServerSetting.IMEI, "asha");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Signs in on the screen that Backup All asked for, with the PIN as password. */
	private AuthenticationRActivity signIn(Intent asked) {
		AuthenticationRActivity screen = Robolectric.buildActivity(AuthenticationRActivity.class, asked).setup().get();
		((EditText) screen.findViewById(R.id.et_at_auth_username_remote)).setText("asha");
		((EditText) screen.findViewById(R.id.et_at_auth_password_remote)).setText(ServerSetting.PIN);
		screen.findViewById(R.id.bt_at_auth_ok_remote).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/**
	 * With Remote on, Backup All without a session asks for the server sign-in; once signed in, the
	 * backup reaches the server, a backup of one kind keeps the other, and Restore All writes it
	 * back into the providers.
	 */
	@Test
	public void signedInBackupGoesToTheServerAndComesBack() {
		SBRMainActivity screen = LocalBackupRestoreTest.openFromDashboard();
		shadowOf(screen).clickMenuItem(R.id.action_settings);
		LocalBackupRestoreTest.all(screen);
		Intent asked = shadowOf(app).getNextStartedActivity();
		assertEquals(AuthenticationRActivity.class.getName(), asked.getComponent().getClassName());
		assertTrue(signIn(asked).isFinishing());

		LocalBackupRestoreTest.all(screen);
		assertEquals(2, server.backups.get("asha").get("contactBean").size());
		assertEquals(1, server.backups.get("asha").get("callHistoryBean").size());
		// a call-log backup leaves the contacts on the server as they are
		LocalBackupRestoreTest.tap(screen, R.id.sbr_backup_listview, 1);
		LocalBackupRestoreTest.confirm();
		assertEquals(2, server.backups.get("asha").get("contactBean").size());

		screen.getActionBar().setSelectedNavigationItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(screen).clickMenuItem(R.id.action_settings);
		FakeProvider.inserted.clear();
		LocalBackupRestoreTest.all(screen);
		assertTrue(LocalBackupRestoreTest.inserted("data1", "Asha"));
		assertTrue(LocalBackupRestoreTest.inserted("data1", "ravi@example.org"));
		assertTrue(LocalBackupRestoreTest.inserted("number", "9876543210"));
	}
}
