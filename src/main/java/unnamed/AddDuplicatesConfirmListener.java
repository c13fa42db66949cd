package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

/**
 * Moves contacts found in the blacklist over to the whitelist.
 */
public class AddDuplicatesConfirmListener implements DialogInterface.OnClickListener {

	final ContactSyncWhiteActivity activity;
	private final ArrayList contacts;

	public AddDuplicatesConfirmListener(ContactSyncWhiteActivity contactSyncWhiteActivity, ArrayList contactList) {
		activity = contactSyncWhiteActivity;
		contacts = contactList;
	}

	public void onClick(DialogInterface dialog, int id) {
		// They are removed from the blacklist first, as a number holds one list per filter, then
		// added to the whitelist with all four flags false.
		activity.removeNumbersFromBlackList(contacts);
		activity.addNumbersToWhiteList(contacts, new boolean[] { false, false, false, false });
		// This sets the same flag as the blacklist dismiss listener, so either choice ends this
		// step.
		activity.whiteListDone = true;
		activity.finishIfDone();
	}

}
