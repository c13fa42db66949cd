/*
 * Handles Yes when a picked contact number is in the calls blacklist, adding it to the
 * SECURE_SMS_FILTER whitelist anyway. The insert result is ignored, so the confirmation toast
 * always appears.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

class ConfirmSecureSmsBlacklistListener implements DialogInterface.OnClickListener{
	final BlockedCallsFragment owner;
	private final String number;
	private final String formattedNumber;

	ConfirmSecureSmsBlacklistListener(BlockedCallsFragment owner,
			String clean, String whereUri) {
		this.owner = owner;
		this.number = clean;
		this.formattedNumber = whereUri;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Log.d(BlockedCallsFragment.TAG, "Yes");
		owner.filterDb.addWhiteListEntry(owner.context, number,formattedNumber,"SECURE_SMS_FILTER");

		Toast.makeText(owner.context, "Added number into whitelist for secure SMS.",Toast.LENGTH_SHORT).show();

	}
}
