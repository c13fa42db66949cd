/*
 * Signs a new user up with the management server. On opening it registers for push messages
 * (result code 0, which then asks for device admin once); the Register button sends the user's
 * details through RegisterUserTask (result code 1). Both results go to RegistrationResultListener.
 * Once the user is registered the server sign-in screen opens, marked as coming from here.
 */
package org.lanrano.mkavach.remote;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import org.lanrano.mdm.client.android.bean.UserInfoBean;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AuthenticationRActivity;

import unnamed.AppConfig;
import unnamed.GcmRegisterTask;
import unnamed.MiscUtils;
import unnamed.RegisterUserTask;
import unnamed.RegistrationCancelListener;
import unnamed.RegistrationResultListener;

public class RegistrationActivity extends Activity implements View.OnClickListener {
	public final String logTag = getClass().getSimpleName();
	public Dialog registrationDialog;
	private final RegistrationResultListener resultListener = new RegistrationResultListener(this);
	private EditText userNameInput, passwordInput, emailInput;

	public static void requestDeviceAdmin(RegistrationActivity activity) {
		activity.startActivity(MiscUtils.buildAddDeviceAdminIntent(activity));
	}

	public static void setUserRegistered(RegistrationActivity activity, boolean registered) {
		if (registered)
			activity.startActivity(new Intent(activity, AuthenticationRActivity.class)
					.putExtra(AppConfig.comingFromKey, "REGISTRATION_ACTVT"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_registration);
		userNameInput = (EditText) findViewById(R.id.et_userReg_username);
		passwordInput = (EditText) findViewById(R.id.et_userReg_password);
		emailInput = (EditText) findViewById(R.id.et_userReg_email);
		findViewById(R.id.bt_userReg_ok).setOnClickListener(this);
		findViewById(R.id.bt_userReg_cancel).setOnClickListener(this);
		new GcmRegisterTask(this, "YOUR_GCM_SENDER_ID", resultListener, (byte) 0).execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_userReg_cancel) {
			finish();
			return;
		}
		String userName = userNameInput.getText().toString().trim();
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passwordInput.getText())) {
			userNameInput.setError("Enter a username and a password");
			return;
		}
		UserInfoBean userInfo = new UserInfoBean();
		userInfo.setUserName(userName);
		userInfo.setPassword(passwordInput.getText().toString());
		userInfo.setEmail(emailInput.getText().toString().trim());
		userInfo.setImei(MiscUtils.getDeviceId(this));
		registrationDialog = ProgressDialog.show(this, getString(R.string.userRegAlertTitle), "Registering user...", false, true);
		registrationDialog.setOnCancelListener(new RegistrationCancelListener(this));
		new RegisterUserTask(this, userInfo, resultListener, (byte) 1).execute();
	}
}
