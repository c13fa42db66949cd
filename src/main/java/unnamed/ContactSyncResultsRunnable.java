/*
 * Presents the outcome of validating the selected contacts. For each of four result lists it
 * either opens a dialog or, when the list is empty, marks the matching step done at once. The
 * flags are refreshDone for added contacts, whiteListDone for blacklist duplicates, contactsDone
 * for invalid numbers and blackListDone for whitelist duplicates; the dialog listeners set the
 * same flags when answered. One run can open up to four dialogs.
 */
package unnamed;

import java.util.ArrayList;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class ContactSyncResultsRunnable implements Runnable {
	
	final ContactSyncWhiteActivity activity;
	
	private final ArrayList addedContacts;
	private final ArrayList addedContactsLabel;
	private final ArrayList blacklistDuplicates;
	private final ArrayList blacklistDuplicatesLabel;
	private final ArrayList invalidContacts;
	private final ArrayList whitelistDuplicates;
	
	public ContactSyncResultsRunnable(ContactSyncWhiteActivity contactSyncWhiteActivity, ArrayList addedContacts, ArrayList addedContactsLabel, ArrayList blacklistDuplicates,
			ArrayList blacklistDuplicatesLabel, ArrayList invalidContacts,
			ArrayList whitelistDuplicates) {
		activity = contactSyncWhiteActivity;
		this.addedContacts = addedContacts;
		this.addedContactsLabel = addedContactsLabel;
		this.blacklistDuplicates = blacklistDuplicates;
		this.blacklistDuplicatesLabel = blacklistDuplicatesLabel;
		this.invalidContacts = invalidContacts;
		this.whitelistDuplicates = whitelistDuplicates;
	}

	public void run() {
		if (!addedContacts.isEmpty()) {
			activity.showConfirmDialog("Adding in whitelist", addedContactsLabel, addedContacts);
		} else {
			activity.refreshDone = true;
		}

		if (!blacklistDuplicates.isEmpty()) {
			// Here the list comes before its labels, the reverse of the order in the
			// showConfirmDialog call.
			activity.showMoveDialog("Already exist in blacklist", blacklistDuplicates, blacklistDuplicatesLabel);
		} else {
			activity.whiteListDone = true;
		}

		if (!invalidContacts.isEmpty()) {
			activity.showInfoDialog("Contact with Invalid numbers format", invalidContacts);
		} else {
			activity.contactsDone = true;
		}

		if (!whitelistDuplicates.isEmpty()) {
			activity.showListDialog("Already exist in whitelist", whitelistDuplicates);
		} else {
			activity.blackListDone = true;
		}

	}

}
