/*
 * Receives the delivery-report broadcast for one SMS and logs whether the message arrived. It then
 * passes the raw result code, together with the holder's id, to the holder's DeliveredCallback.
 * SmsSender registers one instance per message, filtered on that message's delivery action.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DeliveryResultReceiver extends BroadcastReceiver {
    private final SmsCallbackHolder callbackHolder;

    DeliveryResultReceiver(SmsCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Result codes other than OK and CANCELED are not logged, but they still reach the
        // callback below.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                // This means SMS delivery was successfull end-to-end.
                Log.i("Lib", "SMS delivered successfully."
                        + " [timing : " + ContactsCallLogBackup.currentTimestamp() + "]");
                break;
            case Activity.RESULT_CANCELED:
                // This means the message wasn't delivered end-to-end.
                Log.w("Lib", "SMS not delivered."
                        + " [timing : " + ContactsCallLogBackup.currentTimestamp() + "]");
                break;
        }

        // Either the holder or its callback may be null, and in both cases the result is dropped
        // without notice.
        if (callbackHolder != null) {
            if (callbackHolder.getDeliveredCallback() != null) {
                callbackHolder.getDeliveredCallback().onResult(callbackHolder.getId(), getResultCode());
            }
        }
    }
}
