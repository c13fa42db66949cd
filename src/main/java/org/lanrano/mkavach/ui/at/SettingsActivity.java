/*
 * Anti-theft settings opened from the application settings: hosts SettingsFragment (trusted
 * numbers, registered SIM cards, lock screen details).
 */
package org.lanrano.mkavach.ui.at;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import unnamed.PasswordCacheManager;
import unnamed.SettingsFragment;

public class SettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SettingsFragment()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		new PasswordCacheManager().checkPasswordCache(this);
	}
}
