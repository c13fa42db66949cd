/*
 * Handles the edit action on the recovery number. With SEND_SMS granted, it validates the current
 * number, prompts to send an OTP and then hides the activity's buttons.
 */
package unnamed;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

public class RecoveryNumberEditClickListener implements View.OnClickListener {
    final VerifyRecoveryNumberActivity activity;

    public RecoveryNumberEditClickListener(VerifyRecoveryNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.SEND_SMS)) {
            PermissionUtils.requestIfNotGranted(activity, Manifest.permission.SEND_SMS);
        } else {
            // The validators take an EditText, so the plain number string is wrapped in a
            // throwaway one that is never added to the screen.
            EditText dummy = new EditText(VerifyRecoveryNumberActivity.getContext(activity));
            dummy.setText(VerifyRecoveryNumberActivity.getRecoveryNumber(activity));
            if (InputValidator.validatePhone(dummy, true)) {
                if (InputValidator.validatePattern(dummy, "((\\+*)((0[ -]+)*|(91 )*)(\\d{12}+|\\d{10}+))|\\d{5}([- ]*)\\d{6}", "invalid number", true)) {
                    VerifyRecoveryNumberActivity.promptSendOtp(activity);

                }
            }
            // The buttons are hidden whenever the permission is granted, even if validation failed
            // and no OTP prompt appeared.
            VerifyRecoveryNumberActivity.setButtonsVisible(activity, false);
        }


    }
}
