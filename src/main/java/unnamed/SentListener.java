/*
 * Reports the sent status of the emergency SMS. On Activity.RESULT_OK it logs the listener ID,
 * shows an "OTP sent" toast and stores otpConfigSent as true in preferences. Any other status logs
 * an error and shows a failure toast.
 */
package unnamed;

import android.app.Activity;

class SentListener implements SentCallback {
    final EmergencySmsSender parent;
    SentListener(EmergencySmsSender parent){
        this.parent=parent;
    }
    @Override
    public void onResult(int listenerID, int status) {
        if (status == Activity.RESULT_OK) {
            AppLog.logInfo("on sent listenerID: " + listenerID);
            ToastUtils.showCenterLongToast(parent.context, "OTP sent");
            PrefsHelper.putBoolean(parent.context,"otpConfigSent",true);
        } else {
            AppLog.logError("onSentSMS failed");
            ToastUtils.showCenterLongToast(parent.context, "OTP send failed");
        }
    }
}
