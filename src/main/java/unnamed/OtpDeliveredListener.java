/*
 * Delivery-report callback for the OTP SMS sent from ConfigActivity. RESULT_OK logs the listener
 * id, shows "OTP delivered" and refreshes the OTP hint through updateOtpHint; any other code logs
 * an error and shows a delivery-failure toast.
 */
package unnamed;

import android.app.Activity;

import org.lanrano.mkavach.config.ConfigActivity;

public class OtpDeliveredListener implements DeliveredCallback {
    final ConfigActivity activity;

    public OtpDeliveredListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int listenerId, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            AppLog.logInfo("on delivered listenerID: " + listenerId);
            ToastUtils.showTopToast(ConfigActivity.getAppContext(activity), "OTP delivered");
            ConfigActivity.updateOtpHint(activity);

        } else {
            AppLog.logError("onDeliverSMS failed");
            ToastUtils.showTopToast(ConfigActivity.getAppContext(activity), "SMS delivery failed");
        }
    }
}
