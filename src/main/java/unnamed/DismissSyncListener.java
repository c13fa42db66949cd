/*
 * Button handler that dismisses its dialog and sets refreshDone, the flag
 * AddContactsConfirmListener also sets, then calls finishIfDone, so declining the add completes
 * that step.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class DismissSyncListener implements DialogInterface.OnClickListener {
	
	final ContactSyncWhiteActivity activity;

	public DismissSyncListener(ContactSyncWhiteActivity contactSyncWhiteActivity) {
		activity = contactSyncWhiteActivity;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		activity.refreshDone = true;
		activity.finishIfDone();
	}
}
