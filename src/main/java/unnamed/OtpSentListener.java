/*
 * Send-result callback for the OTP SMS from ConfigActivity. Success shows a toast and stores
 * otpConfigSent as true; failure shows a toast built from the SmsManager error code.
 */
package unnamed;

import android.app.Activity;
import android.telephony.SmsManager;

import org.lanrano.mkavach.config.ConfigActivity;

public class OtpSentListener implements SentCallback {

    final ConfigActivity activity;

    public OtpSentListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int listenerId, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            AppLog.logInfo("on sent listenerID: " + listenerId);
            ToastUtils.showTopLongToast(ConfigActivity.getAppContext(activity), "OTP sent");
            // The flag is only set to true here and is not cleared on failure;
            // VerifyOtpSentListener writes the same key.
            PrefsHelper.putBoolean(ConfigActivity.getAppContext(activity), "otpConfigSent", true);
        } else {
            AppLog.logError("onSentSMS failed");
            String msg = "SMS sending failed";
            // Codes not listed keep the generic text; for example, RESULT_ERROR_RADIO_OFF gives
            // "OTP send failed : sms radio off failure", while an unknown code gives "OTP send
            // failed : SMS sending failed".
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
            ToastUtils.showTopLongToast(ConfigActivity.getAppContext(activity), "OTP send failed : " + msg);

        }
    }
}
