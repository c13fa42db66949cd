/*
 * Shows a short toast naming a trusted number, using the activity's context; as a Runnable it can
 * be passed to runOnUiThread, since toasts are shown from the UI thread.
 */
package unnamed;

import android.widget.Toast;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class TrustedNumberToastRunnable implements Runnable {
	
	final ContactSyncWhiteActivity activity;
	private final String number;

	public TrustedNumberToastRunnable(ContactSyncWhiteActivity contactSyncWhiteActivity, String number) {
		activity = contactSyncWhiteActivity;
		this.number = number;
	}

	public void run() {
		Toast.makeText(activity.context, "Trusted number :" + number, Toast.LENGTH_SHORT)
				.show();
	}

}
