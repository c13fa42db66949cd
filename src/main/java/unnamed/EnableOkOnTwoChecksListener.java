/*
 * Two-checkbox version that enables a dialog's positive button whenever the call or SMS box is
 * checked. It disables the button when both are clear and re-evaluates on each click it receives.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class EnableOkOnTwoChecksListener implements View.OnClickListener {
    final ConfigureListActivity activity;
    private final CheckBox callBox;
    private final CheckBox smsBox;
    private final AlertDialog dialog;

    public EnableOkOnTwoChecksListener( final ConfigureListActivity activity,
            final CheckBox callCheckBox, final CheckBox smsCheckBox,
            final AlertDialog dialog) {
        this.activity = activity;
        this.callBox = callCheckBox;
        this.smsBox = smsCheckBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick( final View v) {
        Log.d(ConfigureListActivity.getLogTag(activity), "Call Check Status : "+callBox.isChecked());
        Log.d(ConfigureListActivity.getLogTag(activity), "SMS Check Status : "+smsBox.isChecked());
        // The dialog must already be shown, since getButton has no button to return before then;
        // for example, call unchecked and SMS checked enables the button.
        if(callBox.isChecked()||smsBox.isChecked()){
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
        else
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }
}
