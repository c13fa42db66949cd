/*
 * Runs only once configuration is complete. For the ALIVE_SERVICE action it starts WSService with
 * the web-socket start action, unless the service is already running. For any other action it
 * starts DataTrackerService, provided the cdac.db database file exists.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.lanrano.mkavach.services.DataTrackerService;
import org.lanrano.mkavach.services.WSService;

import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.DatabaseManager;
import unnamed.IntentUtils;
import unnamed.PrefsHelper;
import unnamed.ServiceUtils;

public class BootReceiver extends BroadcastReceiver {

	Context context = null;
	DatabaseManager dbHelper = null;

	@Override
	public void onReceive(final Context context, Intent intent) {

		if (PrefsHelper.getBoolean(context, AppConfig.configStatusKey, false)) {

			this.context = context;
			if (IntentUtils.matchesAction(intent, "org.lanrano.mkavach.ALIVE_SERVICE")) {

				AppLog.logError("boot alive service");

				Intent sIntent = new Intent(context, WSService.class);

				// Checking first means a running service does not receive a second start command.
				if (!ServiceUtils.isServiceRunning(context, WSService.class)) {
					AppLog.logError("boot alive service START");
					sIntent.setAction("action_web_socket_service_start");
					context.startService(sIntent);

				}
			} else {
				// getDatabasePath only builds the path; exists() tells whether the database has
				// actually been created, and without it the tracker is not started.
				File database = context.getDatabasePath("cdac.db");
				if (database.exists()) context.startService(new Intent(context, DataTrackerService.class));
			}

		}

	}
}
