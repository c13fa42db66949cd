/*
 * Confirms clearing the blocked messages of the activity's number. It reads that number's SMS
 * thread id, passes it with the remember checkbox state to restoreBlockedSms, then closes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

import org.lanrano.mkavach.ui.csfNewUI.ViewBlockedSMS;

public class ClearBlockedSmsConfirmListener implements android.content.DialogInterface.OnClickListener {

	final ViewBlockedSMS activity;
	private final CheckBox rememberBox;

	public ClearBlockedSmsConfirmListener(ViewBlockedSMS activity, CheckBox rememberBox){
		this.activity = activity;
		this.rememberBox = rememberBox;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {

		// The thread id is read before the restore and passed into that call.
		int blockTimes = ViewBlockedSMS.getSmsStore(activity).getThreadId(ViewBlockedSMS.getAppContext(activity), ViewBlockedSMS.getPhoneNumber(activity));
		ViewBlockedSMS.getSmsStore(activity).restoreBlockedSms(ViewBlockedSMS.getAppContext(activity),ViewBlockedSMS.getPhoneNumber(activity),blockTimes, rememberBox.isChecked());
		// The activity is closed whatever the restore did, so no list is reloaded here.
		activity.finish();//Current activity closed on clicking clear number
	}
}
