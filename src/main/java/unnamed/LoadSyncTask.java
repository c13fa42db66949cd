/*
 * Runs contact validation on a worker thread and reports completion on the UI thread. Before
 * validating, it posts the activity's validation thread to the UI thread as a runnable, then calls
 * validateSelectedNumbers; afterwards it calls the listener with success true and code -9999.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class LoadSyncTask extends AsyncTask<Void, Void, Void> {

	final ContactSyncWhiteActivity syncActivity;
	Activity activity;
	ListenerEntry callback;

	public LoadSyncTask(ContactSyncWhiteActivity contactSyncWhiteActivity, Activity activity,
			ListenerEntry listenerEntry) {
		syncActivity = contactSyncWhiteActivity;
		this.activity = activity;
		callback = listenerEntry;
	}

	protected Void runSyncInBackground(Void... params) {
		activity.runOnUiThread(ContactSyncWhiteActivity.getValidationThread(syncActivity));
		syncActivity.validateSelectedNumbers();
		return null;
	}

	protected void onSyncFinished(Void result) {
		super.onPostExecute(result);
		callback.listener.onProgress(callback.key, true, "", -9999);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runSyncInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSyncFinished(result);
	}
}
