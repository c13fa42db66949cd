/*
 * Send-result callback for the OTP SMS in VerifyRecoveryNumberActivity, turning the result code
 * into a toast as OtpSentListener does for ConfigActivity.
 */
package unnamed;

import android.app.Activity;
import android.telephony.SmsManager;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

public class VerifyOtpSentListener implements SentCallback {

    final VerifyRecoveryNumberActivity activity;

    public VerifyOtpSentListener(VerifyRecoveryNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int listenerId, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            AppLog.logInfo("on sent listenerID: " + listenerId);
            ToastUtils.showTopLongToast(VerifyRecoveryNumberActivity.getContext(activity), "OTP sent");
            // Uses the same otpConfigSent key as OtpSentListener, so a send from either screen
            // sets the one shared flag, which nothing here resets.
            PrefsHelper.putBoolean(VerifyRecoveryNumberActivity.getContext(activity), "otpConfigSent", true);
        } else {
            AppLog.logError("onSentSMS failed");
            String msg = "SMS sending failed";
            // RESULT_ERROR_NO_SERVICE, for example, yields "OTP send failed : SMS sending : no
            // service. (Contact Service Provider)"; codes not listed keep "SMS sending failed".
            switch (resultCode) {
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    msg = "sms sending generic failure";
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    msg = "SMS sending : no service. (Contact Service Provider)";
                    break;
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    msg = ("sms PDU null failure");
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    msg = ("sms radio off failure");
                    break;
                default:
                    break;
            }
            ToastUtils.showTopLongToast(VerifyRecoveryNumberActivity.getContext(activity), "OTP send failed : " + msg);

        }
    }
}
