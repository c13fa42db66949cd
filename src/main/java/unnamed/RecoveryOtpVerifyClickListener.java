/*
 * Checks the entered OTP and, when it matches, saves the recovery number as the first recovery
 * number. It can also mark that number verified among the trusted numbers, then closes the
 * activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;
import org.lanrano.mkavach.entities.at.TrustedMobileNumbers;

public class RecoveryOtpVerifyClickListener implements View.OnClickListener {
    final VerifyRecoveryNumberActivity activity;

    public RecoveryOtpVerifyClickListener(VerifyRecoveryNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A wrong OTP is only logged, and the activity stays open for another try.
        if (VerifyRecoveryNumberActivity.checkOtp(activity, VerifyRecoveryNumberActivity.getOtpEditText(activity))) {
            AppLog.logError("valid otp");
            // The number and its boolean flag are written before the optional trusted-number
            // update, so a failure there does not undo them.
            PrefsHelper.putString(activity.getApplicationContext(), AppConfig.recoveryNumberOneKey, VerifyRecoveryNumberActivity.getRecoveryNumber(activity));
            PrefsHelper.putBoolean(activity.getApplicationContext(), AppConfig.isRecoveryNumberOneKey, true);
            // mark the trusted number as verified
            try {
                // Only callers that set the from_at extra to true get the trusted-number update;
                // any exception is logged and the activity still finishes with RESULT_OK.
                if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("from_at", false)) {
                    boolean flag = new TrustedNumbersManager(activity.getApplicationContext())
                            .updateTrustedNumber(
                                    new TrustedMobileNumbers(VerifyRecoveryNumberActivity.getRecoveryNumber(activity), "verified"));
                    AppLog.logError("update trusted number : " + flag);
                    if (flag) {
                        ToastUtils.showTopToast(activity.getApplicationContext(), "Verification done !");
                    }
                }
            } catch (Exception exp) {
                AppLog.logException(exp);
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            AppLog.logError("invalid otp");
        }
    }
}
