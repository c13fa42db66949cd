/*
 * Logs the delivery report for messages sent by sendSms, reading the result code on the
 * SMS_DELIVERED_ACTION broadcast; codes other than OK and CANCELED are ignored without logging.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class SmsDeliveredReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (getResultCode()){
            case Activity.RESULT_OK:
                Log.i("MiscUtil", "SMS delivered");
                break;

            case Activity.RESULT_CANCELED:
                Log.w("MiscUtil", "SMS not delivered");
                break;
        }

    }
}
