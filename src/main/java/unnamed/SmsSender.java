package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * Sends an SMS and reports sent and delivery results through broadcast receivers made unique for
 * each call.
 */
public class SmsSender {
	public static final Uri SMS_URI = Uri.parse("content://sms/");

    public static void sendSms(Context context, String phoneNumber,	String message, boolean isMultipartMessage,
                               SmsCallbackHolder callbackHolder) {

        // The random id goes into the action names so that receivers from different sends do not
        // hear each other's broadcasts.
        int id = MiscUtils.randomPercent();
        String SENT = "SMS_SENT_ACTION_" + id;
        String DELIVERED = "SMS_DELIVERED_ACTION_" + id;

        //Create intents for returning the delivery status back to caller.
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(SENT), PendingIntent.FLAG_IMMUTABLE);
        // Every part of a multipart message shares these two PendingIntents, so the callbacks may
        // fire once per part.
        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);


        //Get singleton instance of the SmsManager class.
        SmsManager smsManager = SmsManager.getDefault();

        //SMS Sending happens here.
        if (isMultipartMessage) {
            //Split the message into parts that fit a single text.
            ArrayList<String> messageParts = smsManager.divideMessage(message);
            //Create list of pending intents for sent message.
            ArrayList<PendingIntent> sendPendingIntents = new ArrayList<PendingIntent>();
            //Create a list of pending intents for delivery status of each sent sms part.
            ArrayList<PendingIntent> deliverPendingIntents = new ArrayList<PendingIntent>();

            //For each part of the message, add a sent and a delivery intent.
            for (int index = 0; index < messageParts.size(); index++) {
                //Add the intent for broadcasting the send message status.
                sendPendingIntents.add(sentPI);
                //Add the intent for broadcasting the delivery status of each part of the message.
                deliverPendingIntents.add(deliveredPI);
            }

            //Sending the multipart message.
            smsManager.sendMultipartTextMessage(phoneNumber, null,
                    messageParts, sendPendingIntents, deliverPendingIntents);
        } else {
            //Sending a single part text message.
            smsManager.sendTextMessage(phoneNumber, null, message, sentPI,deliveredPI);
        }

        //SMS Sending ends here.

        //Register the SMS sent and delivery status receivers.
        try {
            // Receivers are registered after sending and never unregistered here, so each call
            // leaves two more registered on the application context.
            SentResultReceiver sentResultReceiver = new SentResultReceiver(callbackHolder);
            context.getApplicationContext().registerReceiver(sentResultReceiver, 
                    new IntentFilter(SENT));
            
            DeliveryResultReceiver deliveryResultReceiver = new DeliveryResultReceiver(callbackHolder);
            context.getApplicationContext().registerReceiver(deliveryResultReceiver, 
            		new IntentFilter(DELIVERED));
        } catch (Exception e) {
            System.out.println("Unable to register broadcast receivers for sent/deliver SMS.");
            e.printStackTrace();
        }
    }
}
