/*
 * Restores contacts, call logs or SMS on a background thread, chosen by the first execute
 * argument, through SbrRestoreManager. The manager's message string decides the outcome. The
 * message, the result and the operation type reach the listener on the UI thread after the
 * notification shown in onPreExecute is cancelled.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.lanrano.mkavach.R;

public class RestoreTask extends AsyncTask<Integer, Integer, Boolean> {

	private Context context;
	/**
	 * Written by runRestore and read in notifyResult, so the listener learns which restore
	 * finished.
	 */
	private int operationType;
	private NotificationHelper notifier;
    String resultMessage = "";

	private SbrRestoreManager restoreManager;
	private StatusListener listener;

	public RestoreTask(Context context, StatusListener listener) {
		this.context = context;
		this.listener = listener;
		restoreManager = new SbrRestoreManager(context);
		notifier = new NotificationHelper(context);
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		return runRestore(params);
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
		super.onPreExecute();
		String content = "Restore in progress";
		notifier.showNotificationWithIcon("Restore Started", content,
				android.R.drawable.stat_sys_download);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		notifier.cancel();

	}

	protected void notifyResult(Boolean result) {
		super.onPostExecute(result);
		notifier.cancel();
        Log.i("LocalRestore", "resultBoolean : " + result + "   resultString : "
                + resultMessage);
		listener.onStatus(result, resultMessage, operationType);
	}

	protected void reportProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	protected Boolean runRestore(Integer... integers) {

		Boolean result = false;
		// Only the first argument is read; values other than 0, 1 and 2 fall to default and return
		// false with an empty message.
		operationType = integers[0];
		switch (operationType) {
		case 0:
			resultMessage = restoreManager.restoreContacts();
			// Both recognised messages, compared without regard to case, report the restore
			// through sendRestoreInfo, but only a completed restore returns true; any other text
			// returns false and reports nothing.
			if (resultMessage.equalsIgnoreCase("Restore upto date.")) {
				restoreManager.sendRestoreInfo(context
						.getString(R.string.sbr_contacts));
			} else if (resultMessage
					.equalsIgnoreCase("restore complete success")) {
				restoreManager.sendRestoreInfo(context
						.getString(R.string.sbr_contacts));
				result = true;
			}
			break;
		case 1:
			resultMessage = restoreManager.restoreCallLogs();
			if (resultMessage.equalsIgnoreCase("Restore upto date.")) {
				restoreManager.sendRestoreInfo(context
						.getString(R.string.sbr_calllogs));
			} else if (resultMessage
					.equalsIgnoreCase("restore complete success")) {
				restoreManager.sendRestoreInfo(context
						.getString(R.string.sbr_calllogs));
				result = true;
			}
			break;
		case 2:
			// On KitKat or higher the SMS restore is skipped, so false is returned with the empty
			// message.
			if (!MiscUtils.isKitKatOrHigher()) {
				resultMessage = restoreManager.restoreSms();
				if (resultMessage.equalsIgnoreCase("Restore upto date.")) {
					restoreManager.sendRestoreInfo(context
							.getString(R.string.sbr_sms));
				} else if (resultMessage
						.equalsIgnoreCase("restore complete success")) {
					restoreManager.sendRestoreInfo(context
							.getString(R.string.sbr_sms));
					result = true;
				}
			}

			break;

		default:
			break;
		}
		return result;

	}

}
