/*
 * Button handler that dismisses its dialog, sets whiteListDone (the flag
 * AddDuplicatesConfirmListener also sets) and calls finishIfDone, so declining still completes
 * that step.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class DismissBlacklistListener implements DialogInterface.OnClickListener {
	
	final ContactSyncWhiteActivity activity;

	public DismissBlacklistListener(ContactSyncWhiteActivity contactSyncWhiteActivity) {
		activity = contactSyncWhiteActivity;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		activity.whiteListDone = true;
		activity.finishIfDone();
	}
}
