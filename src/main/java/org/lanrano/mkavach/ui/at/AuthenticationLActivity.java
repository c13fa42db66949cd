package org.lanrano.mkavach.ui.at;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.AuthLClickListener;
import unnamed.ForgotPinClickListener;
import unnamed.MiscUtils;
import unnamed.PasswordCacheManager;
import unnamed.PasswordTimeoutSwitchListener;
import unnamed.PermissionRequestClickListener;
import unnamed.PermissionUtils;
import unnamed.ToastUtils;

/**
 * The local PIN screen. The mode (from the devicerestriction_param extra) says what a right PIN
 * unlocks: 99 the app, 100 Bluetooth, 101 Wi-Fi, 102 the camera, 103 mobile data, 104 a locked app.
 */
public class AuthenticationLActivity extends Activity {

	public Intent intent;

	/** Wrong PINs entered in a row, across screens. */
	private static int attempts = 0;

	private EditText passwordField;
	private TextView attemptsLabel;
	private int mode = 99;
	private int lastMode = 99;
	private boolean authInProgress;
	/** The password-cache time chosen on this screen, kept until the PIN unlocks the settings store. */
	private String timeoutSeconds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_l);
		intent = getIntent();
		mode = intent.getIntExtra(getString(R.string.devicerestriction_param), 99);
		authInProgress = true;

		passwordField = (EditText) findViewById(R.id.et_at_auth_password_local);
		attemptsLabel = (TextView) findViewById(R.id.tv_at_auth_attempts_local);
		attemptsLabel.setVisibility(View.GONE);
		View.OnClickListener clickListener = new AuthLClickListener(this);
		((Button) findViewById(R.id.bt_at_auth_ok_local)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.bt_at_auth_cancel_local)).setOnClickListener(clickListener);
		findViewById(R.id.tv_at_auth_forgot_pin).setOnClickListener(new ForgotPinClickListener(this));
		((Switch) findViewById(R.id.sw_at_auth_timeout)).setOnCheckedChangeListener(new PasswordTimeoutSwitchListener(this));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 123 || requestCode == 124) {
			List<String> denied = new ArrayList<>();
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED && PermissionUtils.shouldShowRationale(this, permissions[i]))
					denied.add(permissions[i]);
			}
			if (!denied.isEmpty()) {
				ToastUtils.showAlertDialog(2, this, "Permissions Required",
						PermissionUtils.buildRationale("App required these permission :", denied),
						new PermissionRequestClickListener(this, denied), "OK", "Cancel");
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public static EditText getPasswordField(AuthenticationLActivity activity) {
		return activity.passwordField;
	}

	public static TextView getAttemptsLabel(AuthenticationLActivity activity) {
		return activity.attemptsLabel;
	}

	public static int getMode(AuthenticationLActivity activity) {
		return activity.mode;
	}

	public static void setMode(AuthenticationLActivity activity, int mode) {
		activity.lastMode = activity.mode;
		activity.mode = mode;
	}

	public static int getLastMode(AuthenticationLActivity activity) {
		return activity.lastMode;
	}

	public static void setAuthInProgress(AuthenticationLActivity activity, boolean inProgress) {
		activity.authInProgress = inProgress;
	}

	public static int getAttempts() {
		return attempts;
	}

	public static void setAttempts(int count) {
		attempts = count;
	}

	/**
	 * Keeps the chosen timeout in seconds; the settings store opens only with the PIN, so the
	 * password cache is turned on with it once the PIN is accepted (saveTimeout).
	 */
	public static void setTimeoutSeconds(AuthenticationLActivity activity, String seconds) {
		activity.timeoutSeconds = seconds;
	}

	/**
	 * Turns the password cache on with the timeout chosen on this screen, if one was.
	 */
	public static void saveTimeout(AuthenticationLActivity activity) {
		if (activity.timeoutSeconds == null)
			return;
		PasswordCacheManager cacheManager = new PasswordCacheManager();
		cacheManager.saveSetting(activity, "password_cache_limit", activity.timeoutSeconds);
		cacheManager.saveSetting(activity, AppConfig.cacheCheckKey, AppConfig.trueValue);
	}
}
