/*
 * Counts SMS send attempts against a limit held in static fields of BlockSmsListner and replies
 * with an "SMS_Resolver" broadcast whose value1 extra tells whether sending is blocked. When
 * limitActive is 1, it clears that flag and replies without counting. Otherwise it increments
 * messageCount, sends "false" while the count is below smsLimit and "true" from then on, and shows
 * a toast.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.lanrano.mkavach.ui.settings.BlockSmsListner;

public class SMSLimitReciever extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.d("In OnReceive smsLimit","Be happy");
		Log.d("value received","received_number :"+intent.getStringExtra("value") );
		if(BlockSmsListner.limitActive==1){
			BlockSmsListner.limitActive=0;
			Intent intent1=new Intent("SMS_Resolver");
			intent1.putExtra("value1", "flase");
			context.sendBroadcast(intent1);
			
		}else{
				// Increments the count by exactly one.
				BlockSmsListner.messageCount=++BlockSmsListner.messageCount;
				Log.d("In On recc"," count value : "+BlockSmsListner.messageCount+" LIMIT  VAL: "+BlockSmsListner.smsLimit);
				Intent intent1=new Intent("SMS_Resolver");
				
				// With smsLimit 3, counts 1 and 2 give "false"; count 3 gives "true" with the
				// "allowed" toast; count 4 and later give "true" with the "Blocked" toast.
				if(BlockSmsListner.smsLimit-1>= BlockSmsListner.messageCount){
					intent1.putExtra("value1", "false");
					Toast.makeText(context, "Sms Sending is allowed", Toast.LENGTH_LONG)
					.show();
				}else{
					intent1.putExtra("value1", "true");
					
					if((BlockSmsListner.smsLimit==BlockSmsListner.messageCount)){
							Toast.makeText(context, "Sms Sending is allowed", Toast.LENGTH_LONG)
									.show();
						}else{
							Toast.makeText(context, "Sms Sending is Blocked", Toast.LENGTH_LONG)
									.show();
						
						}
					}
			    
					context.sendBroadcast(intent1);
			
			
			}	
		}
}
