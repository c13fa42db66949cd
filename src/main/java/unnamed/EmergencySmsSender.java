/*
 * Sends one message by SMS to every non-null entry of the lock screen's emergency contact list.
 * Each send gets a SmsCallbackHolder with a value from MiscUtils.randomPercent() and the shared
 * sent and delivery listeners. Those listeners hold this object and use its context for their
 * toasts and preference writes. A null message sends nothing and is only logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.lanrano.mkavach.ui.at.LockScreenActivity;

public class EmergencySmsSender implements Runnable {
    final LockScreenActivity activity;
    SentCallback sentCallback;
    DeliveredCallback deliveryCallback;
    private String message;
    Context context;
    public EmergencySmsSender(LockScreenActivity activity,Context context,String message){
        this.activity=activity;
        sentCallback = new SentListener(this);
        deliveryCallback=new DeliveredListener(this);
        this.context=context;
        this.message=message;
    }

    @Override
    public void run() {
        if (message != null) {
            for (int i = 0; i < LockScreenActivity.getEno(activity).length; i++) {
                if (LockScreenActivity.getEno(activity)[i] != null) {
                    try {
                        Log.e("MYLOCKSCREEN", "sending multipart msg .. "+ " sendingTO: " + LockScreenActivity.getEno(activity)[i]);
                        SmsSender.sendSms(context, LockScreenActivity.getEno(activity)[i], message, false, new SmsCallbackHolder(MiscUtils.randomPercent(), sentCallback, deliveryCallback));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            Log.e("cdac", "msg null on getCordinate");
        }
    }
}
