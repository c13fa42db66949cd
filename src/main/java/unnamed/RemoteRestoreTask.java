/*
 * Pulls a backed-up category of phone data (SMS, contacts or call logs) from a remote server and
 * writes it back into the device's content providers on a background thread. doInBackground
 * chooses the category from its first parameter, and fetchRecords sends a RestoreBean over the
 * shared AppConfig.keyManager channel and returns the server's list. One of restoreSms,
 * restoreContacts or restoreCallLogs then inserts that list. Each of those reports counts through
 * updateMetadata, and failMessage carries the outcome text across all these steps to the
 * notification or listener callback. A session failure starts AuthenticationRActivity with a
 * pending code so the request can be resumed after login.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.Calendar;

import org.lanrano.mdm.client.android.bean.BackupBean;
import org.lanrano.mdm.client.android.bean.CallHistoryBean;
import org.lanrano.mdm.client.android.bean.ContactBean;
import org.lanrano.mdm.client.android.bean.ResponseResultBean;
import org.lanrano.mdm.client.android.bean.RestoreBean;
import org.lanrano.mdm.client.android.bean.RestoreResultBean;
import org.lanrano.mdm.client.android.bean.SMSBean;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AuthenticationRActivity;

/**
 * Category codes used throughout are 0 for contacts, 1 for call logs, 2 for SMS and 3 for all
 * three in sequence; the task result is true only when the chosen restore inserted something.
 */
public class RemoteRestoreTask extends AsyncTask<Integer, Void, Boolean> {

	private final String logTag = getClass().getSimpleName();
	private Context context;
	private NotificationHelper notifier;
	boolean isActive = false;
	BackupBean backupBean = null;
	/**
	 * Outcome text shared by every step; later steps test it for the session and server messages
	 * so that those are not overwritten by a generic result.
	 */
	String failMessage = "";
	/**
	 * Separators used to parse the contact strings: pieces are split on multiValueSeparator, and
	 * each piece is split into a value and a numeric type at fieldTypeSeparator.
	 */
	private String multiValueSeparator = AppConfig.tabSeparator;
	private String fieldTypeSeparator = AppConfig.doubleBangSeparator;
	private StatusListener resultCallback;
	/**
	 * Receives restore and backup counts after each category is processed.
	 */
	private SbrRestoreManager metadataStore;
	/**
	 * pendingCode is sent to the login screen to name the interrupted request; restoreType is set
	 * in doInBackground and read again in onPostExecute.
	 */
	int pendingCode, restoreType;

