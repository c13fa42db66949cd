/*
 * Handles the save action on the recovery number. With SEND_SMS granted, the number must pass
 * validatePhone and then the phone pattern before promptSendOtp runs; unlike the edit handler, it
 * leaves the buttons as they are.
 */
package unnamed;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

public class RecoveryNumberSaveClickListener implements View.OnClickListener {
    final VerifyRecoveryNumberActivity activity;

    public RecoveryNumberSaveClickListener(VerifyRecoveryNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.SEND_SMS)) {
            PermissionUtils.requestIfNotGranted(activity, Manifest.permission.SEND_SMS);
        } else {
            EditText dummy = new EditText(VerifyRecoveryNumberActivity.getContext(activity));
            dummy.setText(VerifyRecoveryNumberActivity.getRecoveryNumber(activity));
            if (InputValidator.validatePhone(dummy, true)) {
                // The pattern's alternatives cover ten or twelve digits after optional plus signs
                // and prefixes, or five digits, optional dashes or spaces, then six digits.
                if (InputValidator.validatePattern(dummy, "((\\+*)((0[ -]+)*|(91 )*)(\\d{12}+|\\d{10}+))|\\d{5}([- ]*)\\d{6}", "invalid number", true)) {
                    VerifyRecoveryNumberActivity.promptSendOtp(activity);

                }
            }
        }
    }
}
