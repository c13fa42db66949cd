/*
 * Handles Yes when a typed number is in the calls blacklist: it adds the number to the
 * SECURE_SMS_FILTER whitelist anyway and confirms with a toast. The insert result is not checked,
 * so the toast is shown either way.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

class ConfirmSecureSmsWhitelistListener implements DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;
	private final Context context;
	private final String number;
	private final String formattedNumber;

	ConfirmSecureSmsWhitelistListener(BlockedCallsFragment owner,
			Context context, String clean, String whereUri) {
		this.owner = owner;
		this.context = context;
		this.number = clean;
		this.formattedNumber = whereUri;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		Log.d(BlockedCallsFragment.TAG, "Yes");
		owner.filterDb.addWhiteListEntry(this.context, number,formattedNumber, "SECURE_SMS_FILTER");

		Toast.makeText(context, "Added number into whitelist for secure SMS.",Toast.LENGTH_SHORT).show();

	}
}
