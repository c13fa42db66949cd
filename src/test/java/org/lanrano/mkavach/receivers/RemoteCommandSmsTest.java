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
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;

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
	boolean delivered;

	@Before
	public void setUp() {
		app = AtTestSetup.setUp();
		PrefsHelper.putBoolean(app, "LWSwitch", true);
		policy = shadowOf(app.getSystemService(DevicePolicyManager.class));
		policy.setActiveAdmin(new ComponentName(app, MDSDeviceAdminReceiver.class));
		new TrustedNumbersManager(app).insertTrustedNumber("+919811111111"); // trusted, not verified
	}

	/** A GSM SMS-DELIVER PDU in the 7-bit alphabet (plain letters, digits and spaces). */
	static byte[] pdu(String from, String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String digits = from.substring(1) + (from.length() % 2 == 0 ? "F" : "");
		out.write(0);
		out.write(0x04);
		out.write(from.length() - 1);
		out.write(0x91);
		for (int i = 0; i < digits.length(); i += 2)
			out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
		out.write(0);
		out.write(0);
		out.write(new byte[] { 0x52, 0x10, 0x11, 0x21, 0x43, 0x65, 0x00 }, 0, 7);
		out.write(body.length());
		int bits = 0, acc = 0;
		for (char c : body.toCharArray()) {
			acc |= c << bits;
			for (bits += 7; bits >= 8; bits -= 8, acc >>>= 8)
				out.write(acc & 0xff);
		}
		if (bits > 0)
			out.write(acc);
		return out.toByteArray();
	}

	/** Delivers the SMS as an ordered broadcast; false when a receiver took it out of the inbox flow. */
	boolean receive(String from, String body) {
		delivered = false;
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu(from, body) }).putExtra("format", "3gpp");
		app.sendOrderedBroadcast(sms, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				delivered = true;
			}
		}, null, Activity.RESULT_OK, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		return delivered;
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
		assertTrue(new DeviceSetupManager().isDeviceLost2(app));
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
