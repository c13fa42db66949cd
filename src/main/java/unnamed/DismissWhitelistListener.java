/*
 * Button handler that dismisses its dialog and sets contactsDone, the flag
 * ContactSyncResultsRunnable sets when no invalid numbers were found, then calls finishIfDone.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class DismissWhitelistListener implements DialogInterface.OnClickListener {
	
	final ContactSyncWhiteActivity activity;

	public DismissWhitelistListener(ContactSyncWhiteActivity contactSyncWhiteActivity) {
		activity = contactSyncWhiteActivity;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		activity.contactsDone = true;
		activity.finishIfDone();
	}
}
