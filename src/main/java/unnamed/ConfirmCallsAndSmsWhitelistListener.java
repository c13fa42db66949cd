/*
 * Handles Yes in the contact-pick dialog that offers to whitelist the number for calls too. It
 * adds entries under "Call Filter" and "OUTGOING_CALL_FILTER"; the SMS entry was stored before the
 * dialog opened, and neither insert result is checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

class ConfirmCallsAndSmsWhitelistListener implements DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;
	private final String number;
	private final String formattedNumber;

	ConfirmCallsAndSmsWhitelistListener(BlockedCallsFragment owner,
			String clean, String whereUri) {
		this.owner = owner;
		this.number = clean;
		this.formattedNumber = whereUri;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		Log.d(BlockedCallsFragment.TAG, "Yes");
		owner.filterDb.addWhiteListEntry(owner.context, number, formattedNumber, "Call Filter");
		owner.filterDb.addWhiteListEntry(owner.context, number, formattedNumber, "OUTGOING_CALL_FILTER");

		Toast.makeText(owner.context, "Added number into whitelist for calls and secure SMS.",Toast.LENGTH_SHORT).show();

	}
}
