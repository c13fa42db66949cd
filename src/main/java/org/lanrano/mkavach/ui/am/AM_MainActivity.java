/*
 * Hosts three action-bar tabs that swap fragments for the app lists, and builds the shared list
 * adapters that other screens read from AppConfig. onCreate starts an AppLoadTask when any of
 * the three adapter holders is still null, then binds each tab to a FragmentTabListener. loadLists
 * queries stored apps by status 0, 1 and 2 and rebuilds the adapters; AddAppToList calls it after
 * every change. onResume and onUserInteraction both run the password-cache check.
 */
package org.lanrano.mkavach.ui.am;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.am.AppWhiteList;

import unnamed.AppConfig;
import unnamed.AppListFragment;
import unnamed.AppLoadTask;
import unnamed.WhiteListFragment;
import unnamed.FragmentTabListener;
import unnamed.SecureListFragment;
import unnamed.PasswordCacheManager;
import unnamed.IconTextAdapter;
import unnamed.InstalledAppsTask;
import unnamed.AppWhiteListDb;
import unnamed.AppInfoUtil;
import unnamed.DatabaseManager;

public class AM_MainActivity extends Activity {

	/**
	 * loadingTab carries the whitelist icon and is bound to whitelistFragment, a
	 * SecureListFragment; secureTab is bound to secureFragment, a WhiteListFragment.
	 */
	ActionBar.Tab blacklistTab, loadingTab, secureTab;
	Fragment blacklistFragment = new AppListFragment();
	Fragment whitelistFragment = new SecureListFragment();
	Fragment secureFragment = new WhiteListFragment();
	public Context activityContext;

	/**
	 * The system creates activities through this no-argument constructor, so activityContext is
	 * normally the activity itself.
	 */
	public AM_MainActivity() {
		activityContext = this;
	}

	public AM_MainActivity(Context context) {
		activityContext = context;
	}

	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_main);
		
		// An AppLoadTask starts when any of the three list adapters has not been built yet.
		if (AppConfig.cipherKeyHolderTwo == null
				|| AppConfig.cipherKeyHolderOne == null
				|| AppConfig.cipherKeyHolderThree == null) {
			new AppLoadTask(this).execute();
		}
		// Find the ActionBar from the Activity
		ActionBar mActionBar = getActionBar();

		// show the up button in action bar
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) 
		getActionBar().setDisplayHomeAsUpEnabled(true); 

		// Set the navigation mode to Tabs
		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Tabs navigation mode must be set before the tabs are added for them to show.
		mActionBar.setDisplayShowTitleEnabled(true);

		// Create the Tabs
		blacklistTab = mActionBar.newTab().setIcon(R.drawable.am_blacklist_n);

		loadingTab = mActionBar.newTab().setIcon(R.drawable.am_whitelist_n);

		secureTab = mActionBar.newTab().setIcon(R.drawable.am_securelist_n);

		blacklistTab.setTabListener(new FragmentTabListener(blacklistFragment));
		secureTab.setTabListener(new FragmentTabListener(secureFragment));
		loadingTab.setTabListener(new FragmentTabListener(whitelistFragment));

		// Add those tabs to the ActionBar
		mActionBar.addTab(blacklistTab);
		mActionBar.addTab(loadingTab);
		mActionBar.addTab(secureTab);

		if (DatabaseManager.countRecords(getApplicationContext(), AppWhiteList.class) < 0) {
			new InstalledAppsTask(getApplicationContext()).execute();
		}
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
	public void onBackPressed() {
		// Closes this screen and returns to MKavachActivity with CLEAR_TOP and an EXIT extra set
		// to true.
		finish();
		Intent intent = new Intent(getApplicationContext(),
				MKavachActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	public void onUserInteraction() {
		// The password cache is checked on every touch or key event as well as on resume.
		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	}

	@Override
	public void onResume() {
		super.onResume();
		new PasswordCacheManager().checkPasswordCache(this);
	}

	/**
	 * Each status's adapter is replaced only when its name list is non-null, so a null list leaves
	 * the previous adapter in place. The all-apps adapter is rebuilt on every call from
	 * timerOptionCount.
	 */
	public static void loadLists(Context context) {
		// loading white list and the list of all apps
		List<String> items = AppWhiteListDb.getNamesByStatus(context, 0);
		AppConfig.cipherKeyHolderFour = AppInfoUtil.buildAppList(context,AppConfig.timerOptionCount);

		if (items != null) {
			ArrayList<Drawable> appIcons = AppWhiteListDb.getIconsByStatus(context, 0);
			AppConfig.cipherKeyHolderOne = new IconTextAdapter(context, items, appIcons);
		}
		// loading black list
		List<String> blackListItems = AppWhiteListDb.getNamesByStatus(context, 1);
		if (blackListItems != null) {
			ArrayList<Drawable> blackListAppIcons = AppWhiteListDb.getIconsByStatus(context, 1);
			AppConfig.cipherKeyHolderTwo = new IconTextAdapter(context, blackListItems, blackListAppIcons);
		}
		// loading secure list
		List<String> secureListItems = AppWhiteListDb.getNamesByStatus(context, 2);
		if (secureListItems != null) {
			ArrayList<Drawable> secureListAppIcons = AppWhiteListDb.getIconsByStatus(context, 2);
			AppConfig.cipherKeyHolderThree = new IconTextAdapter(context, secureListItems, secureListAppIcons);
		}
	}
}
