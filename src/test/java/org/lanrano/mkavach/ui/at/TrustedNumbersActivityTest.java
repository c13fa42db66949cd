package org.lanrano.mkavach.ui.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrustedNumbersActivityTest {

	Application app;
	TrustedNumbersActivity screen;
	ListView list;

	@Before
	public void setUp() {
		app = AtTestSetup.setUp();
		screen = Robolectric.buildActivity(TrustedNumbersActivity.class).setup().get();
		list = screen.getListView();
	}

	AlertDialog tap(int position) {
		shadowOf(list).performItemClick(position);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void numbersAreAddedListedVerifiedAndDeletedAndMalformedOnesRefused() {
		assertEquals(1, list.getCount());
		assertEquals(AtTestSetup.TRUSTED, list.getItemAtPosition(0));

		screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_trusted_number));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		screen.numberInput.setText("12345");
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(add.isShowing());
		assertEquals("invalid number", screen.numberInput.getError());
		assertEquals(1, list.getCount());

		screen.numberInput.setText("9876543210");
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(add.isShowing());
		assertEquals(2, list.getCount());
		assertEquals("9876543210", list.getItemAtPosition(1));

		screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_trusted_number));
		assertEquals(app.getString(R.string.trusted_num_limit), ShadowToast.getTextOfLatestToast());

		// the new number is not verified yet: its tap offers the OTP check
		tap(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent verify = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(VerifyRecoveryNumberActivity.class.getName(), verify.getComponent().getClassName());
		assertEquals("9876543210", verify.getStringExtra("RECOVERY_NUMBER"));
		assertTrue(verify.getBooleanExtra("from_at", false));
		assertFalse(ATMainActivity.isVerifiedNumber(app, "9876543210"));
		// the verification screen texts an OTP to the number; typing it back verifies the number
		VerifyRecoveryNumberActivity otpScreen = Robolectric.buildActivity(VerifyRecoveryNumberActivity.class, verify)
				.setup().get();
		String otpSms = AtTestSetup.sms().getLastSentTextMessageParams().getText();
		((EditText) otpScreen.findViewById(R.id.et_vrn_otp)).setText(otpSms.substring(otpSms.lastIndexOf("OTP : ") + 6));
		otpScreen.findViewById(R.id.btn_verify).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(otpScreen).getResultCode());
		assertTrue(ATMainActivity.isVerifiedNumber(app, "9876543210"));

		// a verified number is deleted after confirmation
		tap(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
		assertEquals("9876543210", list.getItemAtPosition(0));

		// the last number stays
		tap(0);
		assertEquals(app.getString(R.string.at_atleast_one_trusted_no), ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getCount());
	}
}
