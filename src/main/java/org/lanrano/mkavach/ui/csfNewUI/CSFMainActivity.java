package org.lanrano.mkavach.ui.csfNewUI;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.BlockedCallsFragment;
import unnamed.BlockedLogFragment;
import unnamed.FilterListFragment2;
import unnamed.FragmentTabListener3;
import unnamed.MiscUtils;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;

/**
 * Home of the call and SMS filter: action-bar tabs for the black and white lists, the blocked logs
 * (AppConfig.typeInbox) and the secure SMS (AppConfig.typeOutbox); the selectedTabKey extra picks
 * the tab.
 */
public class CSFMainActivity extends Activity {

	Fragment listsFragment = new FilterListFragment2();
	Fragment logsFragment = new BlockedLogFragment();
	Fragment secureFragment = new BlockedCallsFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csf_main);

		PrefsHelper.putBoolean(getApplicationContext(), "pending_notifiAuth", false);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Tab positions follow the sub-codes: 0 lists, typeInbox blocked logs, typeOutbox secure SMS.
		actionBar.addTab(actionBar.newTab().setText("LISTS").setTabListener(new FragmentTabListener3(listsFragment)));
		actionBar.addTab(actionBar.newTab().setText("BLOCKED").setTabListener(new FragmentTabListener3(logsFragment)));
		actionBar.addTab(actionBar.newTab().setText("SECURE SMS").setTabListener(new FragmentTabListener3(secureFragment)));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			MiscUtils.launchMainActivity(getApplicationContext());
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onUserInteraction() {
		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	}

	@Override
	public void onResume() {
		super.onResume();
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getInt(AppConfig.selectedTabKey) < getActionBar().getTabCount()) {
			getActionBar().setSelectedNavigationItem(extras.getInt(AppConfig.selectedTabKey));
		}
		if (extras != null
				&& extras.getBoolean(AppConfig.notificationAuthKey)
				&& PrefsHelper.getBoolean(getApplicationContext(), "pref_key_auth_notification", false)
				&& !PrefsHelper.getBoolean(getApplicationContext(), "pending_notifiAuth", true)
				&& !MiscUtils.isAppOnTop(getApplicationContext())) {
			MiscUtils.launchAuthenticationNoRedirect(getApplicationContext());
		} else {
			new PasswordCacheManager().checkPasswordCache(this);
		}
	}
}
