/*
 * Handles No when a picked contact number is in the calls blacklist; it only logs and closes the
 * dialog, so nothing is stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

class DeclineSecureSmsBlacklistListener implements
		DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;

	DeclineSecureSmsBlacklistListener(BlockedCallsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int ch) {
		Log.d(BlockedCallsFragment.TAG, "No");
		dialog.cancel();// Dismiss the dialog

	}

}
