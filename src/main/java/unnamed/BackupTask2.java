package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.lanrano.mdm.client.android.bean.BackupBean;
import org.lanrano.mdm.client.android.bean.BackupResultBean;
import org.lanrano.mdm.client.android.bean.CallHistoryBean;
import org.lanrano.mdm.client.android.bean.ContactBean;
import org.lanrano.mdm.client.android.bean.ResponseResultBean;
import org.lanrano.mkavach.ui.at.AuthenticationRActivity;

/**
 * Remote counterpart of BackupTask: sends contacts (0), call logs (1) or all (3) to the server
 * over the signed-in secure channel and reports like BackupTask. Call types go as the words
 * RemoteRestoreTask reads back. Kinds not chosen (and SMS) are left unsent, so the server keeps
 * what it holds of them.
 */
public class BackupTask2 extends AsyncTask<Integer, Void, Boolean> {
	private final String logTag = getClass().getSimpleName();
	private Context context;
	private NotificationHelper notifier;
	private StatusListener listener;
	private int backupType;
	private String statusMessage = "";

	public BackupTask2(Context context, StatusListener listener) {
		this.context = context;
		this.listener = listener;
		notifier = new NotificationHelper(context);
		try {
			AppConfig.keyManager = new SecureChannel(AppConfig.cryptoConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		notifier.showNotificationWithIcon("Backup Started", "Remote backup in progress",
				android.R.drawable.stat_sys_upload);
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		backupType = params[0];
		ContactsCallLogBackup records = new ContactsCallLogBackup(context);
		ArrayList<ContactBean> contacts = null;
		ArrayList<CallHistoryBean> callLogs = null;
		if (backupType == 0 || backupType == 3) {
			contacts = new ArrayList<ContactBean>();
			for (Object o : records.loadContacts()) {
				org.lanrano.mkavach.entities.sbr.ContactBean local = (org.lanrano.mkavach.entities.sbr.ContactBean) o;
				ContactBean contact = new ContactBean();
				contact.setContactName(local.getContactName());
				contact.setLookupKey(local.getLookupKey());
				contact.setPhoneNumbers(local.getPhoneNumbers());
				contact.setEmailID(local.getEmailID());
				if (!"empty".equals(local.getContactName()))
					contact.setId(local.getIdP());
				contacts.add(contact);
			}
		}
		if (backupType == 1 || backupType == 3) {
			callLogs = new ArrayList<CallHistoryBean>();
			for (Object o : records.loadCallLogs()) {
				org.lanrano.mkavach.entities.sbr.CallHistoryBean local = (org.lanrano.mkavach.entities.sbr.CallHistoryBean) o;
				String type = "1".equals(local.getCallType()) ? "INCOMING"
						: "2".equals(local.getCallType()) ? "OUTGOING" : "MISSED";
				callLogs.add(new CallHistoryBean(local.getId(), local.getPhoneNumber(), type,
						local.getCallTimeStamp(), local.getCallDuration()));
			}
		}
		BackupBean backupBean = new BackupBean(null, contacts, callLogs);
		try {
			AppConfig.cryptoConfig.setUrl(AppConfig.backupUrl);
			if (AppConfig.keyManager.send(backupBean) == 0) {
				Object reply = AppConfig.keyManager.receive();
				if (reply instanceof BackupResultBean) {
					statusMessage = ((BackupResultBean) reply).getStatusMessage();
					return ((BackupResultBean) reply).isStatus();
				}
				if (reply instanceof ResponseResultBean) {
					statusMessage = ((ResponseResultBean) reply).getMessage();
					if (!"No session".equalsIgnoreCase(statusMessage))
						return false;
				}
			}
		} catch (SessionException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// a lost session asks for the server sign-in, as RemoteRestoreTask does
		statusMessage = "No session.Please Login";
		Intent intent = new Intent(context, AuthenticationRActivity.class).setFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.putExtra("class", logTag);
		context.startActivity(intent);
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifier.cancel();
		Log.i(logTag, "remote backup " + backupType + ": " + result + " " + statusMessage);
		listener.onStatus(result, statusMessage == null ? "" : statusMessage, backupType);
	}
}
