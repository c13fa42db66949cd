/*
 * Shows installed apps in a searchable, alphabetically sorted list and lets a tap lock, unlock,
 * promote or record each app. allApps and filteredApps are static and, together with this
 * activity's private fields, reachable through static accessors, so helper classes given this
 * activity can read and replace them. applySort sorts the cached list when it has entries and
 * otherwise starts a load task; onCreate also restarts WSService. A tap looks up the stored status
 * and either asks for confirmation or changes the record directly.
 */
package org.lanrano.mkavach.ui.am;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.services.WSService;

import unnamed.AppConfig;
import unnamed.AppSearchWatcher;
import unnamed.AppSortRunnable;
import unnamed.AppPermissionClickListener;
import unnamed.SortMode;
import unnamed.AlphaComparator;
import unnamed.AppLoadAsyncTask;
import unnamed.InstalledAppAdapter;
import unnamed.MiscUtils;
import unnamed.PasswordCacheManager;
import unnamed.AppWhiteListDb;
import unnamed.AppInfoUtil;
import unnamed.AppLog;

public class AM_MainActivity_new extends ListActivity {
	private PackageManager packageManager = null;
	/**
	 * Static lists outlive any one activity instance; filteredApps is what the adapter shows and
	 * what onListItemClick indexes, so a tap position matches only while both use the same list.
	 */
	private static List allApps = new ArrayList();
	private static List filteredApps = new ArrayList();
	private InstalledAppAdapter adapter = null;
	private EditText searchBox;
	private Context context;

	/**
	 * These accessors take the activity explicitly so that helper classes can reach its private
	 * fields.
	 */
	public static PackageManager packageManagerOf(AM_MainActivity_new activity_new) {
		return activity_new.packageManager;
	}

	public static List<ApplicationInfo> getAllApps() {
		return allApps;
	}

	public static void setFilteredApps(List applicationInfo1) {
		filteredApps = applicationInfo1;
	}

	public static List getFilteredApps() {
		return filteredApps;
	}

	public static void setAdapterFor(AM_MainActivity_new activity_new, InstalledAppAdapter adapter) {
		activity_new.adapter = adapter;
	}

	public static InstalledAppAdapter getAdapterOf(AM_MainActivity_new activity_new) {
		return activity_new.adapter;
	}

	public static Context contextOf(AM_MainActivity_new activity_new) {
		return activity_new.context;
	}

	public static EditText searchBoxOf(AM_MainActivity_new activity_new) {
		return activity_new.searchBox;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_am_new);
		this.setProgressBarIndeterminate(true);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
			getActionBar().setDisplayHomeAsUpEnabled(true);

		// context is the application context, not the activity, and is what the load task and the
		// AppWhiteListDb calls receive.
		context = getApplicationContext();
		packageManager = getPackageManager();

		ListView lv = getListView();
		lv.setEmptyView(findViewById(android.R.id.empty));

		searchBox = (EditText) findViewById(R.id.et_searchBox);
		
		searchBox.addTextChangedListener(new AppSearchWatcher(this));
		// Runs before the service restart, so the list either shows cached data at once or its
		// load task is started first.
		applySort(SortMode.ALPHA);		//loading and sorting the app list
		
		//restarting service
		WSService.restartService(getApplicationContext());
	}

	public static void applySortFor(AM_MainActivity_new activity_new, SortMode mode) {
		activity_new.applySort(mode);
	}

	/**
	 * On the cached path the mode is not used and AlphaComparator always sorts a fresh copy of
	 * allApps; a new adapter is set each time.
	 */
	private void applySort(SortMode mode) {
		if (allApps != null && !allApps.isEmpty()) {
			filteredApps = new ArrayList(allApps);
			Collections.sort(filteredApps, new AlphaComparator(this));
			this.adapter = new InstalledAppAdapter(this,R.layout.am_new_row_item, filteredApps);
			setListAdapter(this.adapter);
			adapter.notifyDataSetChanged();
		} else {
			// With an empty or null cache the load moves to AppLoadAsyncTask, which receives the
			// requested mode.
			AppLoadAsyncTask loadTask = new AppLoadAsyncTask(this, context, mode);
			loadTask.execute();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		new PasswordCacheManager().checkPasswordCache(this);
	}

	@Override
	public void onUserInteraction() {
		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_refresh:
			// Shows the title-bar spinner, then runs AppSortRunnable on its own thread to keep the
			// UI thread free.
			this.setProgressBarIndeterminateVisibility(true);
			Thread thread = new Thread(new AppSortRunnable(this));
			thread.start();
			break;

		case android.R.id.home: 
			// Up returns to the main screen through MiscUtils and closes this one.
			MiscUtils.launchMainActivity(getApplicationContext());
			finish();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.am_new_refresh, menu);
		return true;
	}

	/**
	 * Called only with status 0, which asks to lock, or 1, which asks to unlock; the status and
	 * app go to AppPermissionClickListener, and Cancel just closes the dialog.
	 */
	private void confirmLockToggle(final ApplicationInfo app_info,final int status) {
		String title = app_info.loadLabel(packageManager).toString();
		// Asking for confirmation
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("M-Kavach");
		// Setting Dialog Message
		String msg = status == 0 ? "Are you sure to lock "
				+ title + " ?"
				: "Are you sure to unlock " + title + " ?";
		alertDialog.setMessage(msg);
		String positive_btn_txt = status == 0 ? "Lock"
				: "Unlock";
		// On pressing Ok button
		alertDialog.setPositiveButton(positive_btn_txt,new AppPermissionClickListener(this,status, app_info));
		// on pressing cancel button
		alertDialog.setNegativeButton("Cancel",null);
		alertDialog.show();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// position indexes filteredApps, the list the current adapter was built from.
		ApplicationInfo app_info = (ApplicationInfo) filteredApps.get(position);
		String appName = app_info.loadLabel(getPackageManager()).toString();
		String package_name = app_info.packageName;
		Drawable app_icon = app_info.loadIcon(packageManager);
		// Flag and icon bytes are computed on every tap but used only in the insert branch.
		int flag = AppConfig.oneFlag;
		byte[] app_icon_byte = AppInfoUtil.drawableToBytes(app_icon);
		int status = AppWhiteListDb.getAppId(this, package_name);
		if (status == 1) {
			AppLog.logError(app_info.packageName + " : black");
			/******** confirmation to unlock the app *********/
			confirmLockToggle(app_info, status);
		} else if (status == 0) {
			AppLog.logError(app_info.packageName + " : white");
			/******** confirmation to lock the app *********/
			confirmLockToggle(app_info, status);
		} else if (status == 2) {
			// Status 2 is changed to 1 directly, without a confirmation dialog.
			AppLog.logError(app_info.packageName + " : secure");
			// changing status to black
			AppWhiteListDb.updateAppStatus(context, package_name, 1);
		} else {
			// Apps with no record are inserted with status 0, and only if they have a launch
			// intent.
			AppLog.logError(app_info.packageName + " : NONE");
			// Inserting app into AMdb
			if (context.getPackageManager().getLaunchIntentForPackage(
					package_name) != null) {
				AppWhiteListDb.addApp(context, appName, package_name,
						0, app_icon_byte, flag);
			}
		}
	}
}
