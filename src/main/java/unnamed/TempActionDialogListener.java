/*
 * Dialog button handler that sets the SMS switch to the current isEnableDefaultSms value and then
 * calls changeDefaultSms with that same value.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.MKavachActivity;

public class TempActionDialogListener implements DialogInterface.OnClickListener{

    final MKavachActivity activity;

    public TempActionDialogListener(MKavachActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
		// The switch is updated before the change is requested. isEnableDefaultSms is read
		// separately for the switch, the log line and the request.
		activity.setSmsSwitchState(activity, MKavachActivity
									.isEnableDefaultSms(activity));
        Log.e("MKAVACH", "........tempAction: "+MKavachActivity.isEnableDefaultSms(activity));
        activity.changeDefaultSms(
                activity.getApplicationContext(), MKavachActivity.isEnableDefaultSms(activity));
    }
}
