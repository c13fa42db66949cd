/*
 * Handles taps on the backup list. Row 0 (contacts) and row 1 (call logs) first check with
 * ContactsCallLogBackup that there is data to back up. If there is, a confirmation dialog starts the local
 * BackupTask or the remote BackupTask2, depending on the remote-backup preference. If there is
 * not, the row gets the failure colour and a warning notification is posted. Other rows do
 * nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import org.lanrano.mkavach.R;

class BackupItemClickListener implements AdapterView.OnItemClickListener {
	final BackupFragment fragment;
	BackupItemClickListener(BackupFragment backupFragment) {
		fragment = backupFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {
		// Clears earlier result colours before a new attempt.
		fragment.resetListItemColors();
		final ContactsCallLogBackup metadataStore = new ContactsCallLogBackup(
				fragment.context);
		// New tasks are built on every click because an AsyncTask runs only once. Both are built
		// even though a dialog uses just one.
		final BackupTask localTask = new BackupTask(
				fragment.context, fragment.taskListener);
		final BackupTask2 remoteTask = new BackupTask2(
				fragment.context, fragment.taskListener);

		switch (position) {
		case 0: // contacts
			if (metadataStore.hasContacts()) {
				// A false preference, including the default, chooses the local task; true chooses
				// the remote one.
				if (!PrefsHelper.getBoolean(fragment.context,
						AppConfig.sbrRemoteBackupEnabledKey, false)) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							fragment.getActivity());
					alertDialogBuilder.setTitle("Contact backup").setMessage(
							"Are you sure to backup Contacts ?");
					alertDialogBuilder.setCancelable(true).setPositiveButton(
							"BackUp",
							new ContactsTaskClickListener(this,localTask));
					alertDialogBuilder.setNegativeButton("Cancel", null);
					alertDialogBuilder.create().show();

				} else {
					AppLog.debug(fragment.tag,
							"\nbackupRemote option: ****** CONTACTS  ******");

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							fragment.getActivity());
					alertDialogBuilder.setTitle("Contact backup").setMessage(
							"Are you sure to backup Contacts ?");
					alertDialogBuilder.setCancelable(true).setPositiveButton(
							"BackUp",
							new ContactsRemoteClickListener(this,remoteTask));
					alertDialogBuilder.setNegativeButton("Cancel", null);
					alertDialogBuilder.create().show();

				}

			} else {
				// Uses parent.getChildAt, so it colours the visible child at this index; request
				// code 22 matches contactsFailCode.
				parent.getChildAt(position).setBackgroundColor(
						Color.parseColor(fragment.failureColor));
				fragment.notifier
						.showIntentNotification(
								"Contacts Backup",
								fragment.context
										.getString(R.string.backup_no_contacts),
								R.drawable.notifi_warning,
								fragment.context
										.getString(R.string.backup_no_contacts),
								fragment.buildMainActivityIntent(22));
			}

			break;

		case 1: // CallLogs

			if (metadataStore.hasCallLogs()) {
				if (!PrefsHelper.getBoolean(fragment.context,
						AppConfig.sbrRemoteBackupEnabledKey, false)) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							fragment.getActivity());
					alertDialogBuilder.setTitle("CallLogs backup").setMessage(
							"Are you sure to backup CallLogs ?");
					alertDialogBuilder.setCancelable(true).setPositiveButton(
							"BackUp",
							new CallLogsTaskClickListener(this,localTask));
					alertDialogBuilder.setNegativeButton("Cancel", null);
					alertDialogBuilder.create().show();

				} else {
					AppLog.debug(fragment.tag,
							"\nbackupRemote option: ****** CALLLOGS  ******");

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							fragment.getActivity());
					alertDialogBuilder.setTitle("CallLogs backup").setMessage(
							"Are you sure to backup CallLogs ?");
					alertDialogBuilder.setCancelable(true).setPositiveButton(
							"BackUp",
							new CallLogsRemoteClickListener(this,remoteTask));
					alertDialogBuilder.setNegativeButton("Cancel", null);
					alertDialogBuilder.create().show();

				}

			} else {
				// Request code 33 matches callLogsFailCode.
				parent.getChildAt(position).setBackgroundColor(
						Color.parseColor(fragment.failureColor));
				fragment.notifier
						.showIntentNotification(
								"CallLogs Backup",
								fragment.context
										.getString(R.string.backup_no_calllogs),
								R.drawable.notifi_warning,
								fragment.context
										.getString(R.string.backup_no_calllogs),
								fragment.buildMainActivityIntent(33));
			}

			break;

		default:
			break;
		}

	}

}
