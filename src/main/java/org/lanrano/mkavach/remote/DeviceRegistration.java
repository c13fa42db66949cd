/*
 * Links this device to a user account on the management server: the user types the account's
 * username and password and DeviceRegistrationTask registers the device after the key exchange.
 * The result is shown as a notification and the screen closes.
 */
package org.lanrano.mkavach.remote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import org.lanrano.mkavach.R;

import unnamed.DeviceRegistrationClickListener;
import unnamed.NotificationHelper;

public class DeviceRegistration extends Activity {
	public final String logTag = getClass().getSimpleName();
	public EditText usernameInput;
	public EditText passwordInput;
	public NotificationHelper notifier;
	private Context context;
	private ProgressDialog progressDialog;

	public static Context getContext(DeviceRegistration activity) {
		return activity.context;
	}

	public static boolean isInputValid(DeviceRegistration activity) {
		boolean valid = true;
		if (TextUtils.isEmpty(activity.usernameInput.getText().toString().trim())) {
			activity.usernameInput.setError("Enter the username");
			valid = false;
		}
		if (TextUtils.isEmpty(activity.passwordInput.getText().toString())) {
			activity.passwordInput.setError("Enter the password");
			valid = false;
		}
		return valid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_registration);
		context = this;
		notifier = new NotificationHelper(getApplicationContext());
		usernameInput = (EditText) findViewById(R.id.et_devReg_username);
		passwordInput = (EditText) findViewById(R.id.et_devReg_password);
		View.OnClickListener listener = new DeviceRegistrationClickListener(this);
		findViewById(R.id.bt_devReg_ok).setOnClickListener(listener);
		findViewById(R.id.bt_devReg_cancel).setOnClickListener(listener);
	}

	public void onRegistrationStarted() {
		progressDialog = ProgressDialog.show(this, getString(R.string.title_device_reg), "Registering device...");
	}

	public void onRegistrationFinished() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
}
