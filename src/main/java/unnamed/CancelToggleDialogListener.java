/*
 * Dialog button handler that cancels the dialog and then sets the activity's SMS switch to the
 * opposite of what isEnableDefaultSms currently reports.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.MKavachActivity;

public class CancelToggleDialogListener implements DialogInterface.OnClickListener {

    final MKavachActivity activity;

    public CancelToggleDialogListener(MKavachActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled before the switch is updated, and it is cancelled whichever
        // button was pressed.
        dialog.cancel();
        activity.setSmsSwitchState(
                activity.getApplicationContext(), !MKavachActivity.isEnableDefaultSms(activity));
    }
}
