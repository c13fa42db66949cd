/*
 * Runs with no layout. It reads the app name and package from the intent, removes any whitelist
 * entry for that package, re-adds the entry only when the package has a launch intent, and then
 * finishes at once.
 */
package org.lanrano.mkavach.utils.am;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import unnamed.AppConfig;
import unnamed.AppInfoUtil;
import unnamed.IconResolver;
import unnamed.AppWhiteListDb;

public class NotifyUserAlert extends Activity {
	Context context;
	String appName = null;
	String packageName = null;

	@Override
	public void setFinishOnTouchOutside(boolean finish) {
		super.setFinishOnTouchOutside(finish);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		appName = getIntent().getStringExtra("appName");
		packageName = getIntent().getStringExtra(
				"pack");
		boolean addApp = getIntent().getBooleanExtra("AddApp", false);
		Drawable icon = AppInfoUtil.getAppIcon(context, packageName);
		int type = AppConfig.noneFlag;

		if (AppInfoUtil.isUserApp(context, packageName)) {
			type = AppConfig.oneFlag;
		} else {
			type = AppConfig.noneFlag;
		}

		// Because the entry is deleted first, a package without a launch intent ends up removed
		// from the list.
		AppWhiteListDb.deleteApp(getApplicationContext(), packageName);
		byte[] icon_bytes = AppInfoUtil.drawableToBytes(icon);

		boolean isLaunchable = true;
		Intent i = context.getPackageManager().getLaunchIntentForPackage(
				packageName);

		if (i == null)
			isLaunchable = false;

		// The stored label comes from IconResolver rather than the appName extra, and the icon is
		// stored as bytes.
		if (isLaunchable)
			AppWhiteListDb.addApp(context,
					IconResolver.getAppLabel(context, packageName),
					packageName, 0, icon_bytes, AppConfig.oneFlag);

		// Finishing inside onCreate closes the activity before it is shown.
		finish();

	}

}
