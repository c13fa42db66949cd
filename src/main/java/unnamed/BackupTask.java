/*
 * Backs up one kind of phone record (contacts, call logs or SMS) on a background thread, chosen by
 * the first argument passed to execute. Each backup method loads the records through
 * ContactsCallLogBackup and opens or creates their table through DatabaseManager. It stores the
 * records not already present, and undoes this run's inserts if one insert fails. On success it
 * reports the table's row count through SbrRestoreManager and saveBackup. A notification is shown
 * in onPreExecute and cancelled when the task finishes or is cancelled. The listener then receives
 * the result together with the backup type.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.lanrano.mkavach.entities.sbr.CallHistoryBean;
import org.lanrano.mkavach.entities.sbr.ContactBean;
import org.lanrano.mkavach.entities.sbr.SMSBean;

public class BackupTask extends AsyncTask<Integer, Integer, Boolean> {
	private Context context;
	private NotificationHelper notifier;
	boolean running = false;
	private SbrRestoreManager restoreManager;
	private StatusListener listener;
	private ContactsCallLogBackup backupRecords;
	/**
	 * Set from the first execute argument in runBackup and read back in notifyResult on the UI
	 * thread, so the listener learns which kind of backup finished.
	 */
	int backupType;
	private String statusMessage = "";

	public BackupTask(Context context, StatusListener listener) {
		this.context = context;
		backupRecords = new ContactsCallLogBackup(context);
		this.listener = listener;
		restoreManager = new SbrRestoreManager(context);
		notifier = new NotificationHelper(context);
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		return runBackup(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifyResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}

	@Override
	protected void onPreExecute() {
		// The notification shown here stays up while the work runs; notifyResult and onCancelled
		// are the two places that cancel it.
		super.onPreExecute();
		String content = "Backup in progress";
		notifier.showNotificationWithIcon("Backup Started", content,
				android.R.drawable.stat_sys_download);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		notifier.cancel();
	}

	protected void notifyResult(Boolean result) {
		// Runs on the UI thread after doInBackground returns; the notification is cancelled before
		// the listener is told the outcome.
		super.onPostExecute(result);
		notifier.cancel();
		listener.onStatus(result, statusMessage, backupType);
	}

	protected void reportProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	protected Boolean runBackup(Integer... integers) {
		// Only the first argument is read; executing with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		backupType = integers[0];
		return runBackupByType();
	}

	// 0: contacts, 1: call logs, 2: SMS (only below KitKat)
	public Boolean runBackupByType() {
		// Stays false for any other type, and for type 2 on KitKat or higher, so nothing is
		// written in those cases.
		Boolean result = false;
		if ((backupType == 2 && !MiscUtils
				.isKitKatOrHigher())) {
			result = backupSms();
		} else if (backupType == 0) {
			result = backupContacts();

		} else if (backupType == 1) {
			result = backupCallLogs();

		}
		return result;
	}

	private Boolean backupSms() {
		ContactsCallLogBackup bckPRecord = new ContactsCallLogBackup(context);
		ArrayList<SMSBean> modelList = bckPRecord.createEmptyList();
		int totalRecords = modelList.size();
		// An empty list stores nothing and returns false; the call log and contact backups follow
		// the same rule.
		if (totalRecords != 0) {
			DatabaseManager manager;
			SMSBean tempSmsBean = new SMSBean();
			// An existing table is opened; otherwise a manager is built with the stored database
			// version plus one and create() is called, so the first backup of a kind also makes
			// its table.
			if (DatabaseManager.tableExists(context, SMSBean.class)) {
				manager = new DatabaseManager(context, tempSmsBean,
						AppConfig.invalidIndex, AppConfig.emptyStringValue);
				manager.open();
			} else {
				int version = DatabaseManager.getVersion(context);
				manager = new DatabaseManager(context, tempSmsBean,
						version + 1, AppConfig.emptyStringValue);
				manager.create();
			}
			int firstRecordPosition = -1;
			// Marks the positions this run inserted, so the rollback deletes only those and leaves
			// alone records that were skipped as already present.
			boolean[] inserted = new boolean[totalRecords];
			for (int i = 0; i < modelList.size(); i++) {
				tempSmsBean = modelList.get(i);

				if (!manager.exists(new EntityHolder(tempSmsBean))) {
					if (firstRecordPosition == -1)
						firstRecordPosition = i;
					long id = manager.insert(tempSmsBean);
					if (id == -1) {
						// Rolls back the records inserted in this run, from the first up to, but
						// not including, the one that failed; records that were already stored stay.
						for (int j = firstRecordPosition; j < i; j++) {
							if (inserted[j])
								manager.delete(SMSBean.class, new EntityHolder(
										modelList.get(j)));
						}
						manager.close();
						return false;
					}
					inserted[i] = true;
					// Integer percentage of the list reached, published only for inserted records;
					// with 3 records, record 1 gives 100/3 = 33 and record 3 gives 100.
					publishProgress((i + 1) * 100 / totalRecords);
				}

			}

			// The count sent and saved covers every row in the table, not only this run's inserts;
			// it is queried separately for each of the two calls.
			restoreManager.sendBackupInfo("SMS", ""
					+ DatabaseManager.countRecords(context, SMSBean.class));
			backupRecords.saveBackup("SMS", ""
					+ DatabaseManager.countRecords(context, SMSBean.class));
			manager.close();
			return true;
		}
		return false;
	}

	private Boolean backupCallLogs() {
		ContactsCallLogBackup bckPRecord = new ContactsCallLogBackup(context);
		// Follows the same open-or-create, insert and rollback flow as backupSms, over the
		// device's call log list.
		ArrayList<CallHistoryBean> bckList = bckPRecord.loadCallLogs();
		int totalRecord = bckList.size();

		if (totalRecord != 0) {

			DatabaseManager manager;
			if (DatabaseManager.tableExists(context, CallHistoryBean.class)) {
				manager = new DatabaseManager(context, new CallHistoryBean(),
						AppConfig.invalidIndex, AppConfig.emptyStringValue);
				manager.open();
			} else {
				int version = DatabaseManager.getVersion(context);
				manager = new DatabaseManager(context, new CallHistoryBean(),
						version + 1, AppConfig.emptyStringValue);
				manager.create();
			}
			int firstRecordPosition = -1;
			boolean[] inserted = new boolean[totalRecord];
			CallHistoryBean callHistoryBean = new CallHistoryBean();
			for (int i = 0; i < totalRecord; i++) {
				callHistoryBean = bckList.get(i);

				if (!manager.exists(new EntityHolder(callHistoryBean))) {

					if (firstRecordPosition == -1)
						firstRecordPosition = i;

					long id = manager.insert(callHistoryBean);
					if (id == -1) {
						// Deletes only rows flagged in inserted, from the first newly stored
						// record up to the failing one.
						for (int j = firstRecordPosition; j < i; j++) {
							if (inserted[j])
								manager.delete(CallHistoryBean.class,
										new EntityHolder(bckList.get(j)));
						}
						manager.close();
						return false;
					} else {
						inserted[i] = true;
						Log.e("localBckup",
								"saved: " + callHistoryBean.toString());
					}

					publishProgress((i + 1) * 100 / totalRecord);
				}

			}

			restoreManager.sendBackupInfo("CALLLOGS", ""
					+ DatabaseManager.countRecords(context,
							CallHistoryBean.class));
			backupRecords.saveBackup("CALLLOGS", ""
					+ DatabaseManager.countRecords(context,
							CallHistoryBean.class));
			manager.close();
			return true;
		}
		return false;

	}

	private Boolean backupContacts() {
		ContactsCallLogBackup bckPRecord = new ContactsCallLogBackup(context);
		ArrayList<ContactBean> bckList = bckPRecord.loadContacts();
		int totalRecord = bckList.size();

		if (totalRecord != 0) {
			DatabaseManager manager;
			// The first manager is always built with AppConfig.invalidIndex; it is replaced only
			// when the table has to be created.
			ContactBean model = new ContactBean();
			manager = new DatabaseManager(context, model,
					AppConfig.invalidIndex, AppConfig.emptyStringValue);
			if (DatabaseManager.tableExists(context, ContactBean.class)) {
				manager.open();
			} else {
				int version = DatabaseManager.getVersion(context);
				manager = new DatabaseManager(context, model, version + 1,
						AppConfig.emptyStringValue);
				manager.create();
			}

			int firstRecordPosition = -1;
			// id keeps its value across iterations. The update branch sets it to 1 when the
			// update count is above -1 and to -1 otherwise.
			long id = -1;
			boolean[] inserted = new boolean[totalRecord];
			for (int i = 0; i < bckList.size(); i++) {
				model = bckList.get(i);
				Log.i("localBackUp", "name: \t\t" + model.getContactName());
				Log.i("localBackUp", "ph#: \t\t" + model.getPhoneNumbers());
				Log.i("localBackUp", "emails: \t" + model.getEmailID());
				// && binds tighter than ||, so a contact qualifies when it has a name that is
				// neither empty nor "empty", or a non-empty phone number, or a non-empty email.
				if (model.getContactName() != null
						&& !model.getContactName().equals("")
						&& !model.getContactName().equals("empty")
						|| model.getPhoneNumbers() != null
						&& !model.getPhoneNumbers().equals("")
						|| model.getEmailID() != null
						&& !model.getEmailID().equals("")) {

					if (!manager.exists(new EntityHolder(model))) {
						if (firstRecordPosition == -1)
							firstRecordPosition = i;

						// look for a stored record with the same number and emails;
						// if found, update it instead of inserting a new one
						ContactBean tempModel = new ContactBean();

						// Without a phone number, the lookup key carries an empty phone string
						// together with the email.
						if (model.getPhoneNumbers() != null && !model.getPhoneNumbers().equals("")) {
							tempModel.setPhoneNumbers(model.getPhoneNumbers());
							tempModel.setEmailID(model.getEmailID());
						} else {
							tempModel.setPhoneNumbers("");
							tempModel.setEmailID(model.getEmailID());
						}
						if (manager.select(ContactBean.class,
								new EntityHolder(tempModel)) != null) {
							ContactBean newBean = new ContactBean();
							// Only the name is set on newBean, so the matched row receives this
							// contact's name; an update count of 0 still passes the > -1 check and
							// counts as success.
							newBean.setContactName(model.getContactName());
							int count = manager.update(newBean, new EntityHolder(
									tempModel));
							if (count > -1)
								id = 1;
							else
								id = -1;
						} else {
							id = manager.insert(model);
							// Rows stored through either update path stay false in inserted, so a
							// later rollback does not delete them.
							inserted[i] = id != -1;
							// A contact stored by an earlier backup with other details keeps its
							// id, so the insert is refused; its stored row is updated instead.
							if (id == -1) {
								ContactBean storedModel = new ContactBean();
								storedModel.setIdP(model.getIdP());
								id = manager.update(model, new EntityHolder(storedModel)) > 0 ? 1 : -1;
							}
						}

						if (id == -1) {
							for (int j = firstRecordPosition; j < i; j++) {
								if (inserted[j])
									manager.delete(ContactBean.class,
											new EntityHolder(bckList.get(j)));
							}
							manager.close();
							return false;
						}
						// Progress is published only for contacts that were inserted or updated;
						// skipped or empty contacts leave it unchanged.
						publishProgress((i + 1) * 100 / totalRecord);
					} else {
						Log.i("RmtUtility",
								"record already thr in backup : " + model.getContactName());
					}
				} else {
					Log.e("LocalBCKUPtask",
							"nothing to store ....name ph# email all empty");
				}
			}

			restoreManager
					.sendBackupInfo("CONTACTS", ""
							+ DatabaseManager.countRecords(context,
									ContactBean.class));
			backupRecords
					.saveBackup("CONTACTS", ""
							+ DatabaseManager.countRecords(context,
									ContactBean.class));
			manager.close();
			return true;
		}
		return false;
	}

}
