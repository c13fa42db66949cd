/*
 * Handles cancel in the clear-blocked-messages dialog: it logs under the activity's tag and closes
 * the dialog, so no messages are restored.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.ui.csfNewUI.ViewBlockedSMS;

public class ClearBlockedSmsCancelListener implements android.content.DialogInterface.OnClickListener {
	final ViewBlockedSMS activity;
	public  ClearBlockedSmsCancelListener(ViewBlockedSMS activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		Log.d(ViewBlockedSMS.getLogTag(activity), "Clear Pressed nd Cancelled");
		dialog.cancel();

	}

}
