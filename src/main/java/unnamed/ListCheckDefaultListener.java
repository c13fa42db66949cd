/*
 * Click handler for the call and SMS check boxes. It enables the dialog's positive button only
 * when at least one box is checked and the trimmed number has at least 5 characters. For example,
 * call checked with "1234" leaves the button disabled, while "12345" enables it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class ListCheckDefaultListener implements View.OnClickListener {
    private final CheckBox callCheckBox;
    private final CheckBox smsCheckBox;
    private final AlertDialog dialog;
    private final EditText numberInput;
    final FilterDialogController owner;

    ListCheckDefaultListener(FilterDialogController owner, CheckBox callCheckBox, CheckBox smsCheckBox, AlertDialog dialog, EditText numberInput) {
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
            // This length check overrides the enable just above, so both conditions must hold
            // before the button stays enabled.
            if (numberInput.getText().toString().trim().length() < 5) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }
        }
    }
}
