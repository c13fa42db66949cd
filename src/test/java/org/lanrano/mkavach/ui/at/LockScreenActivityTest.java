package org.lanrano.mkavach.ui.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.settings.ResetPinActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.DeviceSetupManager;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

	Application app;

	@Before
	public void setUp() {
		app = AtTestSetup.setUp();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void showsOwnerDetailsSirenAndLocationAndUnlocksOnlyWithThePin() throws Exception {
		// the owner's message, set on the details screen
		LockScreenDetailsActivity details = Robolectric.setupActivity(LockScreenDetailsActivity.class);
		assertEquals(AtTestSetup.TRUSTED + "\n", ((TextView) details.findViewById(R.id.tv_at_Dphno)).getText().toString());
		((EditText) details.findViewById(R.id.Dmessage)).setText("Reward if found");
		details.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_lockscreen_details));
		assertEquals(app.getString(R.string.at_lockscreen_details_update_success), ShadowToast.getTextOfLatestToast());

		PrefsHelper.putBoolean(app, "Siren_Status", "SIREN_STATUS", true);
		PrefsHelper.putBoolean(app, "GPSSwitch", true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(12.5);
		here.setLongitude(77.25);
		shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		new DeviceSetupManager().storeDeviceLostState(app, true);

		ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
		LockScreenActivity screen = controller.get();
		assertEquals("Owner's Message:\nReward if found", text(screen, R.id.tv_at_dmsg));
		assertEquals("Emergency Contact: \n" + AtTestSetup.TRUSTED, text(screen, R.id.tv_at_dnum));
		assertTrue(LockScreenActivity.getPlayer(screen).isPlaying());
		ShadowSmsManager.TextSmsParams alert = awaitSms();
		assertEquals(AtTestSetup.TRUSTED, alert.getDestinationAddress());
		assertTrue(alert.getText(), alert.getText().startsWith("MDS Location Alert http://maps.google.com/?q=12.5,77.25"));

		EditText pin = (EditText) view(screen, R.id.et_at_pin);
		pin.setText("0000");
		LockScreenActivity.getSubmitButton(screen).performClick();
		assertEquals("Invalid Security PIN. Attempts Left: 2", text(screen, R.id.tv_at_invalidPwdtext));
		assertFalse(screen.isFinishing());

		pin.setText("1234");
		LockScreenActivity.getSubmitButton(screen).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertFalse(LockScreenActivity.getPlayer(screen).isPlaying());
		assertFalse(PrefsHelper.getBoolean(app, "LockScreen_Status", true));
		assertFalse(new DeviceSetupManager().isDeviceLost(app));
		controller.destroy();
	}

	@Test
	public void aResetLaunchOnlyHandsOverAndWithoutSmsPermissionItOnlyNotifies() {
		Intent reset = new Intent(app, LockScreenActivity.class).putExtra("RESET", true);
		Robolectric.buildActivity(LockScreenActivity.class, reset).setup().destroy();
		assertEquals(ResetPinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertFalse(PrefsHelper.getBoolean(app, "LockScreen_Status", false));

		shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
		Robolectric.buildActivity(LockScreenActivity.class).setup().destroy();
		assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(501));
	}

	/** The lock screen lives in an overlay added through the window manager. */
	static View view(LockScreenActivity screen, int id) {
		return LockScreenActivity.getSubmitButton(screen).getRootView().findViewById(id);
	}

	static String text(LockScreenActivity screen, int id) {
		return ((TextView) view(screen, id)).getText().toString();
	}

	static ShadowSmsManager.TextSmsParams awaitSms() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			ShadowSmsManager.TextSmsParams sent = AtTestSetup.sms().getLastSentTextMessageParams();
			if (sent != null)
				return sent;
			Thread.sleep(50);
		}
		throw new AssertionError("no SMS sent");
	}
}
