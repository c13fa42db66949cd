/*
 * Reads the device's contacts and call log through the ContentResolver into ContactBean and
 * CallHistoryBean lists, flattening each contact's phones and emails into separator-joined
 * strings. It also keeps backup metadata through DatabaseManager. backupAll must run first: it
 * creates the restore-info and backup-info tables, seeds their CONTACTS and CALLLOGS rows, and
 * sets the SBR_DB_CONFIGURED preference. fetchBackups and saveBackup then read or update the
 * backup table, but only while that table exists. sessionId is shared state, seeded from
 * DatabaseManager.getVersion and advanced once for each table backupAll creates.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.lanrano.mkavach.entities.sbr.BackupInfo;
import org.lanrano.mkavach.entities.sbr.CallHistoryBean;
import org.lanrano.mkavach.entities.sbr.ContactBean;
import org.lanrano.mkavach.entities.sbr.RestoreInfo;

public class ContactsCallLogBackup {
	private Context context;
	private int sessionId;
	private DatabaseManager backupTask;
	/**
	 * Joins several numbers or emails of one contact into one string; typeSeparator joins each
	 * value to its type code.
	 */
	private final String numberSeparator = AppConfig.tabSeparator;
	private final String typeSeparator = AppConfig.doubleBangSeparator;

	public ContactsCallLogBackup(Context context) {
		this.context = context;
		this.sessionId = DatabaseManager.getVersion(context);;
	}

	/**
	 * Builds one ContactBean per contacts row, fetching phones and emails with per-contact queries
	 * keyed by _ID. A row that throws while being read is logged and left out. A null or empty
	 * contacts cursor yields an empty list.
	 */
	public ArrayList loadContacts() {
		ArrayList<ContactBean> contactBeanList = new ArrayList<ContactBean>();
		List<String> mobileNoList = new ArrayList<String>();
		List<String> emailList = new ArrayList<String>();
		Uri URI_PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		Uri URI_EMAIL = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
		Cursor contactCursor = queryCursor(0);
		if (contactCursor != null && contactCursor.getCount() > 0) {
			while (contactCursor.moveToNext()) {
				try {
					// The two lists are reused for every contact, so they are emptied before each
					// one.
					if (!mobileNoList.isEmpty())
						mobileNoList.clear();
					if (!emailList.isEmpty())
						emailList.clear();
					ContactBean contactsBean = new ContactBean();
					int contactId = contactCursor.getInt(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
					String lookUp = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
					String contactID = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
					String contactDisplayName = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					int hasPhoneNumber = Integer.parseInt(contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
					// *******************************ONLY IF CONTACTS HAVE MOBILE NUMBER
					if (hasPhoneNumber > 0) {
						if (!(contactDisplayName == null || contactDisplayName.isEmpty())) {
							if (!lookUp.isEmpty())
								contactsBean.setLookupKey(lookUp);
							else
								contactsBean.setLookupKey("");
							contactsBean.setContactName(contactDisplayName);
							contactsBean.setIdP(contactId);
							Cursor numCursor = context.getContentResolver().query(URI_PHONE, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
									new String[] { contactID }, null);
							while (numCursor.moveToNext()) {
								String mobStr = numCursor.getString(numCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								// Numbers containing all of "(", ")" and "-" lose those characters
								// and their spaces, e.g. "(555) 123-4567" becomes "5551234567";
								// other formats are kept as stored.
								if (mobStr.contains("(") && mobStr.contains(")") && mobStr.contains("-")) {
									mobStr = mobStr.replace(" ", "");
									mobStr = mobStr.replace("(", "");
									mobStr = mobStr.replace(")", "");
									mobStr = mobStr.replace("-", "");
								}
								if (!(mobStr == null || mobStr.equals(""))) {
									int mobtype = numCursor.getInt(numCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
									// Each non-empty number gets typeSeparator and its numeric
									// Phone.TYPE code appended.
									mobStr = mobStr + typeSeparator + mobtype;
								}
								mobileNoList.add(mobStr);
							}
							numCursor.close();
							String backupStr = "";
							int i = 0;
							// Puts numberSeparator between items but not after the last one:
							// ["a","b"] gives "a" + numberSeparator + "b". For an empty list the
							// loop bound is -1 and the final append is skipped, which leaves "".
							for (; i < (mobileNoList.size() - 1); i++) {
								backupStr = backupStr + mobileNoList.get(i) + numberSeparator;
							}
							if (mobileNoList.size() != 0) {
								backupStr = backupStr + mobileNoList.get(i);
							}
							contactsBean.setPhoneNumbers(backupStr);
							mobileNoList.clear();
							Cursor emailCursor = context.getContentResolver().query(URI_EMAIL, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
									new String[] { contactID }, null);
							while (emailCursor.moveToNext()) {
								String emailStr = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
								if (!(emailStr == null || emailStr.equals(""))) {
									String email_type = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
									// A missing email type defaults to "1".
									if (email_type == null) {
										email_type = "1";
									}
									emailStr = emailStr + typeSeparator + email_type;
								}
								emailList.add(emailStr);
							}
							emailCursor.close();
							backupStr = "";
							i = 0;
							for (; i < (emailList.size() - 1); i++) {
								backupStr = backupStr + emailList.get(i) + numberSeparator;
							}
							if (emailList.size() != 0) {
								backupStr = backupStr + emailList.get(i);
							}
							contactsBean.setEmailID(backupStr);
							emailList.clear();
						}
						else {
							// A contact without a display name gets the placeholder name "empty"
							// and blank fields, and no id is set on it.
							contactsBean.setContactName("empty");
							contactsBean.setLookupKey("");
							contactsBean.setPhoneNumbers("");
							contactsBean.setEmailID("");
						}
						contactBeanList.add(contactsBean);
					}
					else {
						contactsBean.setPhoneNumbers("");
						if (!(contactDisplayName == null || contactDisplayName.isEmpty())) {
							if (!lookUp.isEmpty())
								contactsBean.setLookupKey(lookUp);
							else
								contactsBean.setLookupKey("");
							contactsBean.setContactName(contactDisplayName);
							contactsBean.setIdP(contactId);
							Cursor emailCursor = context.getContentResolver().query(URI_EMAIL, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
									new String[] { contactID }, null);
							while (emailCursor.moveToNext()) {
								String emailStr = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
								if (!(emailStr == null || emailStr.equals(""))) {
									String email_type = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
									if (email_type == null) {
										email_type = "1";
									}
									emailStr = emailStr + typeSeparator + email_type;
								}
								emailList.add(emailStr);
							}
							emailCursor.close();
							String backupStr = "";
							int i = 0;
							for (; i < (emailList.size() - 1); i++) {
								backupStr = backupStr + emailList.get(i) + numberSeparator;
							}
							if (emailList.size() != 0) {
								backupStr = backupStr + emailList.get(i);
							}
							contactsBean.setEmailID(backupStr);
							emailList.clear();
						}
						else {
							contactsBean.setContactName("empty");
							contactsBean.setLookupKey("");
							contactsBean.setPhoneNumbers("");
							contactsBean.setEmailID("");
						}
						contactBeanList.add(contactsBean);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			contactCursor.close();
			return contactBeanList;
		}
		else {
			if (contactCursor != null)
				contactCursor.close();
			contactBeanList = createEmptyList();
		}
		return contactBeanList;
	}

	public ArrayList createEmptyList() {
		return new ArrayList<ContactBean>();
	}

	/**
	 * Maps each call-log row to a CallHistoryBean holding the id, the number, the type as text,
	 * the date in epoch milliseconds and the duration parsed as an int; a null cursor gives an
	 * empty list.
	 */
	public ArrayList loadCallLogs() {
		ArrayList<CallHistoryBean> historyBeanList = new ArrayList<CallHistoryBean>();
		Cursor cursor = queryCursor(1);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor.getColumnIndex(CallLog.Calls._ID));
					String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
					String type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
					long logDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
					String duration = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION));
					int logType = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
					CallHistoryBean callsLogBean = new CallHistoryBean(id, number, type, logDate, Integer.parseInt(duration));
					historyBeanList.add(callsLogBean);
				}
			}
			cursor.close();
		}
		return historyBeanList;
	}

	/**
	 * Selector 0 queries all contacts and 1 the whole call log, with no projection, filter or sort
	 * order; any other value returns null.
	 */
	private Cursor queryCursor(int i) {
		Cursor cursor = null;
		switch (i) {
		case 0: // contacts
			Uri contactUri = ContactsContract.Contacts.CONTENT_URI;
			cursor = context.getContentResolver().query(contactUri, null, null, null, null);
			break;
		case 1: // call logs
			cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
			break;
		}
		return cursor;
	}

	public boolean hasContacts() {
		Cursor cursor = queryCursor(0);
		// Throws if the query returns null.
		int count = cursor.getCount();
		cursor.close();
		if (count > 0)
			return true;
		else
			return false;
	}

	/**
	 * Uses the call-log query and returns true only when it has at least one row.
	 */
	public boolean hasCallLogs() {
		Cursor cursor = queryCursor(1);
		int count = cursor.getCount();
		cursor.close();
		if (count > 0)
			return true;
		else
			return false;
	}

	/**
	 * Creates the restore-info table and then the backup-info table, each holding a CONTACTS row
	 * and a CALLLOGS row with count "0" and date "NA". sessionId is incremented before each table
	 * is made, so starting from 3 they get 4 and 5. create must come before insert, and the
	 * preference flag is set only after both tables are closed.
	 */
	public void backupAll() {
		RestoreInfo restoreInfo = new RestoreInfo();
		restoreInfo.setCount("0");
		restoreInfo.setDate("NA");
		backupTask = new DatabaseManager(context,restoreInfo,++sessionId,null);
		backupTask.create();
		// One info object is reused for both rows; changing its feature between the two inserts
		// produces two separate rows.
		restoreInfo.setFeature("CONTACTS");
		backupTask.insert(restoreInfo);

		restoreInfo.setFeature("CALLLOGS");
		backupTask.insert(restoreInfo);
		backupTask.close();
		BackupInfo backupInfo1 = new BackupInfo();
		backupInfo1.setCount("0");
		backupInfo1.setDate("NA");
		backupTask = new DatabaseManager(context,backupInfo1,++sessionId,null);
		backupTask.create();
		backupInfo1.setFeature("CONTACTS");
		backupTask.insert(backupInfo1);

		backupInfo1.setFeature("CALLLOGS");
		backupTask.insert(backupInfo1);
		backupTask.close();

		PrefsHelper.putBoolean(context, "SBR_DB_CONFIGURED", true);

	}

	/**
	 * Returns null rather than an empty array when the backup table does not exist.
	 */
	public DbEntity[] fetchBackups() {
		BackupInfo backupInfo = new BackupInfo();
		backupTask = new DatabaseManager(context,backupInfo,-1,null);
		DbEntity[] backupInfos = null;
		if(DatabaseManager.tableExists(context,BackupInfo.class)){
			backupTask.open();
			backupInfos = backupTask.selectAll(BackupInfo.class);
			backupTask.close();
		}
		return backupInfos;
	}

	/**
	 * Updates the backup row whose feature equals uid, setting its count to dbVersion and its date
	 * to the current timestamp. Returns update's result, or -9999 when the table is missing.
	 */
	public long saveBackup(String uid, String dbVersion) {
		BackupInfo backupInfo = new BackupInfo();
		backupTask = new DatabaseManager(context,backupInfo,-1,null);
		long result = -9999;
		if(DatabaseManager.tableExists(context, BackupInfo.class)){
			backupTask.open();
			backupInfo.setCount(dbVersion);
			backupInfo.setDate(currentTimestamp());
			BackupInfo whereInfo = new BackupInfo();
			whereInfo.setFeature(uid);
			result = backupTask.update(backupInfo,new EntityHolder(whereInfo));
			backupTask.close();
		}
		return result;
	}

	public static String currentTimestamp(){
		String timestamp;
		// Uses a 12-hour clock with an AM/PM marker in the default locale, so 14:05 appears as
		// 02:05 PM.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy hh:mm a");
		timestamp = format.format(new Date());
		return timestamp;
	}

}
