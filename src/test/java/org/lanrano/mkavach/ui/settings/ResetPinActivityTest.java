package org.lanrano.mkavach.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.DeviceSetupManager;
import unnamed.InputValidator;
import unnamed.PrefsHelper;
import unnamed.SecretStore;

@RunWith(RobolectricTestRunner.class)
public class ResetPinActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** The PIN 1234 and the answer "tommy" are set up as the first configuration does. */
	@Before
	public void configure() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		new DeviceSetupManager().setupDatabases(context, "1234", "9876543210", 1, false);
		PrefsHelper.putString(context, "security_question", "What is the name of your first pet?");
		new SecretStore().saveCredentials(context, "security_question", "tommy");
		assertTrue(pinWorks("1234"));
	}

	@Test
	public void aNewPinReplacesTheOldOne() {
		ResetPinActivity activity = Robolectric.setupActivity(ResetPinActivity.class);
		enterNewPin(activity, "5678");
		assertEquals("PIN reset successfully.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNoLongerWorks("1234", "5678");
	}

	@Test
	public void aForgottenPinIsResetAfterTheSecurityAnswer() {
		ResetPinActivity activity = Robolectric.buildActivity(ResetPinActivity.class,
				new Intent(context, ResetPinActivity.class).putExtra("FORGOT_PASSWORD", true)).setup().get();
		assertEquals("What is the name of your first pet?", ((TextView) activity.findViewById(R.id.tv_reset_secQues)).getText().toString());
		View pinFields = activity.findViewById(R.id.ll_reset_mainContainer);
		EditText answer = activity.findViewById(R.id.et_reset_secQues);

		answer.setText("rex");
		activity.findViewById(R.id.reset_save).performClick();
		assertEquals("Incorrect answer", answer.getError());
		assertEquals(View.GONE, pinFields.getVisibility());

		answer.setText("tommy");
		activity.findViewById(R.id.reset_save).performClick();
		assertEquals(View.VISIBLE, pinFields.getVisibility());
		enterNewPin(activity, "2468");
		assertTrue(activity.isFinishing());
		assertNoLongerWorks("1234", "2468");
	}

	private void enterNewPin(ResetPinActivity activity, String pin) {
		((EditText) activity.findViewById(R.id.new_pin)).setText(pin);
		((EditText) activity.findViewById(R.id.confirm_new_pin)).setText(pin);
		activity.findViewById(R.id.reset_save).performClick();
	}

	/** Checks both against the PIN kept for this run and, as after a restart, against the store. */
	private void assertNoLongerWorks(String oldPin, String newPin) {
		assertFalse(pinWorks(oldPin));
		assertTrue(pinWorks(newPin));
		AppConfig.emptyStringValue = "";
		assertFalse(pinWorks(oldPin));
		AppConfig.emptyStringValue = "";
		assertTrue(pinWorks(newPin));
	}

	private boolean pinWorks(String pin) {
		EditText field = new EditText(context);
		field.setText(pin);
		return InputValidator.validatePassword(field, context);
	}
}
