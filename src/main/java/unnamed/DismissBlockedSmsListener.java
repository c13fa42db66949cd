/*
 * Only closes the dialog it is attached to, leaving all stored messages unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ViewBlockedSMS;

public class DismissBlockedSmsListener implements android.content.DialogInterface.OnClickListener{
	final ViewBlockedSMS activity;
	public DismissBlockedSmsListener(ViewBlockedSMS activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
