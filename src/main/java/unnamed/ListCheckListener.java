/*
 * Click handler for the call and SMS check boxes. It enables the dialog's positive button only
 * when at least one box is checked and the trimmed number is at least AppConfig.spamMenuCount
 * characters long.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class ListCheckListener implements View.OnClickListener {
    private final CheckBox callCheckBox;
    private final CheckBox smsCheckBox;
    private final AlertDialog dialog;
    private final EditText numberInput;
    final FilterDialogController owner;

    ListCheckListener(FilterDialogController owner, CheckBox callCheckBox, CheckBox smsCheckBox, AlertDialog dialog, EditText numberInput) {
        this.owner = owner;
        this.callCheckBox = callCheckBox;
        this.smsCheckBox = smsCheckBox;
        this.dialog = dialog;
        this.numberInput = numberInput;
    }

    @Override
    public void onClick(View v) {
        if ((!callCheckBox.isChecked() && !smsCheckBox.isChecked())) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            // The threshold is the same one NumberTextWatcher2 uses, so clicking a box and typing
            // give the same button state for the same input.
            if (numberInput.getText().toString().trim().length() < AppConfig.spamMenuCount) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }
        }
    }
}
