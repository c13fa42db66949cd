/*
 * Keeps the edit dialog's Save button in step with the call checkbox. On each click it reads the
 * checkboxes and the fragment's table name, then enables or disables the dialog's positive button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class CallCheckListener implements View.OnClickListener {
    private final CheckBox callCheck;
    private final CheckBox smsCheck;
    private final CheckBox secureSmsCheck;
    private final AlertDialog dialog;

    CallCheckListener(final FilterListFragment ctx, final CheckBox callCheck, final CheckBox smsCheck, final CheckBox secureSmsCheck,
                      final AlertDialog dialog) {
        this.fragment = ctx;
        this.callCheck = callCheck;
        this.smsCheck = smsCheck;
        this.secureSmsCheck = secureSmsCheck;
        this.dialog = dialog;
    }

    /**
     * Supplies the log tag and the table name, both read again on every click.
     */
    final FilterListFragment fragment;

    @Override
    public void onClick(final View view) {
        Log.d(fragment.logTag, "Call Check Status : " + callCheck.isChecked());
        Log.d(fragment.logTag, "SMS Check Status : " + smsCheck.isChecked());

        boolean enabled;

        // Before KitKat, Save is enabled when call or SMS is checked, or on WhiteList when secure
        // SMS is checked; e.g. BlackList with only secure SMS checked gives false. From KitKat on
        // only the call box counts.
        if (!MiscUtils.isKitKatOrHigher()) {
            enabled = (fragment.table.equalsIgnoreCase("WhiteList")
                    && (callCheck.isChecked()
                    || smsCheck.isChecked()
                    || secureSmsCheck.isChecked())
                    || callCheck.isChecked() || smsCheck.isChecked());
        } else {
            enabled = callCheck.isChecked();
        }
        // The dialog is shown before this listener is attached in onItemClick, so the positive
        // button exists here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setEnabled(enabled);
    }
}
