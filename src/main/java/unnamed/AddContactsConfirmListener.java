/*
 * Dialog button handler that whitelists the stored contacts when clicked, then marks the add step
 * finished on the sync activity through refreshDone and finishIfDone.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class AddContactsConfirmListener implements DialogInterface.OnClickListener {
	
	final ContactSyncWhiteActivity activity;
	private final ArrayList contacts;

	public AddContactsConfirmListener(ContactSyncWhiteActivity contactSyncWhiteActivity, ArrayList contactList) {
		activity = contactSyncWhiteActivity;
		contacts = contactList;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		// The four flags are read from the activity at click time, so toggles made while the
		// dialog is open take effect.
		activity.addNumbersToWhiteList(contacts, new boolean[] { activity.whiteCallFlag, activity.whiteOutgoingFlag,
				activity.whiteSmsFlag, activity.whiteSecureSmsFlag });
		activity.refreshDone = true;
		activity.finishIfDone();
	}

}
