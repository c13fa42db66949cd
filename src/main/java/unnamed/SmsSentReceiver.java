/*
 * Logs the outcome of each SMS send that sendSms reports through the SMS_SENT_ACTION broadcast.
 * The result code comes with the PendingIntent send: OK logs at info level, the four listed
 * SmsManager errors log at warning level, and any other code is dropped without a log.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

class SmsSentReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (getResultCode()){
            case Activity.RESULT_OK:
                Log.i("MiscUtil", "sms sent");
                break;

            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Log.w("MiscUtil", "Generic failure");
                break;

            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Log.w("MiscUtil", "No service");
                break;

            case SmsManager.RESULT_ERROR_NULL_PDU:
                Log.w("MiscUtil", "Null PDU");
                break;

            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Log.w("MiscUtil", "Radio off");
                break;
        }
    }

}
