/*
 * Click handler of the secure SMS checkbox; it recomputes whether the edit dialog's Save button is
 * enabled from the three boxes and the fragment's table.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class SecureSmsCheckListener implements View.OnClickListener {
    private final CheckBox callCheck;
    private final CheckBox smsCheck;
    private final CheckBox secureSmsCheck;
    private final AlertDialog dialog;

    SecureSmsCheckListener(final FilterListFragment ctx, final CheckBox callCheck,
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

        boolean enabled;

        // Before KitKat Save is enabled when call or SMS is checked, or on WhiteList when secure
        // SMS is checked; e.g. BlackList with only secure SMS gives false. From KitKat on a click
        // here always disables Save.
        if (!MiscUtils.isKitKatOrHigher()) {
            enabled = (fragment.table.equalsIgnoreCase("WhiteList") && (callCheck.isChecked()
                    || smsCheck.isChecked() || secureSmsCheck.isChecked()))
                    || callCheck.isChecked() || smsCheck.isChecked();
        } else {
            enabled = false;
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setEnabled(enabled);
    }
}
