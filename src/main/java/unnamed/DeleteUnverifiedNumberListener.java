/*
 * Delete of the verify-or-delete dialog: removes the unverified trusted number and reloads the
 * list.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

class DeleteUnverifiedNumberListener implements DialogInterface.OnClickListener {
	final TrustedNumberItemClickListener outer;
	private final String number;

	DeleteUnverifiedNumberListener(TrustedNumberItemClickListener outer, String number) {
		this.outer = outer;
		this.number = number;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.numberStore.removeTrustedNumber(number);
		TrustedNumbersActivity.refreshTrustedNumbers(outer.activity);
	}
}
