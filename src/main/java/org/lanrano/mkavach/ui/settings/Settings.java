package org.lanrano.mkavach.ui.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

import unnamed.InputValidator;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;
import unnamed.SettingsPreferenceFragment;
import unnamed.SmsLimitButtonListener;
import unnamed.SmsLimitWatcher;

/**
 * Hosts the security settings and the SMS limit dialog.
 */
public class Settings extends Activity {

	public Dialog smsLimitDialog;
	public EditText smsLimitInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar action = getActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		setTitle("Settings");
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsPreferenceFragment()).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.settings_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent i = new Intent(getApplicationContext(), MKavachActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(i);
				finish();
				return true;
			case R.id.sms_limit:
				showSmsLimitDialog();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The field starts with the stored limit; SmsLimitButtonListener saves or cancels.
	 */
	void showSmsLimitDialog() {
		View v = View.inflate(this, R.layout.sms_limit, null);
		smsLimitInput = (EditText) v.findViewById(R.id.et_sl_limit);
		int limit = PrefsHelper.getInt(this, "SMS_LIMIT", "SMS_LIMIT", 0);
		if (limit != 0)
			smsLimitInput.setText(Integer.toString(limit));
		smsLimitInput.addTextChangedListener(new SmsLimitWatcher(this));
		SmsLimitButtonListener listener = new SmsLimitButtonListener(this);
		v.findViewById(R.id.button_sl_setlimit).setOnClickListener(listener);
		v.findViewById(R.id.button_sl_cancel).setOnClickListener(listener);
		smsLimitDialog = new Dialog(this);
		smsLimitDialog.setTitle("SMS Limit");
		smsLimitDialog.setContentView(v);
		smsLimitDialog.show();
	}

	/**
	 * A limit must be a whole number above 0.
	 */
	public boolean validateLimit() {
		return InputValidator.validatePattern(smsLimitInput, "[1-9]\\d{0,3}", "enter a number from 1 to 9999", true);
	}

	@Override
	public void onUserInteraction() {
		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	}

	@Override
	protected void onResume() {
		super.onResume();
		new PasswordCacheManager().checkPasswordCache(this);
	}
}
