/*
 * Button handler that sets blackListDone, calls finishIfDone, then dismisses the dialog;
 * ContactSyncResultsRunnable sets the same flag when there are no whitelist duplicates.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class CancelSyncDialogListener implements DialogInterface.OnClickListener {
	
final ContactSyncWhiteActivity activity;

	public CancelSyncDialogListener(ContactSyncWhiteActivity contactSyncWhiteActivity) {
		activity = contactSyncWhiteActivity;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		activity.blackListDone = true;
		activity.finishIfDone();
		dialog.dismiss();
	}
}
