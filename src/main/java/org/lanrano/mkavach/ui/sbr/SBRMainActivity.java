/*
 * Hosts the backup and restore screens as two action-bar tabs. Each tab's listener swaps in its
 * own fragment instance, created along with the activity. onCreate builds the tabs and clears the
 * pending_notifiAuth preference. onResume then reads the launching intent's extras to preselect a
 * tab and to choose between launching authentication and a password-cache check; that check also
 * runs on every user interaction. Home and Back both end the activity, and Home first relaunches
 * the main screen through MiscUtils.
 */
package org.lanrano.mkavach.ui.sbr;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.BackupFragment;
import unnamed.RestoreFragment;
import unnamed.FragmentTabListener3;
import unnamed.MiscUtils;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;

public class SBRMainActivity extends Activity {

	ActionBar.Tab backupTab, restoreTab;
	Fragment backupFragment = new BackupFragment();
	Fragment restoreFragment = new RestoreFragment();
	Bundle extras=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sbr_main);
		Log.e("cdac_sbr", "tab on activity ONcreate");
		// The Up arrow is enabled only on API levels above GINGERBREAD_MR1.
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			ActionBar action = getActionBar();
			action.setDisplayHomeAsUpEnabled(true);
		}

		extras=getIntent().getExtras();



		// Clearing this flag matters for onResume: its authentication test reads the same key with
		// a default of true and needs it to be false before launching authentication.
		PrefsHelper.putBoolean(getApplicationContext(),"pending_notifiAuth",false);

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(true);

		backupTab = actionBar.newTab().setText("BACKUP").setIcon(R.drawable.sbr_backup_j);
		restoreTab = actionBar.newTab().setText("RESTORE").setIcon(R.drawable.sbr_restore_j);

		backupTab.setTabListener(new FragmentTabListener3(backupFragment));
		restoreTab.setTabListener(new FragmentTabListener3(restoreFragment));

		actionBar.addTab(backupTab);
		actionBar.addTab(restoreTab);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		boolean isItemAction = true;
		switch (item.getItemId()) {

			case android.R.id.home:
				MiscUtils.launchMainActivity(getApplicationContext());
				finish();
				break;

			default:
				isItemAction = super.onOptionsItemSelected(item);
				break;
		}
		return isItemAction;

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed(){
		finish();
		super.onBackPressed();
	}

	@Override
	public void onUserInteraction() {
		PasswordCacheManager pcm = new PasswordCacheManager();
		pcm.checkPasswordCache(this); 
		super.onUserInteraction();
	}

	@Override
	public void onResume(){
		super.onResume();
		Log.i("CSF_m","onresume CSF_m ____________________________to tab");
		extras=getIntent().getExtras();
		// The index is checked against the tab count, so an out-of-range value is ignored; with
		// two tabs an index of 2 is skipped. A missing key reads as 0 and selects the backup tab.
		if (extras!=null && (extras.getInt(AppConfig.selectedTabKey)<getActionBar().getTabCount())) {
			getActionBar().setSelectedNavigationItem(extras.getInt(AppConfig.selectedTabKey));
		}


		// Authentication is launched only when all four hold: the intent asks for notification
		// auth, that preference is on, pending_notifiAuth is false, and the app is not on top.
		// Otherwise the password cache is checked instead.
		if(extras !=null 
				&& extras.getBoolean(AppConfig.notificationAuthKey) 
				&& PrefsHelper.getBoolean(getApplicationContext(),"pref_key_auth_notification",false)
				&& !PrefsHelper.getBoolean(getApplicationContext(),"pending_notifiAuth",true)
				&& !MiscUtils.isAppOnTop(getApplicationContext())
				)
		{

			MiscUtils.launchAuthenticationNoRedirect(getApplicationContext());


		}
		else{

			PasswordCacheManager pcm = new PasswordCacheManager();
			pcm.checkPasswordCache(this);


		}	



	}

}
