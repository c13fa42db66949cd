/*
 * Delays the validating message by 100 ms. If the thread is interrupted before then, sleep throws
 * and the error is logged, so the message never appears and quick validations show nothing.
 */
package unnamed;

import android.util.Log;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class ProgressWaitThread extends Thread {

	final ContactSyncWhiteActivity activity;

	public ProgressWaitThread(ContactSyncWhiteActivity contactSyncWhiteActivity) {
		activity = contactSyncWhiteActivity;
	}

	@Override
	public void run() {
		try {
			sleep(100);
			if (!isInterrupted())
				activity.runOnUiThread(new ShowValidatingMessageRunnable(this));
		} catch (InterruptedException e) {
			Log.e("appsec", "Progressbar waiting thread encountered exception ", e);
			e.printStackTrace();
		}
	}
}
