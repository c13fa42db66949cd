/*
 * Handles No when a typed number is in the calls blacklist: it logs and closes the dialog, so
 * nothing is stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

class DeclineBlacklistCallsListener implements DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;

	DeclineBlacklistCallsListener(BlockedCallsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int ch) {
		Log.d(BlockedCallsFragment.TAG, "No");
		dialog.cancel();// Dismiss the dialog

	}
}
