/*
 * Handles No in the whitelist-for-calls dialog: it closes the dialog and confirms only the secure
 * SMS entry, which was already stored before the dialog opened.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

class CancelWhitelistClickListener implements DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;
	private final Context context;

	CancelWhitelistClickListener(BlockedCallsFragment owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int ch) {
		dialog.cancel();// Dismiss the dialog
		Toast.makeText(context, "Added number into whitelist for secure SMS.",
				Toast.LENGTH_SHORT).show();
	}

}
