/*
 * Delivery-report callback for the OTP SMS in VerifyRecoveryNumberActivity. RESULT_OK logs the
 * listener id and shows "OTP delivered"; any other code logs an error and shows a delivery-failure
 * toast. Unlike OtpDeliveredListener, it updates no hint.
 */
package unnamed;

import android.app.Activity;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

public class VerifyOtpDeliveredListener implements DeliveredCallback {
    final VerifyRecoveryNumberActivity activity;

    public VerifyOtpDeliveredListener(VerifyRecoveryNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int listenerId, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            AppLog.logInfo("on delivered listenerID: " + listenerId);
            ToastUtils.showTopToast(VerifyRecoveryNumberActivity.getContext(activity), "OTP delivered");

        } else {
            AppLog.logError("onDeliverSMS failed");
            ToastUtils.showTopToast(VerifyRecoveryNumberActivity.getContext(activity), "SMS delivery failed");
        }
    }
}
