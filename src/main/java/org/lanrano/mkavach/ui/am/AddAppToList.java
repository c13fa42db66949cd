/*
 * Lets the user pick an app from a list and file it under status 0, 1 or 2, shown as white, black
 * and secure. The list adapter is cached in AppConfig.cipherKeyHolderFour and reused, and
 * AddAppItemClickListener calls handleItemClick with the chosen status. Each choice inserts a new
 * record or updates an existing one, finishes the screen, and rebuilds the shared adapters through
 * AM_MainActivity.loadLists. A warning dialog appears when the whitelisting preference is off.
 */
package org.lanrano.mkavach.ui.am;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.AddAppItemClickListener;
import unnamed.DialogUtils;
import unnamed.AppWhiteListDb;
import unnamed.AppInfoUtil;

public class AddAppToList extends Activity {
	Context context;
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.am_listview_fragment);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) 
			getActionBar().setDisplayHomeAsUpEnabled(true);
		findViewById(R.id.emptyView_applist).setVisibility(View.GONE);
		context = this;
		listView = (ListView) findViewById(R.id.lv_am_appList);
		// The preference defaults to false, so the warning appears until it has been switched on.
		boolean appwhitelsitService = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				getString(R.string.appwhiteService), false); 

		if (!appwhitelsitService) {
			DialogUtils.showMessageDialog(context, "Alert Msg",
					"App whiteListing service is OFF "
							+ "its functionality will only work when it is switched ON",
					null, true);
		}
		DialogUtils.showToast(context, R.string.add_app_in_list);
		listView.setOnItemClickListener(new AddAppItemClickListener(this));
		populateList(); 
	}

	public static void handleItemClick(AddAppToList list, View view, int status) {
		list.addAppToList(view, status);
	}

	private void addAppToList(View view, int status) {
		TextView appName = (TextView) view.findViewById(R.id.tv__info);
		// The package name is looked up from the row's label text, not taken from the adapter.
		String package_name = AppInfoUtil.getPackageNameByLabel(getApplicationContext(),appName.getText().toString());
		int currentStatus = AppWhiteListDb.getAppId(getApplicationContext(), package_name);
		Drawable icon_draw = AppInfoUtil.getAppIcon(context, package_name);
		byte[] app_icon = AppInfoUtil.drawableToBytes(icon_draw);
		switch (status) {
		case 0:

			// -1 from getAppId means no record yet, so a row is inserted, flagged oneFlag for user
			// apps and noneFlag otherwise. An existing record only has its status changed, after
			// which buildAppList is called with the status and its result is discarded.
			if (currentStatus == -1) {
				AppWhiteListDb.addApp(context, appName.getText().toString(),package_name, 0,
				app_icon, AppInfoUtil.isUserApp(context,package_name) ? AppConfig.oneFlag : AppConfig.noneFlag);
				Toast.makeText(context, "Adding to White list",Toast.LENGTH_SHORT).show();
			} else {
				AppWhiteListDb.updateAppStatus(context, package_name, 0);
				Toast.makeText(context, "Adding to White list",Toast.LENGTH_SHORT).show();
				
				AppInfoUtil.buildAppList(context, 0);
			
			}
			// finish only schedules the close, so the loadLists call after the switch still runs.
			finish();
			break;

		case 1:

			if (currentStatus == -1) {
				AppWhiteListDb.addApp(context, appName.getText().toString(),package_name, 1,
						app_icon,
						AppInfoUtil.isUserApp(context, package_name) ? AppConfig.oneFlag : AppConfig.noneFlag);
				Toast.makeText(context, "Adding to black list",Toast.LENGTH_SHORT).show();
				
			} else {
				AppWhiteListDb.updateAppStatus(context, package_name, 1);
				Toast.makeText(context, "Adding to black list",Toast.LENGTH_SHORT).show();
				
				AppInfoUtil.buildAppList(context, 1);
				
			}
			finish();
			break;

		case 2:

			if (currentStatus == -1) {
				AppWhiteListDb.addApp(context, appName.getText().toString(),package_name, 2,
						app_icon,
						AppInfoUtil.isUserApp(context, package_name) ? AppConfig.oneFlag : AppConfig.noneFlag);
				Toast.makeText(context, "Adding to Secure list",Toast.LENGTH_SHORT).show();
				
			} else {
				AppWhiteListDb.updateAppStatus(context, package_name, 2);
				Toast.makeText(context, "Adding to secure list",Toast.LENGTH_SHORT).show();
				
				AppInfoUtil.buildAppList(context, 2);
			}
			finish();
			break;

		// Any other status closes without changes but still rebuilds the shared lists.
		default:
			finish();

		}
		// Rebuilds all three status adapters so that other screens show the change.
		AM_MainActivity.loadLists(getBaseContext());
	}

	public static void refreshList(AddAppToList list) {
		list.populateList();
	}

	/**
	 * Without a cached adapter, buildAppList runs twice, so the list view and the cache hold
	 * separate adapter objects.
	 */
	private void populateList() {
		if (AppConfig.cipherKeyHolderFour != null) {
			listView.setAdapter(AppConfig.cipherKeyHolderFour);
		} else {
			
		   listView.setAdapter(AppInfoUtil.buildAppList(getBaseContext(),AppConfig.timerOptionCount));
		   AppConfig.cipherKeyHolderFour = AppInfoUtil.buildAppList(getBaseContext(),AppConfig.timerOptionCount);
		}
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Up returns to MKavachActivity, reusing an existing instance through CLEAR_TOP and
		// REORDER_TO_FRONT.
		if (item.getItemId() == android.R.id.home) {

			Intent intent = new Intent(getApplicationContext(),
					MKavachActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();

			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
