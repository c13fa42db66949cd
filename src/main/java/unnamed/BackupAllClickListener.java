/*
 * Runs the Backup All choice from the confirmation dialog. On the local path it queues a contacts
 * task and a call-logs task on the serial executor, so they run one after another. Each category
 * with no data is skipped, coloured as a failure, and added to one combined notification. The
 * remote path starts a single BackupTask2 with code 3, and only when a network is connected.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;

import org.lanrano.mkavach.R;

class BackupAllClickListener implements DialogInterface.OnClickListener{
	final BackupFragment fragment;
	BackupAllClickListener(BackupFragment backupFragment) {
		fragment = backupFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Resets colours for every button, including cancel.
		fragment.resetListItemColors();
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (!PrefsHelper.getBoolean(fragment.context,
					AppConfig.sbrRemoteBackupEnabledKey, false)) {
				// Builds a list of missing categories. Example: both missing gives " , Contacts,
				// Call Logs", and the replace below turns that into " Contacts, Call Logs". With
				// none missing it stays " " and no notification is posted.
				String missingItems = " ";

				// Backup Contacts
				if (!fragment.backupManager.hasContacts()) {
					missingItems += ", Contacts";
					fragment.backupListView.getChildAt(0).setBackgroundColor(
							Color.parseColor(fragment.failureColor));
				} else
					new BackupTask(
							fragment.context, fragment.taskListener)
							.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
									0);

				// Backup Callogs
				if (!fragment.backupManager.hasCallLogs()) {

					missingItems += ", Call Logs";
					fragment.backupListView.getChildAt(1).setBackgroundColor(
							Color.parseColor(fragment.failureColor));
				} else
					new BackupTask(
							fragment.context, fragment.taskListener)
							.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
									1);

				missingItems = missingItems.replaceAll(" , ", " ");
				if (!missingItems.equalsIgnoreCase(" ")) {

					fragment.notifier
							.showIntentNotification(
									"No " + missingItems
											+ " are available to take backup",
									"No content for backup",
									R.drawable.notifi_warning,
									"No content for backup",
									fragment.buildMainActivityIntent(44));
				}
			} else {
				AppLog.debug("bckFrag", "backup all selected");
				// Without a network no task starts and only a toast is shown.
				if (MiscUtils.isNetworkConnected(fragment.getActivity())) {

					new BackupTask2(
							fragment.context, fragment.taskListener)
							.execute(3);
				} else
					DialogUtils.showToast(fragment.getActivity(),R.string.networkUnavailable);
			}

			break;

		default:
			break;
		}
	}
	
}
