package org.lanrano.mkavach.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import unnamed.AppConfig;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class VerifyRecoveryNumberActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theOtpSentToTheRecoveryNumberVerifiesIt() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
		VerifyRecoveryNumberActivity activity = Robolectric.buildActivity(VerifyRecoveryNumberActivity.class,
				new Intent(context, VerifyRecoveryNumberActivity.class).putExtra("RECOVERY_NUMBER", "+919876543210")).setup().get();

		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("9876543210", sms.getDestinationAddress());
		String otp = sms.getText().substring(sms.getText().indexOf("OTP : ") + 6);
		assertFalse(activity.findViewById(R.id.btn_vrn_resendOtp).isEnabled());

		EditText otpField = activity.findViewById(R.id.et_vrn_otp);
		otpField.setText(otp + "9");
		activity.findViewById(R.id.btn_verify).performClick();
		assertEquals("INVALID OTP", otpField.getError());
		assertFalse(activity.isFinishing());

		otpField.setText(otp);
		activity.findViewById(R.id.btn_verify).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("+919876543210", PrefsHelper.getString(context, AppConfig.recoveryNumberOneKey, ""));
		assertTrue(PrefsHelper.getBoolean(context, AppConfig.isRecoveryNumberOneKey, false));
	}
}
