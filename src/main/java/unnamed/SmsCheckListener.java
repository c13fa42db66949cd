/*
 * Click handler of the SMS checkbox; it recomputes whether the edit dialog's Save button is
 * enabled from the three boxes and the fragment's table.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class SmsCheckListener implements View.OnClickListener {
    private final CheckBox callCheck;
    private final CheckBox smsCheck;
    private final CheckBox secureSmsCheck;
    private final AlertDialog dialog;

    SmsCheckListener(final FilterListFragment ctx, final CheckBox callCheck,
                     final CheckBox smsCheck, final CheckBox secureSmsCheck, final AlertDialog dialog) {
        this.fragment = ctx;
        this.callCheck = callCheck;
        this.smsCheck = smsCheck;
        this.secureSmsCheck = secureSmsCheck;
        this.dialog = dialog;
    }

    /**
     * Supplies the log tag and the table name, read on each click.
     */
    final FilterListFragment fragment;

    @Override
    public void onClick(final View view) {
        Log.d(fragment.logTag, "Call Check Status : " + callCheck.isChecked());
        Log.d(fragment.logTag, "SMS Check Status : " + smsCheck.isChecked());

        // The !isKitKatOrHigher() check governs only the secure SMS box, so on KitKat and later
        // Save still follows the call and SMS boxes.
        boolean enabled = (fragment.table.equalsIgnoreCase("WhiteList")
                && (callCheck.isChecked() || smsCheck.isChecked()
                || (!MiscUtils.isKitKatOrHigher() && secureSmsCheck.isChecked()))
                || callCheck.isChecked() || smsCheck.isChecked());

        // The dialog is shown before this listener is attached, so the positive button exists
        // here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setEnabled(enabled);
    }
}
