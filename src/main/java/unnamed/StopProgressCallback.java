/*
 * Progress callback that interrupts the activity's validation thread if it is still alive, which
 * stops the wait for the validating message; a failure to interrupt is logged, not thrown.
 */
package unnamed;

import android.util.Log;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class StopProgressCallback implements ProgressListener {
	
	final ContactSyncWhiteActivity activity;

	public StopProgressCallback(ContactSyncWhiteActivity contactSyncWhiteActivity) {
		activity = contactSyncWhiteActivity;
	}

	public void onProgress(int id, boolean success, String result, int errCode) {
		if (ContactSyncWhiteActivity.getValidationThread(activity).isAlive()) {
			try {
				ContactSyncWhiteActivity.getValidationThread(activity).interrupt();
			} catch (Exception e) {
				Log.e("appsec", "Error while interrupting thread", e);
			}
		}
	}
}
