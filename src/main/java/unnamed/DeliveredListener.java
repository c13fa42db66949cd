/*
 * Reports delivery of the emergency SMS using the sender's context. RESULT_OK logs the ID and
 * shows a short "OTP delivered" toast. Any other status logs an error and shows both a centered
 * failure toast and a short toast.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class DeliveredListener implements DeliveredCallback {
    final EmergencySmsSender parent;
    DeliveredListener(EmergencySmsSender parent){
        this.parent=parent;
    }
    @Override
    public void onResult(int listenerID, int status) {
        if (status == Activity.RESULT_OK) {
            AppLog.logInfo("on delivered listenerID: " + listenerID);
            // Exceptions from showing the toast are swallowed, so a toast failure does not escape
            // the callback.
            try {
                Toast.makeText(parent.context, "OTP delivered", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        } else {
            AppLog.logError("onDeliverSMS failed");
            ToastUtils.showCenterToast(parent.context, "SMS delivery failed");

            try {
                Toast.makeText(parent.context, "OTP delivered failed", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        }
    }
}
