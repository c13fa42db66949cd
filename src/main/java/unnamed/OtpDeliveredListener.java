package unnamed;

import android.app.Activity;

import org.lanrano.mkavach.config.ConfigActivity;

/**
 * Delivery-status callback for the config OTP SMS.
 */
public class OtpDeliveredListener implements DeliveredCallback {
    final ConfigActivity activity;

    public OtpDeliveredListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int listenerId, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            CdacLog.logInfo("on delivered listenerID: " + listenerId);
            MessageUtils.showTopToast(ConfigActivity.getAppContext(activity), "OTP delivered");
            // The OTP hint is updated only once delivery is confirmed, not merely on send.
            ConfigActivity.updateOtpHint(activity);

        } else {
            CdacLog.logError("onDeliverSMS failed");
            MessageUtils.showTopToast(ConfigActivity.getAppContext(activity), "SMS delivery failed");
        }
    }
}
