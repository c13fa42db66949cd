/*
 * Decrypts one stored file, found by the name of the File passed to execute, and either opens the
 * plaintext in a viewer or restores it to a backup directory. decrypt does the work on the worker
 * thread and returns a status code; onDecryptDone then cancels the progress notification and hands
 * that code to the callback on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.File;

import org.lanrano.mkavach.R;

public class DecryptFileTask extends AsyncTask<File, Integer, Integer> {
	private Context context;
	NotificationHelper progressUi;
	private IntegerCallback callback;
	boolean restore = false;

	public DecryptFileTask(Context context, boolean restore, NotificationHelper progressUi, IntegerCallback callback) {
		this.context = context;
		this.restore = restore;
		this.callback = callback;
		this.progressUi = progressUi;
	}

	@Override
	protected Integer doInBackground(File... params) {
		return decrypt(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onDecryptDone(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	/**
	 * Returns 0 on success, -1 when the stored bytes fail the hash check, -2 when no viewer opens
	 * the cache copy, and 1 for every other outcome, including a missing stored file, null
	 * plaintext, a failed write or backup, and any caught exception. Only params[0] is read.
	 */
	protected Integer decrypt(File... params) {
		int result = 1;
		try {
			FileUtils fu = new FileUtils(context);
			// The encrypted copy is looked up by the input file's name inside
			// AppConfig.pendingFileName, the storage directory that EncryptFileTask.encrypt
			// records.
			File file = new File(AppConfig.pendingFileName + File.separator + params[0].getName());
			Log.d("MyLib", "decrypt mem loc " + AppConfig.pendingFileName + "\n file : " + file);
			if (file.exists()) {
				byte[] fileContents = fu.readFileBytes(file);
				// The hash is checked over the Base64 text of the stored bytes, keyed by file
				// name.
				if (!fu.verifyHash(Base64.encode(fileContents, Base64.DEFAULT), params[0].getName()))
					result = -1;
				else {
					byte[] plainText = fu.decryptBytes(params[0].getName(), fileContents);
					if (plainText == null) {
						result = 1;
					} else {

						if (!restore) {
							progressUi.showProgressNotification(context.getString(R.string.ss_decrypting), context.getString(R.string.ss_viewImageLoading));
						} else {
							progressUi.showProgressNotification(context.getString(R.string.ss_decrypting), context.getString(R.string.ss_restoreImage));
						}
						// Plaintext is written under the same name to the app's external cache
						// directory; the viewer opens this copy.
						File cacheFile = new File(context.getExternalCacheDir(), params[0].getName());

						try {
							if (fu.writeFileBytes(cacheFile, plainText)) {

								if (!restore) {
									if (!fu.openWithViewer(cacheFile, params[0].getName())) {
										return -2;
									}

								} else {
									if (fu.saveToBackupDir(plainText, params[0].getName())) {
										// The stored and cached copies are deleted only when this
										// second check also passes; otherwise both stay and the
										// result is still 0.
										if (SecretRepository.hashMatches(context, params[0].getName())) {
											FileUtils.deleteFile(file);
											FileUtils.deleteFile(cacheFile);
										}
									} else {
										return 1;
									}
								}
							} else {
								return 1;
							}

						} catch (Exception e) {
							e.printStackTrace();
							return 1;
						}
						result = 0;
					}
				}
			} else {
				SecretRepository.verifyHash(context, params[0].getName());
				result = 1;
			}
		} catch (OutOfMemoryError er) {
			// Any failure switches the shared AppConfig.isSecureMode off and returns the result
			// reached so far, which is 1.
			AppConfig.isSecureMode = false;
			er.printStackTrace();
		} catch (Exception ex) {
			AppConfig.isSecureMode = false;
			ex.printStackTrace();
		}
		return result;
	}

	protected void onDecryptDone(Integer result) {
		progressUi.cancel();
		callback.onValue(result);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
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
