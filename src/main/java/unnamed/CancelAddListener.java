/*
 * Cancel of the Add-trusted-number dialog: closes it without saving.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

public class CancelAddListener implements DialogInterface.OnClickListener {
	final TrustedNumbersActivity activity;

	public CancelAddListener(TrustedNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
