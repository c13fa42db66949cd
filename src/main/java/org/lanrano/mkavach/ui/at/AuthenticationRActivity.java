package org.lanrano.mkavach.ui.at;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.lanrano.mkavach.R;

import unnamed.AuthRClickListener;
import unnamed.AuthenticationCancelListener;
import unnamed.LoginTask;
import unnamed.MiscUtils;
import unnamed.NotificationHelper;
import unnamed.RemoteLoginResultHandler;
import unnamed.StatusListener;

/**
 * Server sign-in screen, opened when a remote backup or restore finds no session. OK goes to
 * AuthRClickListener, whose credential check starts LoginTask with the typed username and password;
 * every try counts as one of its three attempts, and RemoteLoginResultHandler closes the screen on
 * success or shows the server's refusal.
 */
public class AuthenticationRActivity extends Activity {

	public final String tag = getClass().getSimpleName();
	public String comingFrom;
	public Intent intent;
	public ProgressDialog progressDialog;
	public StatusListener loginCallback = new RemoteLoginResultHandler(this);

	private EditText usernameField, passwordField;
	private TextView statusView, errorMessageView;
	private NotificationHelper notifier;
	private int attempts = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_r);
		intent = getIntent();
		comingFrom = intent.getStringExtra(unnamed.AppConfig.comingFromKey);
		notifier = new NotificationHelper(getApplicationContext());
		usernameField = (EditText) findViewById(R.id.et_at_auth_username_remote);
		passwordField = (EditText) findViewById(R.id.et_at_auth_password_remote);
		statusView = (TextView) findViewById(R.id.tv_at_auth_status_remote);
		errorMessageView = (TextView) findViewById(R.id.tv_at_auth_message_remote);
		AuthRClickListener clickListener = new AuthRClickListener(this);
		findViewById(R.id.bt_at_auth_ok_remote).setOnClickListener(clickListener);
		findViewById(R.id.bt_at_auth_cancel_remote).setOnClickListener(clickListener);
	}

	public void showProgress() {
		progressDialog = ProgressDialog.show(this, "", getString(R.string.msgProgress), true, true,
				new AuthenticationCancelListener(this));
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public static TextView getStatusView(AuthenticationRActivity activity) {
		return activity.statusView;
	}

	public static TextView getErrorMessageView(AuthenticationRActivity activity) {
		return activity.errorMessageView;
	}

	public static EditText getUsernameField(AuthenticationRActivity activity) {
		return activity.usernameField;
	}

	public static EditText getPasswordField(AuthenticationRActivity activity) {
		return activity.passwordField;
	}

	public static EditText getRemotePasswordField(AuthenticationRActivity activity) {
		return activity.passwordField;
	}

	public static NotificationHelper getNotifier(AuthenticationRActivity activity) {
		return activity.notifier;
	}

	public static int getMode(AuthenticationRActivity activity) {
		return activity.intent.getIntExtra(activity.getString(R.string.devicerestriction_param), 0);
	}

	public static int getAttempts(AuthenticationRActivity activity) {
		return activity.attempts;
	}

	public static void setAttempts(AuthenticationRActivity activity, int attempts) {
		activity.attempts = attempts;
	}

	public static String getSavedValue(AuthenticationRActivity activity) {
		return activity.usernameField.getText().toString().trim();
	}

	public static String getSavedKey(AuthenticationRActivity activity) {
		return activity.passwordField.getText().toString();
	}

	/**
	 * Starts the server sign-in with the given username and password. The answer comes later
	 * through loginCallback, so the check itself never passes: the try is counted as an attempt.
	 */
	public static boolean checkCredentials(AuthenticationRActivity activity, String value, String key) {
		if (value.length() > 0 && key.length() > 0) {
			activity.showProgress();
			new LoginTask(activity, MiscUtils.getDeviceId(activity), value, key, activity.loginCallback).execute();
		}
		return false;
	}
}
