/*
 * Handles No in the contact-pick whitelist-for-calls dialog: it closes the dialog and confirms the
 * secure SMS entry that was already stored, leaving the call lists unchanged.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

class DeclineWhitelistListener implements DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;

	DeclineWhitelistListener(BlockedCallsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int ch) {
		Log.d(BlockedCallsFragment.TAG, "No");
		dialog.cancel();// Dismiss the dialog

		Toast.makeText(owner.context, "Added number into whitelist for secure SMS.",Toast.LENGTH_SHORT).show();
	}
}
