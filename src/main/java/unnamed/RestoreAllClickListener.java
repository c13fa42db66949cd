/*
 * Handles the restore-all confirmation. The remote path runs one RemoteRestoreTask with option 3.
 * The local path starts a task only for categories that have stored records, marks empty ones with
 * the failure colour and sums them up in one warning notification.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.sbr.CallHistoryBean;
import org.lanrano.mkavach.entities.sbr.ContactBean;

class RestoreAllClickListener implements DialogInterface.OnClickListener {
	final RestoreFragment restoreFragment;

	RestoreAllClickListener(RestoreFragment restoreFragment) {
		this.restoreFragment = restoreFragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Runs for every button of the dialog, so cancelling also clears row colours.
		restoreFragment.resetRowColors();
		// Starts as a single space; each empty category appends ", Name", and the cleanup below
		// drops the first comma: both empty gives " , Contacts, Call Logs" and then " Contacts,
		// Call Logs".
		String missing = " ";
		switch (which) {

		case DialogInterface.BUTTON_POSITIVE:

			if (PrefsHelper
					.getBoolean(restoreFragment.context,
							AppConfig.sbrRemoteRestoreEnabledKey, false)) {
				LogUtil.debug("restoreFrag", "remote restore.........CONTACTS.......");
				if (MiscUtils.isNetworkConnected(restoreFragment.getActivity())) {
					// A single option 3 task covers every category remotely, and its result
					// reaches highlightRow as item 3.
					RemoteRestoreTask remoteRestoreTask = new RemoteRestoreTask(
							restoreFragment.context,
							restoreFragment.restoreListener);

					if (remoteRestoreTask.getStatus() != AsyncTask.Status.RUNNING) {
						remoteRestoreTask
								.execute(3);
					} else {
						Log.i("restoreFrag",
								"remote restore.......remote..all.....async already running or pending.....");
					}
				} else {
					DialogUtils.showToast(restoreFragment.getActivity(),
							R.string.networkUnavailable);
				}
			} else {
				if (DatabaseManager.countRecords(restoreFragment.context,
						ContactBean.class) < 1) {
					missing += ", Contacts";
					restoreFragment.listView.getChildAt(0).setBackgroundColor(
							Color.parseColor("#FF9494"));
				} else {
					RestoreTask localContactRestore = new RestoreTask(
							restoreFragment.context, restoreFragment.restoreListener);
					// Contacts and call logs run as two tasks on the serial executor, so the
					// second starts only after the first finishes; each reports separately with
					// option 0 or 1.
					localContactRestore.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
							0);
				}

				if (DatabaseManager.countRecords(restoreFragment.context,
						CallHistoryBean.class) < 1) {
					missing += ", Call Logs";
					restoreFragment.listView.getChildAt(1).setBackgroundColor(
							Color.parseColor("#FF9494"));
				} else {
					RestoreTask localCallLogsRestore = new RestoreTask(
							restoreFragment.context, restoreFragment.restoreListener);
					localCallLogsRestore.executeOnExecutor(
							AsyncTask.SERIAL_EXECUTOR,
							1);
				}

				missing = missing.replaceAll(" , ", " ");
				// Still only a space when both categories had records, and then no notification is
				// posted.
				if (!missing.equalsIgnoreCase(" ")) {
					restoreFragment.notifier.showIntentNotification(
							"No "+missing
									+ " backup available for restore",
							restoreFragment.context
									.getString(R.string.no_content_to_restore),
							R.drawable.notifi_warning,
							restoreFragment.context
									.getString(R.string.no_content_to_restore),
							restoreFragment.createRestoreIntent(missing
									.equals("Restore upto date.") ? 444 : 44));

				}
			}

			break;
		}

	}
}
