/*
 * Negative-button handler for a dialog in AddCallLogActivity: it logs the choice under the
 * activity's tag and cancels the dialog without touching any data.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity;

public class CancelCallLogListener implements DialogInterface.OnClickListener{
	final org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity activity;
	
	public CancelCallLogListener(org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d(AddCallLogActivity.getTag(activity)," Selected nd Cancelled");
		dialog.cancel();
	}
}
