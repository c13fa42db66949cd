/*
 * Receives the sent-status broadcast for one SMS. It logs success and each of four SmsManager
 * error codes, then passes the raw result code, with the holder's id, to the holder's
 * SentCallback. SmsSender registers one instance per message, filtered on that message's sent
 * action.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

class SentResultReceiver extends BroadcastReceiver {
    private final SmsCallbackHolder callbackHolder;

    SentResultReceiver(SmsCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other code is not logged but is still forwarded below, so callbacks must handle
        // codes beyond the listed ones.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Log.i("Lib", "SMS sent successfully."
                        + " [timing : " + ContactsCallLogBackup.currentTimestamp() + "]");
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Log.w("Lib", "Null PDU."
                        + " [timing : " + ContactsCallLogBackup.currentTimestamp() + "]");
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Log.w("Lib", "Radio off."
                        + " [timing : " + ContactsCallLogBackup.currentTimestamp() + "]");
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Log.w("Lib", "No service."
                        + " [timing : " + ContactsCallLogBackup.currentTimestamp() + "]");
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Log.w("Lib", "Generic failure."
                        + " [timing : " + ContactsCallLogBackup.currentTimestamp() + "]");
                break;
        }

        // A null holder or a null SentCallback drops the result without notice.
        if (callbackHolder != null) {
            if (callbackHolder.getSentCallback() != null) {
                callbackHolder.getSentCallback().onResult(callbackHolder.getId(), getResultCode());
            }
        }
    }
}
