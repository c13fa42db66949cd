/*
 * Saves a typed number from the manual entry dialog, following the same check order that
 * onActivityResult uses for picked contacts.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class SaveSecureNumberListener implements DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;
	private final EditText numberInput;
	private final Context context;

	SaveSecureNumberListener(BlockedCallsFragment owner,
			EditText numberInput, Context context) {
		this.owner = owner;
		this.numberInput = numberInput;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int id) {
		// The input is trimmed before normalizing; an empty result, for example from blank input,
		// is treated as an invalid format.
		String num = numberInput.getText().toString().trim();
		String clean = owner.phoneFormatter.normalize(num, this.context);

		if (clean.length() == 0) {
			Toast.makeText(this.context, "Invalid Number Format",
					Toast.LENGTH_SHORT).show();
		} else {

			// Here the stored companion value is the contact label for the number, where the
			// contact-pick path stores the content URI.
			String whereUri = owner.contactReader.getContactLabel(context, clean);

			// The SMS blacklist is checked first and ends the flow on a match; only then is the
			// calls blacklist consulted.
			int blackListCountSms = owner.filterDb.countBlackListEntries(this.context,
							clean,whereUri, "INCOMING_SMS_FILTER");

			if (blackListCountSms == 0) {// no black list
				int blackListCountCalls = owner.filterDb.countBlackListEntries(this.context,
						clean,whereUri,"OUTGOING_CALL_FILTER");

				if (blackListCountCalls == 0) {// number not found in the calls blacklist

					// The SMS whitelist entry is written before any dialog, so the dialog that
					// follows only decides whether call entries are added too.
					long id1 = owner.filterDb.addWhiteListEntry(this.context,
							clean,whereUri,"SECURE_SMS_FILTER");
					if (id1 != -1) {// white list number not found in black list
									// and was added

						owner.showWhitelistCallsDialog(this.context, clean, whereUri);
					}
				} else {// blacklist calls
					// No entry is written yet; the SMS whitelist entry is added only if the user
					// confirms in this dialog.
					owner.showBlacklistCallsDialog(this.context, clean,
							whereUri);
				}
			} else {
				Toast.makeText(this.context,
						"Number is already Blacklisted for SMS",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
