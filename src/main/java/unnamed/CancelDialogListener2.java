/*
 * Cancels the dialog whenever any of its buttons is pressed, whichever button it was.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ViewSecureSMS;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
	final ViewSecureSMS sms;
	public CancelDialogListener2(ViewSecureSMS secureSMS) {
		this.sms = secureSMS;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
