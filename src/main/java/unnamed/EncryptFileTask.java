/*
 * Encrypts one file into the app's storage and deletes the original, with notifications and toasts
 * along the way. encrypt runs on the worker thread and returns 0 on success or 1 otherwise;
 * onEncryptDone cancels the notification and passes that code to the callback on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

import org.lanrano.mkavach.R;

public class EncryptFileTask extends AsyncTask<File, Integer, Integer> {
	private Context context;
	NotificationHelper progressUi;
	private IntegerReceiver callback;

	public EncryptFileTask(Context context, NotificationHelper progressUi, IntegerReceiver callback) {

		this.context = context;
		this.callback = callback;
		this.progressUi = progressUi;

	}

	@Override
	protected Integer doInBackground(File... params) {
		return encrypt(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onEncryptDone(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	protected Integer encrypt(File... params) {
		int returnVal = 1;
		try {

			// Records the storage directory in the shared AppConfig.pendingFileName, which
			// DecryptFileTask reads to find encrypted copies; this happens even when reading later
			// fails.
			AppConfig.pendingFileName = FileUtils.getStoragePath(context);

			FileUtils fu = new FileUtils(context);
			// The original file name is the key the encrypted copy is saved under.
			String fingerprint = params[0].getName();

			byte[] fileBytes = null;
			try {
				fileBytes = fu.readFileBytes(params[0]);
			} catch (Exception e) {
				AppLog.logException(e);
				e.printStackTrace();
				Log.e("applog", "enable to read file bytes");
			}
			// A read error leaves fileBytes null and is reported as missing permission.
			if (fileBytes == null) {
				progressUi.showNotification(context.getString(R.string.ss_file_encrypt), context.getString(R.string.ss_file_noperms));
				DialogUtils.showToast(context, R.string.ss_file_noperms);
				returnVal = 1;
			} else {
				progressUi.showNotification(context.getString(R.string.ss_file_encrypt), context.getString(R.string.ss_file_encrypt));
				int ret = fu.saveEncryptedFile(fingerprint, fileBytes);

				// Zero from saveEncryptedFile means saved; a failed delete of the original only
				// shows a toast, and the result stays 0.
				if (ret == 0) {
					if (!FileUtils.deleteFile(params[0])) {
						DialogUtils.showToast(context, R.string.ss_file_orgn_del_fail);
					}
					returnVal = 0;
				} else {
					progressUi.showNotification(context.getString(R.string.ss_file_encrypt), context.getString(R.string.ss_file_noperms));
					DialogUtils.showToast(context, R.string.ss_file_noperms);
					returnVal = 1;
				}
			}
		} catch (OutOfMemoryError er) {
			// Caught errors are logged and the result stays at its initial 1; secure mode is left
			// unchanged here.
			AppLog.logException(er);
			er.printStackTrace();
		} catch (Exception ex) {
			AppLog.logException(ex);
			ex.printStackTrace();
		}
		return returnVal;
	}

	protected void onEncryptDone(Integer result) {
		progressUi.cancel();
		callback.onValue(result);
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		progressUi.cancel();
		super.onCancelled();
	}

	protected void updateProgress(Integer... params) {
		progressUi.updateProgress(params[0]);
		super.onProgressUpdate(params);
	}

}
