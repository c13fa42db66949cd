package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Handles Yes in the typed-number dialog that offers call whitelisting, adding entries under "Call
 * Filter" and "OUTGOING_CALL_FILTER". The secure SMS entry was already stored by
 * SaveSecureNumberListener, and neither insert result is checked.
 */
class ConfirmWhitelistCallsListener implements DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;
	private final Context context;
	private final String number;
	private final String formattedNumber;

	ConfirmWhitelistCallsListener(BlockedCallsFragment owner,
			Context context, String clean, String whereUri) {
		this.owner = owner;
		this.context = context;
		this.number = clean;
		this.formattedNumber = whereUri;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		owner.filterDb.addWhiteListEntry(this.context, number, formattedNumber, "Call Filter");
		owner.filterDb.addWhiteListEntry(this.context, number, formattedNumber, "OUTGOING_CALL_FILTER");

		Toast.makeText(this.context,
				"Added number into whitelist for calls and secure SMS.",
				Toast.LENGTH_SHORT).show();

	}
}
