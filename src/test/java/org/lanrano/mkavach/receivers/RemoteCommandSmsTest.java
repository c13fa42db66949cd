package org.lanrano.mkavach.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AtTestSetup;
import org.lanrano.mkavach.ui.at.LockScreenActivity;
import org.lanrano.mkavach.ui.at.RemoteCommandsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDevicePolicyManager;

import unnamed.DeviceSetupManager;
import unnamed.PrefsHelper;
import unnamed.TrustedNumbersManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteCommandSmsTest {

	Application app;
	ShadowDevicePolicyManager policy;

	@Before
	public void setUp() {
		app = AtTestSetup.setUp();
		PrefsHelper.putBoolean(app, "LWSwitch", true);
		policy = shadowOf(app.getSystemService(DevicePolicyManager.class));
		policy.setActiveAdmin(new ComponentName(app, MDSDeviceAdminReceiver.class));
		new TrustedNumbersManager(app).insertTrustedNumber("+919811111111"); // trusted, not verified
	}

	boolean receive(String from, String body) {
		return SmsDelivery.receive(app, from, body);
	}

	boolean locked() {
		return app.getSystemService(KeyguardManager.class).isDeviceLocked();
	}

	@Test
	public void commandsRunOnlyFromTrustedVerifiedNumbers() {
		for (String from : new String[] { "+919700000000", "+919811111111" }) {
			assertTrue(receive(from, "LOCK"));
			assertTrue(receive(from, "FACTORY RESET"));
		}
		assertFalse(locked());
		assertEquals(0, policy.getWipeCalledTimes());
		assertNull(shadowOf(app).getNextStartedActivity());

		assertTrue(receive(AtTestSetup.TRUSTED, "hello"));

		assertFalse(receive(AtTestSetup.TRUSTED, "LOCK"));
		assertTrue(locked());
		assertTrue(new DeviceSetupManager().isDeviceLost(app));
		assertEquals(LockScreenActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		assertFalse(receive(AtTestSetup.TRUSTED, "wipe contacts"));
		assertTrue(shadowOf(app.getContentResolver()).getDeletedUris()
				.contains(ContactsContract.RawContacts.CONTENT_URI));

		assertFalse(receive(AtTestSetup.TRUSTED, "FACTORY RESET"));
		assertEquals(1, policy.getWipeCalledTimes());
	}

	@Test
	public void remoteCommandsScreenComposesTheCommandSms() {
		Intent composer = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
		ResolveInfo smsApp = new ResolveInfo();
		smsApp.activityInfo = new ActivityInfo();
		smsApp.activityInfo.packageName = "com.example.sms";
		smsApp.activityInfo.name = "Composer";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(composer, smsApp);
		RemoteCommandsActivity screen = Robolectric.setupActivity(RemoteCommandsActivity.class);
		ListView commands = screen.getListView();
		shadowOf(commands).performItemClick(0);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(R.string.lw_msg_wipeall), shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent sent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Uri.parse("sms:"), sent.getData());
		assertEquals("WIPE ALL", sent.getStringExtra("sms_body"));
	}
}