	// LISTNER: specifies restore success/failure
	public RemoteRestoreTask(Context context, StatusListener resultListener) {
		this.context = context;
		this.resultCallback = resultListener;
		metadataStore = new SbrRestoreManager(this.context);
		notifier = new NotificationHelper(this.context);
		// The secure channel is stored in a static AppConfig field and reused by every
		// fetchRecords call. If construction throws, the exception is only printed and whatever
		// channel was there before stays in place.
		try {
			AppConfig.keyManager = new SecureChannel(AppConfig.cryptoConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a warning notification whose text is the current failMessage.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		notifier.showFullNotification("Restore Remote", failMessage + "",
				R.drawable.notifi_warning, failMessage + "");

	}

	/**
	 * Posts an in-progress download notification on the UI thread before doInBackground starts.
	 */
	@Override
	protected void onPreExecute() {
		notifier.showFullNotification("Restore Remote",
				context.getResources().getString(R.string.msgProgress),
				android.R.drawable.stat_sys_download, "Started restoring");
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		Log.e(logTag, "onPost restore task failMSG:  " + failMessage);
		// Passes the result, the final message and the category code back on the UI thread, so the
		// listener can tell which restore finished.
		resultCallback.onStatus(result, failMessage, restoreType);

	}

	/**
	 * Reads the category from params[0] and runs the matching branch. Types 0 to 2 return false
	 * early on an empty fetch, keeping the empty-data message; otherwise the final block below
	 * sets the message when nothing was inserted.
	 */
	@Override
	protected Boolean doInBackground(Integer... params) {
		restoreType = params[0];
		boolean isRestoreSuccess = false;
		// SMS is restored only below KitKat. On KitKat or higher, type 2 matches no branch, so
		// isRestoreSuccess stays false, the final block sets "Restore upto date." and the task
		// returns false.
		if (restoreType == 2 && !MiscUtils.isKitKatOrHigher()) {
			LogUtil.debug(logTag, "remote SMS restore................");
			// NOTE: the pending code is handed to AuthenticationRActivity
			// in case of session failure
			pendingCode = 6000;

			// Restore only SMS
			ArrayList<SMSBean> toRestore = fetchRecords(2);
			// An empty list means either no records or a failed fetch; fetchRecords has already
			// set failMessage in the failure cases.
			if (toRestore.isEmpty()) {
				LogUtil.debug(logTag, "remote SMS restore........list  empty........");
				// The "No SMS on server." text replaces failMessage only when it is none of the
				// four session or server messages. For example, "Nothing to restore on server." is
				// replaced, but "Device is disabled" is kept.
				if (!failMessage.equals("No session.Please Login.")) {
					if (!failMessage.equals("Device is disabled"))
						if (!failMessage.equals("Device not registered")
								&& !failMessage.equals("Connection to server failed."))
							failMessage = "No SMS on server.";
				}

				// Returning here skips the final block at the end of the method, so the empty-data
				// message survives.
				return false;
			}
			isRestoreSuccess = restoreSms(toRestore);

		} else if (restoreType == 0) {
			LogUtil.debug(logTag, "remote cONTACTS restore................");
			// Same flow as the SMS branch, with the contacts pending code and message.
			pendingCode = 6111;
			ArrayList<ContactBean> toRestore = fetchRecords(0);
			if (toRestore.isEmpty()) {
				LogUtil.debug(logTag, "remote con restore........list  empty........");
				if (!failMessage.equals("No session.Please Login.")) {
					if (!failMessage.equals("Device is disabled"))
						if (!failMessage.equals("Device not registered")
								&& !failMessage.equals("Connection to server failed."))
							failMessage = "No Contacts on server.";
				}

				return false;
			}
			isRestoreSuccess = restoreContacts(toRestore);
		} else if (restoreType == 1) {

			LogUtil.debug(logTag,
					"remote calllogs restore................");
			pendingCode = 6222;
			ArrayList<CallHistoryBean> toRestore = fetchRecords(1);
			if (toRestore.isEmpty()) {
				LogUtil.debug(logTag,
						"remote calllogs restore........list  empty........");
				if (!failMessage.equals("No session.Please Login.")) {
					if (!failMessage.equals("Device is disabled")) {
						if (!failMessage.equals("Device not registered")
								&& !failMessage.equals("Connection to server failed."))
							failMessage = "No callLogs on server.";
					}
				}

				return false;
			}
			isRestoreSuccess = restoreCallLogs(toRestore);

		} else if (restoreType == 3) {

			LogUtil.debug(logTag, "remote ALLLLLL restore................");
			pendingCode = 6333;
			// Type 3 fetches and restores SMS, then contacts, then call logs, one after another.
			// Each fetch can set failMessage and even start the login screen again.
			ArrayList<SMSBean> toRestoreSMS = fetchRecords(2);
			boolean SmsUpdated = false;
			if (toRestoreSMS.isEmpty()) {
				LogUtil.debug(logTag, "remote SMS restore........list  empty........");
				// permissionFlags indexes match the category codes; each flag is true only when
				// that category was actually restored.
				AppConfig.permissionFlags[2] = false;
			} else {
				// Restore SMS
				if (!MiscUtils.isKitKatOrHigher())
					SmsUpdated = restoreSms(toRestoreSMS);
				else
					SmsUpdated = true;
				// On KitKat or higher, SMS is fetched but not inserted and still counts as
				// updated, so it does not block overall success.
				if (SmsUpdated) {
					AppConfig.permissionFlags[2] = true;

				} else
					AppConfig.permissionFlags[2] = false;

			}

			ArrayList<ContactBean> toRestoreCon = fetchRecords(0);
			boolean ContactsUpdated = false;

			if (toRestoreCon.isEmpty()) {

				LogUtil.debug(logTag, "remote con restore........list  empty........");
				AppConfig.permissionFlags[0] = false;
			} else {
				ContactsUpdated = restoreContacts(toRestoreCon);
				if (ContactsUpdated)
					AppConfig.permissionFlags[0] = true;
				else
					AppConfig.permissionFlags[0] = false;

			}

			ArrayList<CallHistoryBean> toRestoreCall = fetchRecords(1);
			boolean CallLogsUpdated = false;
			if (toRestoreCall.isEmpty()) {
				LogUtil.debug(logTag, "remote call restore........list  empty........");
				AppConfig.permissionFlags[1] = false;
			} else {
				CallLogsUpdated = restoreCallLogs(toRestoreCall);
				if (CallLogsUpdated)
					AppConfig.permissionFlags[1] = true;
				else
					AppConfig.permissionFlags[1] = false;

			}

			// SUCESS if all updated
			if (SmsUpdated && ContactsUpdated && CallLogsUpdated) {
				// Only this path reports "Restore successful"; every other outcome is decided by
				// the nested checks below.
				isRestoreSuccess = true;
				failMessage = "Restore successful";
			} else {

				// For example, suppose SMS and call logs restore but contacts come back empty.
				// ContactsUpdated is false and at least one list is non-empty, so the message
				// becomes "Restore upto date." unless a session or server message is already set.
				if (!failMessage.equals("No session.Please Login.")) {
					if (!failMessage.equals("Device is disabled")) {
						if (!failMessage.equals("Device not registered")
								&& !failMessage.equals("Connection to server failed.")) {
							if (!toRestoreSMS.isEmpty()
									|| !toRestoreCon.isEmpty()
									|| !toRestoreCall.isEmpty()) {
								if (!SmsUpdated || !ContactsUpdated
										|| !CallLogsUpdated)
									failMessage = "Restore upto date.";
							} else {
								// Reached only when all three fetches returned empty lists without
								// a session or server message.
								failMessage = "No data on server.";
							}
						}

					}
				}
			}
		}
		// For types 0 to 2 that got past the empty check but inserted nothing (every insert
		// failed), the message is forced to "Restore upto date.". The type 3 branch has already
		// set its own message above.
		if (restoreType < 3) {
			if (!isRestoreSuccess) {
				failMessage = "Restore upto date.";
			}
		}
		return isRestoreSuccess;
	}

	/**
	 * The parameter restoreType hides the field of the same name. The result is the server's list
	 * when the response has status true. Otherwise it is the empty typed list created in the
	 * switch, with failMessage describing why.
	 */
	@SuppressWarnings("unchecked")
	ArrayList fetchRecords(int restoreType) {
		ArrayList recordsList = null;
		String serverURL = null;
		// The request carries the category code and the device ID; its first argument is an empty
		// string.
		RestoreBean restoreBean = new RestoreBean("", restoreType,
				MiscUtils.getDeviceId(context));
		try {
			switch (restoreType) {
			case 2:
				recordsList = new ArrayList<SMSBean>();
				serverURL = AppConfig.retrieveSmsUrl;
				break;
			case 0:
				recordsList = new ArrayList<ContactBean>();
				serverURL = AppConfig.retrieveContactsUrl;
				break;
			case 1:
				recordsList = new ArrayList<CallHistoryBean>();
				serverURL = AppConfig.retrieveCallLogsUrl;
				break;
			// Any other code leaves both the list and the URL null.
			default:
				break;
			}
			// Points the shared crypto config at this category's retrieval URL before the request
			// is sent.
			AppConfig.cryptoConfig.setUrl(serverURL);

			// A return value of 0 means the object was sent; any other value is handled below like
			// a lost session.
			if (AppConfig.keyManager.send(restoreBean) == 0) {
				// object sent, read the server response
				try {
					Object responseObject = AppConfig.keyManager.receive();

					// A ResponseResultBean carries only a status message; these three messages are
					// matched without regard to case, and any other message is ignored, leaving
					// the empty list.
					if (responseObject instanceof ResponseResultBean) {
						ResponseResultBean rrBean = (ResponseResultBean) responseObject;
						if (rrBean.getMessage().equalsIgnoreCase(
								"Device is disabled")) {
							failMessage = "Device is disabled";

						} else if (rrBean.getMessage().equalsIgnoreCase(
								"Device not registered")) {
							failMessage = "Device not registered";

						} else if (rrBean.getMessage().equalsIgnoreCase(
								"No session")) {
							failMessage = "No session.Please Login.";
							// FLAG_ACTIVITY_NEW_TASK is required by Android when starting an
							// activity from a context that may not be an activity, as happens from
							// a background task.
							Intent intent = new Intent(context,
									AuthenticationRActivity.class)
									.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
											| Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

							intent.putExtra("class", getClass().getSimpleName());
							intent.putExtra("pending", pendingCode);
							context.startActivity(intent);
						}
					} else {
						// Any response that is not a ResponseResultBean is cast to
						// RestoreResultBean; an object of another type throws ClassCastException,
						// which the outer catch only prints.
						RestoreResultBean restoreResultBean = (RestoreResultBean) responseObject;
						if (restoreResultBean != null) {

							// When the status is false, control falls through and the method
							// returns the empty list without setting a message.
							if (restoreResultBean.isStatus()) {
								switch (restoreType) {
								case 2:
									recordsList = restoreResultBean.getSmsBean();
									break;
								case 0:
									recordsList = restoreResultBean
											.getContactBean();
									break;
								case 1:
									recordsList = restoreResultBean
											.getCallHistoryBean();
									break;
								}

								// This message is overwritten later in doInBackground, which
								// replaces it with the category-specific empty text.
								if (recordsList.isEmpty()) {
									failMessage = "Nothing to restore on server.";
								}
								return recordsList;
							}
						}
					}

				} catch (SessionException e) {
					// A SessionException from receive is handled the same way as a "No session"
					// reply: the message is set and the login screen is opened with this request's
					// pending code.
					e.printStackTrace();
					failMessage = "No session.Please Login.";
					Intent intent = new Intent(context,
							AuthenticationRActivity.class).setFlags(
							Intent.FLAG_ACTIVITY_SINGLE_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

					intent.putExtra("class", getClass().getSimpleName());
					intent.putExtra("pending", pendingCode);

					context.startActivity(intent);
				}
			} else {
				// sending object failed.......
				LogUtil.error(logTag, "sending object failed..........");
				// A failed send is also treated as a lost session and opens the login screen.
				failMessage = "No session.Please Login.";
				Intent intent = new Intent(context,
						AuthenticationRActivity.class).setFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

				intent.putExtra("class", getClass().getSimpleName());
				intent.putExtra("pending", pendingCode);
				context.startActivity(intent);
			}

		} catch (ConnectException e) {
			// ConnectException and the plain IOException catch below set the connection message.
			// FileNotFoundException, MalformedURLException and UnknownServiceException are also
			// IOExceptions, but their earlier catches only print the stack trace.
			e.printStackTrace();
			failMessage = "Connection to server failed.";
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnknownServiceException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			failMessage = "Connection to server failed.";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Logs the endpoint and category code after every path except the successful early return
		// above.
		LogUtil.debug(logTag, "\nURL:\t" + serverURL + "\ntoRestore:(SMS_0 CON_1 CALL_2 ALL_3):\t" + restoreType);
		LogUtil.error(logTag, "arrayList is Empty:  " + recordsList.isEmpty() + "\n*****failMSG by ServerMSG: " + failMessage);
		return recordsList;
	}

	/**
	 * Inserts each SMS into the SMS provider. It returns true unless every insert failed, so an
	 * empty list returns false because 0 errors equals 0 items.
	 */
	private boolean restoreSms(ArrayList<SMSBean> smsList) {
		ContentValues values = new ContentValues();
		int counter = 0, errCount = 0, getCount = smsList.size();
		Log.d(logTag, "Recived SMS count:\t" + getCount);
		for (int i = 0; i < smsList.size(); i++) {

			SMSBean sms = smsList.get(i);
			// One ContentValues object is reused across the loop. _id, address and body are
			// overwritten on every pass, and a server-supplied _id that already exists is a likely
			// cause of a null insert result.
			values.put("_id", sms.getMessageID());

			values.put("address", sms.getMessageNumber());// Address is the
															// number which from
			// we received the SMS
			values.put("body", sms.getMessageBody());
			String sms_type = sms.getMessageType();
			// Removing type first keeps the previous message's type from carrying over when this
			// one is null or unrecognised.
			values.remove("type");

			if (sms_type != null) {
				// Maps the folder name to the provider's numeric type: INBOX 1, SENT 2, DRAFT 3,
				// OUTBOX 4, FAILED 5. Any other name leaves type unset.
				if (sms_type.equalsIgnoreCase("INBOX")) {
					values.put("type", 1);
				} else if (sms_type.equalsIgnoreCase("SENT")) {
					values.put("type", 2);
				} else if (sms_type.equalsIgnoreCase("DRAFT")) {
					values.put("type", 3);
				} else if (sms_type.equalsIgnoreCase("OUTBOX")) {
					values.put("type", 4);
				} else if (sms_type.equalsIgnoreCase("FAILED")) {
					values.put("type", 5);
				}
			}
			try {
				// A null URI or a thrown exception both count as an error; neither stops the loop.
				Uri uri = context.getContentResolver().insert(
						Uri.parse("content://sms/"), values);

				if (uri != null) {
					counter++;
					Log.d(logTag, "Inserted success:\t" + counter
							+ "   URI_insertStatus: " + uri);
				} else {
					errCount++;
					Log.e(logTag,
							"already there.......failed sms insert:\t"
									+ errCount + "   URI_insertStatus: "
									+ uri);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errCount++;
			}
		}// end of for

		if (errCount == smsList.size()) {
			LogUtil.error(logTag, "sms restore completely failed.......");
		}
		// Reports the number received from the server, not the number inserted.
		updateMetadata(2, smsList.size()+"");
		
		Log.d(logTag, "Final Restored count :" + counter);
		Log.d(logTag, "get SMS count :" + getCount);

		// Setting "Restore upto date." on success means this text is also the success message for
		// the SMS-only restore.
		if (errCount != smsList.size()) {
			failMessage = "Restore upto date.";
			return true;
		} else
			return false;
	}

	/**
	 * For each contact, checks whether its lookup URI already resolves and inserts only those that
	 * do not. It returns true unless every contact errored, so a list where every contact already
	 * exists still returns true.
	 */
	private boolean restoreContacts(ArrayList<ContactBean> contactsList) {
		int total = contactsList.size();
		Log.d(logTag, "Recived contacts count:" + total);

		if (!contactsList.isEmpty()) {
			// restore
			int counter = 0, alreadyExists = 0, error = 0;
			for (int i = 0; i < contactsList.size(); i++) {
				ContactBean contactBean = contactsList.get(i);
				int contactID = contactBean.getId();
				String cId = String.valueOf(contactID);
				String cName = contactBean.getContactName();
				String cLookupKey = contactBean.getLookupKey();
				String allNumbers = contactBean.getPhoneNumbers();
				String allEmails = contactBean.getEmailID();
				// Builds the lookup URI from the server's contact ID and lookup key; if the ID is
				// not numeric, Long.parseLong throws and the whole method aborts.
				Uri urinew = ContactsContract.Contacts.getLookupUri(
						Long.parseLong(cId), cLookupKey);
				Cursor check = context.getContentResolver().query(urinew, null,
						null, null, null);
				Log.d(logTag, "URI existence saus :" + check.getCount());
				// A count of 0 means no matching contact on the device, so this one is created.
				if (check.getCount() == 0) {
					try {
						boolean isSuccess = restoreContactWithDetails(contactID,
								cName, allNumbers, allEmails);
						if (isSuccess) {
							counter++;
							LogUtil.debug(logTag, "insert success:\t" + counter + "   total: " + total);

						} else {
							error++;
							LogUtil.debug(logTag, "insert failed: " + error + "   total: " + total);
						}
					} catch (Exception e) {
						e.printStackTrace();
						error++;
					}

				}// if cursor count==0
				else {
					// Existing contacts are counted separately and do not count as errors.
					alreadyExists++;
					Log.e(logTag, "contact already exist");
				}
				// Closed on both paths, since the cursor is opened for every contact.
				check.close();
			}
			if (error == contactsList.size()) {
				LogUtil.error(logTag, "restore contacts complete failed");
			}
			// Reports the received count, not the inserted count.
			updateMetadata(0, contactsList.size()+"");
			Log.d(logTag, "Total contacts count :" + total);
			Log.d(logTag, "alreadyExist count :" + alreadyExists);
			Log.d(logTag, "new insert count :" + counter);
			Log.d(logTag, "contacts failed :" + error);
			// For example, with 5 received, 3 existing and 2 inserted, error is 0, which is not 5,
			// so the method returns true.
			if (!(error == contactsList.size())) {
				failMessage = "Restore upto date.";
				return true;
			}
			return false;

		} else {
			// atleast one contact required
			Log.e(logTag, "empty contacts list passed to insert..... ");
			return false;
		}

	}

	/**
	 * Inserts each call log entry into the call log provider and returns true unless every insert
	 * failed; an empty list returns false. Unlike the other restore methods, it does not change
	 * failMessage.
	 */
	private boolean restoreCallLogs(ArrayList<CallHistoryBean> callLogsList) {
		int totalSize = callLogsList.size();

		Log.d(logTag, "Recived collolgs count: " + totalSize);

		boolean callLogsInserted = false;
		int counter = 0, errCount = 0;
		ContentValues values = new ContentValues();
		for (int i = 0; i < callLogsList.size(); i++) {
			CallHistoryBean chBean = callLogsList.get(i);
			values.put("_id", chBean.getId());
			values.put("number", chBean.getCallNumber());// Address is the
															// number which from
															// we received the
															// callLog
			Calendar callDate = Calendar.getInstance();
			// The timestamp is set on a Calendar and read straight back, so date holds the same
			// millisecond value as the bean.
			callDate.setTimeInMillis(chBean.getCallTimeStamp());
			values.put("date", callDate.getTimeInMillis());

			values.put("duration", chBean.getCallDuration());
			// Cleared each pass because the ContentValues are reused; a null call type leaves type
			// unset.
			values.remove("type");
			try {
				// INCOMING maps to 1 and OUTGOING to 2, ignoring case; any other non-null type
				// becomes 3.
				if (chBean.getCallType() != null) {
					if (chBean.getCallType().equalsIgnoreCase("INCOMING")) {
						values.put("type", 1);
					} else if (chBean.getCallType().equalsIgnoreCase(
							"OUTGOING")) {
						values.put("type", 2);
					} else {
						// Any call type other than INCOMING or OUTGOING is stored as type 3.
						values.put("type", 3);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Uri uri = context.getContentResolver().insert(
						Uri.parse("content://call_log/calls"), values);

				if (uri != null) {
					counter++;
					Log.d(logTag, "callLog restore :\t" + counter
							+ "  total: " + totalSize);

				} else {
					errCount++;
					Log.d(logTag, "callLog restore fail :" + errCount);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errCount++;
			}

		}// for loop
		if (errCount == callLogsList.size()) {
			Log.e(logTag, "restore callolgs complete failure");

		}
		// Reports the received count for the call log category.
		updateMetadata(1, callLogsList.size() + "");

		Log.d(logTag, "Final Restored count :" + counter);
		Log.d(logTag, "Final count :" + totalSize);
		if (!(errCount == callLogsList.size())) {
			callLogsInserted = true;
		} else
			callLogsInserted = false;

		return callLogsInserted;
	}

	/**
	 * Parses the encoded number and email strings. The first usable piece creates the raw contact
	 * through createContact, and later pieces are attached to it with addPhoneNumber or
	 * addEmailAddress. Returns true only if createContact returned an ID; failures of the later
	 * additions are not reflected.
	 */
	private boolean restoreContactWithDetails(int contactID, String cName,
			String allNumbers, String allEmails) {
		boolean isInserted = false;
		// Holds the raw contact ID once created; -1 means not yet created, so the next number or
		// email creates the contact.
		int contactId = -1;

		Log.i("remoteRestore", "name:\t\t" + cName);
		Log.i("remoteRestore", "ph#:\t\t" + allNumbers);
		Log.i("remoteRestore", "emails:\t\t" + allEmails);
		try {
		// Numbers are parsed only when the string holds at least one separator. A plain number
		// with neither separator is not restored, and it also keeps the name-only branch below
		// from running.
		if ((allNumbers != null && !allNumbers.equals(""))
				&& (allNumbers.contains(multiValueSeparator) || allNumbers
						.contains(fieldTypeSeparator))) {
			Log.d(logTag, "multple_ph#: " + allNumbers);
			// For example, a string with two pieces joined by multiValueSeparator is split into
			// both pieces. Each piece that contains fieldTypeSeparator is then handled, and any
			// piece without it is skipped.
			String[] splits = allNumbers.split(multiValueSeparator);
			for (int k = 0; k < splits.length; k++) {
				if (splits[k].contains(fieldTypeSeparator)) {
					// The text before the first fieldTypeSeparator is the number; the text after
					// it must parse as an int type. A non-numeric type throws, and the outer catch
					// ends the method with the current isInserted.
					String phoneNum = splits[k].substring(0,
							splits[k].indexOf(fieldTypeSeparator));
					String phTypeStr = splits[k].substring(splits[k]
							.indexOf(fieldTypeSeparator)
							+ fieldTypeSeparator.length());
					int phoneTyp = Integer.parseInt(phTypeStr);
					Log.i(logTag, "ph#:\t" + phoneNum + "\t\ttype: " + phoneTyp
							+ "\tphTypDivLen: " + fieldTypeSeparator.length());

					// The name is saved together with the first number. -9999 is passed as the
					// email type and is ignored, because the email is empty.
					if (contactId == -1) {
						// Create contact with details
						contactId = createContact(context, cName, phoneNum,
								phoneTyp, "", -9999);
						if (contactId != -1) {
							isInserted = true;
						}
					} else {
						// The raw contact ID is passed as a string to link the new data row.
						addPhoneNumber(context, String.valueOf(contactId),
								phoneNum, phoneTyp);

					}
				}
			}

		}
		// The same parsing is applied to emails. If a phone number already created the contact,
		// every email is attached to that contact instead of creating another.
		if ((allEmails != null && !allEmails.equals(""))
				&& (allEmails.contains(multiValueSeparator) || allEmails
						.contains(fieldTypeSeparator))) {
			
			Log.d(logTag, "multple_mail: " + allEmails);
			String[] splits = allEmails.split(multiValueSeparator);
			for (int k = 0; k < splits.length; k++) {
				if (splits[k].contains(fieldTypeSeparator)) {
					String emailAddress_tmp = splits[k].substring(0,
							splits[k].indexOf(fieldTypeSeparator));
					String emailTypStr = splits[k].substring(splits[k]
							.indexOf(fieldTypeSeparator)
							+ fieldTypeSeparator.length());
					int emailTyp = Integer.parseInt(emailTypStr);
					Log.i(logTag, "mailID#:\t" + emailAddress_tmp
							+ "\t\ttype: " + emailTyp);

					if (contactId == -1) {
						// Create contact with details
						contactId = createContact(context, cName, "", -9999,
								emailAddress_tmp, emailTyp);
						if (contactId != -1) {
							isInserted = true;
						}
					} else {
						addEmailAddress(context, String.valueOf(contactId),
								emailAddress_tmp, emailTyp);

					}
				}
			}

		}

		// contact with only name to be restored
		if ((allNumbers == null || allNumbers.equals(""))
				&& (allEmails == null || allEmails.equals(""))
				&& (cName != null && !cName.equals(""))) {
			// Create contact with details
			Log.i(logTag, "contact with only name........... : " + cName);
			// A contact with only a name is created, and isInserted reflects its creation.
			if (createContact(context, cName, allNumbers, -1, allEmails,
					-1) != -1) {
				isInserted = true;
			}

		}

		} catch (Exception e) {
			// Any parse or provider exception ends processing here. A contact created before the
			// exception still counts as inserted.
			e.printStackTrace();
		}
		// Name-only contacts are created only when both the number and email strings are null or
		// empty and the name is not.
		return isInserted;
	}

	/**
	 * Adds one phone Data row to the given raw contact. A null result or an exception is only
	 * logged, so callers cannot detect failure.
	 */
	public void addPhoneNumber(Context context, String rawID, String num,
			int type) {
		// adding a phoneNumber to the existing contact
		ContentValues values = new ContentValues();
		values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawID);
		values.put(
				ContactsContract.Data.MIMETYPE,
				ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, num);
		values.put(ContactsContract.CommonDataKinds.Phone.TYPE, type);

		// Inserts directly into ContactsContract.Data rather than as part of a batch, so this row
		// is committed on its own.
		try {
			Uri dataUri = context.getContentResolver().insert(
					ContactsContract.Data.CONTENT_URI, values);
			if (dataUri != null) {
				Log.i(logTag, "update same contact success 'ph#' : "
						+ dataUri);
			} else
				Log.d(logTag,
						"update same contact failed 'ph#' : uri result null");
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Adds one email Data row to the given raw contact. Failures are logged only, as in
	 * addPhoneNumber.
	 */
	public void addEmailAddress(Context context, String rawID,
			String emailAddress, int type) {
		// adding an email address to the existing contact
		ContentValues values = new ContentValues();
		values.put(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
				rawID);
		values.put(ContactsContract.Data.MIMETYPE,
				ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.Email.DATA,
				emailAddress);
		values.put(ContactsContract.CommonDataKinds.Email.TYPE, type);

		// Runs as a separate insert after the contact already exists.
		try {
			Uri dataUri = context.getContentResolver().insert(
					ContactsContract.Data.CONTENT_URI, values);
			if (dataUri != null) {

				Log.i(logTag, "update same contact success 'mail': "
						+ dataUri);
			} else
				Log.d(logTag,
						"update same contact failed 'mail': uri result null");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a raw contact with a display name and an optional phone and email in a single
	 * applyBatch call. Returns the new raw contact ID, or -1 when the batch throws or yields no
	 * result.
	 */
	private int createContact(Context context, String cName, String phoneNumber,
			int phoneType, String emailAddress, int emailType) {

		// Creating a new contact
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// Always 0 here, the index of the raw-contact insert in ops; the data rows use it as a
		// back-reference to the ID that insert produces.
		int rawContactID = ops.size();
		// Null account type and name create the contact with no sync account.
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
				.withValue(ContactsContract.RawContacts.STARRED, 0).build());
		// setting display name
		ops.add(ContentProviderOperation
				.newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(
						ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
						rawContactID)
				.withValue(
						android.provider.ContactsContract.Data.MIMETYPE,
						ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
				.withValue(
						ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
						cName).build());

		// An empty or null number adds no phone row, which is how the email-only and name-only
		// calls skip it.
		if (phoneNumber != null && !phoneNumber.equals("")) {
			ops.add(ContentProviderOperation
					.newInsert(
							android.provider.ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
							ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
							rawContactID)
					.withValue(
							android.provider.ContactsContract.Data.MIMETYPE,
							ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(
							ContactsContract.CommonDataKinds.Phone.NUMBER,
							phoneNumber)
					.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
							phoneType).build());
		}
		// The email row uses the literal MIME type string that matches Email.CONTENT_ITEM_TYPE.
		if (emailAddress != null && !emailAddress.equals("")) {
			ops.add(ContentProviderOperation
					.newInsert(
							android.provider.ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
							ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
							rawContactID)
					.withValue(
							android.provider.ContactsContract.Data.MIMETYPE,
							"vnd.android.cursor.item/email_v2")
					.withValue(ContactsContract.CommonDataKinds.Email.DATA,
							emailAddress)
					.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
							emailType).build());
		}

		try {
			// Applied as one batch on the contacts authority, so the back-references resolve
			// within this single call.
			ContentProviderResult[] res = context.getContentResolver()
					.applyBatch("com.android.contacts", ops);
			if (res != null) {
				if (res[0] != null) {
					Uri dataUri = res[0].uri;
					// The ID is the last path segment of the raw-contact insert URI in res[0], and
					// addPhoneNumber and addEmailAddress later use it as RAW_CONTACT_ID.
					int contactID = Integer.parseInt(res[0].uri
							.getLastPathSegment());
					Log.i("localRestore", "contactID : " + contactID);
					Log.v("localRestore", "......URI added contact:" + dataUri
							+ ":" + res[0].describeContents());
					return contactID;

				}
			}
		} catch (RemoteException e) {

		} catch (OperationApplicationException e) {

		}

		// Both batch exceptions are swallowed, so -1 is the only failure signal.
		return -1;
	}

	/**
	 * Uses the same category codes as the restore type: 0 contacts, 1 call logs, 2 SMS. Other
	 * codes send nothing.
	 */
	private void updateMetadata(int i, String size) {
		Log.e(logTag, "metadata count: " + size);
		
		// Each category sends a restore record first and then the count string as backup info.
		switch (i) {
		case 0:
			metadataStore.sendRestoreInfo("CONTACTS");
			metadataStore.sendBackupInfo("CONTACTS", "" + size);
			break;
		case 1:
			metadataStore.sendRestoreInfo("CALLLOGS");
			metadataStore.sendBackupInfo("CALLLOGS", "" + size);
			break;
		case 2:
			metadataStore.sendRestoreInfo("SMS");
			metadataStore.sendBackupInfo("SMS", "" + size);
			break;
		default:
			break;
		}
	}

}
