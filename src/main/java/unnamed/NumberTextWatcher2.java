/*
 * Text watcher for the number field that re-applies the positive-button rule after every edit. The
 * trimmed number must be at least AppConfig.spamMenuCount characters long, and at least one of the
 * call and SMS boxes must be checked. This mirrors ListCheckListener, which applies the same rule
 * when a box is clicked.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;

class NumberTextWatcher2 implements TextWatcher {
    private final EditText numberInput;
    private final AlertDialog dialog;
    private final CheckBox callCheckBox, smsCheckBox;
    final FilterDialogController owner;

    NumberTextWatcher2(FilterDialogController owner, EditText numberInput, AlertDialog dialog, CheckBox callCheckBox, CheckBox smsCheckBox) {
        this.owner = owner;
        this.numberInput = numberInput;
        this.dialog = dialog;
        this.callCheckBox = callCheckBox;
        this.smsCheckBox = smsCheckBox;
    }

    /**
     * The before and during callbacks do nothing; the rule is checked once per edit in
     * afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d(FilterListFragment2.TAG, "length of number: " + numberInput.getText().toString().trim().length());
        // The length is taken from the trimmed text, so leading or trailing spaces never count
        // toward the threshold.
        if (numberInput.getText().toString().trim().length() < AppConfig.spamMenuCount) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        } else {
            // This enable is provisional: the box check below can still disable the button.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            if ((!callCheckBox.isChecked() && !smsCheckBox.isChecked())) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }
        }
    }

}
