/*
 * Closes a dialog without storing anything; it is used as the Cancel button of the manual entry
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;

	CancelDialogClickListener(BlockedCallsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int ch) {

		dialog.cancel();// Dismiss the dialog
	}
}
