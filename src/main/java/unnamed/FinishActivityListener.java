/*
 * Dialog button handler that closes AddCallLogActivity by calling finish, whichever dialog or
 * button triggered it.
 */
package unnamed;

import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener {
	final org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity activity;
	
	public FinishActivityListener(org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
