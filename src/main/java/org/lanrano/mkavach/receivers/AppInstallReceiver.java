/*
 * Handles package broadcasts, but only once configuration is complete. On a removal it prunes
 * whitelist rows whose label is no longer installed. On any other action it looks up the package's
 * stored status; a package with no status gets the AskForLockActivity prompt. Paths that do not
 * return early end by restarting WSService.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.services.WSService;
import org.lanrano.mkavach.ui.am.AskForLockActivity;

import unnamed.AppWhiteListDb;
import unnamed.AppConfig;
import unnamed.AppInfoUtil;
import unnamed.AppLog;
import unnamed.PrefsHelper;

public class AppInstallReceiver extends BroadcastReceiver {

	String appLabel = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLog.logWithTag("cdac", "package listener........................................");

		Uri uri = intent.getData();
		// Package broadcasts carry a package:<name> data URI, so the scheme-specific part is the
		// package name.
		String packageName = uri.getSchemeSpecificPart();

		// Resolved before any branch, because the install path compares it with this app's own
		// name.
		appLabel = AppInfoUtil.getAppLabel(context, packageName);

		if (PrefsHelper.getBoolean(context, AppConfig.configStatusKey, false)) {
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {

				// Labels missing from the installed set are collected first and deleted
				// afterwards, so dbList is never changed while it is being iterated. Example:
				// stored [A, B] with installed [A] deletes only B.
				List<String> toBeDeleted = new ArrayList<String>();
				List<String> newList = AppInfoUtil.getAppLabels(context);
				List<String> dbList = AppWhiteListDb.getAllNames(context);

				if (dbList != null) {
					for (String pname : dbList) {
						if (!newList.contains(pname)) {

							toBeDeleted.add(pname);
						}
					}
					for (String unintalledApp : toBeDeleted) {
						AppWhiteListDb.deleteApp(context, unintalledApp);
					}
				}
			} else {

				// This app's own install is ignored; returning here also skips the WSService
				// restart at the end.
				if (appLabel.equals(context.getString(R.string.app_name))) {
					return;
				} else {

					int checkProcess = AppWhiteListDb.getAppId(context, packageName);// returns 1:blocked,0:white,2:secure
					if (checkProcess == 0) {
						AppLog.error("cdac", "........................................................................already in white list");
						return;
					} else if (checkProcess == 1) {
						AppLog.error("cdac", "........................................................................already in BLACK list");
						return;
					} else if (checkProcess == 2) {

						AppLog.error("cdac", "........................................................................already in SECURE list");
						// A package already marked secure is moved to status 1 instead of
						// prompting the user.
						AppWhiteListDb.updateAppStatus(context, packageName, 1);
						return;

					} else {
						AppLog.error("cdac", "........................................................................ in NO list");
						// Also requires a non-empty package name before the prompt is launched.
						if (!appLabel.equals(context.getString(R.string.app_name))&& !TextUtils.isEmpty(packageName)) {

							Intent fireIntent = new Intent(context, AskForLockActivity.class);
							fireIntent.setFlags(1887469568);
							// The prompt activity receives the package through the package_name
							// extra.
							fireIntent.putExtra("package_name", packageName);
							context.startActivity(fireIntent);

						}
					}

				}
			}

		} else {
			Log.d("cdac", "new app installed but mkavach database not configed yet");
		}

		// Runs after a removal, after the unconfigured branch and after the prompt path. Any
		// failure is printed and swallowed.
		try {
			WSService.restartService(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
