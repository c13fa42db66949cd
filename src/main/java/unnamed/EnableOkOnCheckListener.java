/*
 * Keeps a dialog's positive button in step with three checkboxes. After each click it enables the
 * button when at least one of the call, SMS or secure SMS boxes is checked, and disables it
 * otherwise.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class EnableOkOnCheckListener implements View.OnClickListener {
    final ConfigureListActivity activity;
    private final CheckBox callBox;
    private final CheckBox smsBox;
    private final CheckBox secureSmsBox;
    private final AlertDialog dialog;

    public EnableOkOnCheckListener( final ConfigureListActivity activity,
            final CheckBox callCheckBox, final CheckBox smsCheckBox,
            final CheckBox secureSmsCheckBox, final AlertDialog dialog) {
        this.activity = activity;
        this.callBox = callCheckBox;
        this.smsBox = smsCheckBox;
        this.secureSmsBox = secureSmsCheckBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick( final View v) {
        Log.d(ConfigureListActivity.getLogTag(activity), "Call Check Status : "+callBox.isChecked());
        Log.d(ConfigureListActivity.getLogTag(activity), "SMS Check Status : "+smsBox.isChecked());
        // Example: with only secure SMS checked the test is false, false, true, so the button is
        // enabled; clearing that box makes all three false and disables it. getButton returns a
        // button only once the dialog has been shown.
        if(callBox.isChecked()||smsBox.isChecked()||secureSmsBox.isChecked()){
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
        else
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }
}
