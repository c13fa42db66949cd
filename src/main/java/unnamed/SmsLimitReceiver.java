/*
 * Reloads the SMS limit from preferences on each broadcast and replies with an "SMS_Resolver"
 * broadcast whose extra says whether sending is blocked. When the shared active flag is 1, the
 * flag is cleared and the reply is sent without counting. Otherwise the shared message count rises
 * by one and is compared with the limit.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.lanrano.mkavach.ui.settings.BlockSmsListner;

public class SmsLimitReceiver extends BroadcastReceiver {

	final BlockSmsListner	listener;

	public SmsLimitReceiver(BlockSmsListner blockSmsListener)
	{
		super();
		listener = blockSmsListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		BlockSmsListner.smsLimit = PrefsHelper.getInt(context, "SMS_LIMIT", "SMS_LIMIT", 0);
		
		if (BlockSmsListner.limitActive == 1)
		{
			BlockSmsListner.limitActive = 0;

			Intent i = new Intent("SMS_Resolver");
			i.putExtra("value1", "flase");
			listener.getApplicationContext().sendBroadcast(i);
		}
		else
		{
			BlockSmsListner.messageCount++;
			
			Intent i = new Intent("SMS_Resolver");
			
			// With a limit of 3, counts 1 and 2 allow sending. Count 3 marks the extra as blocked
			// but still shows the allowed toast, and counts of 4 or more show blocked. With the
			// default limit of 0, the first message is already blocked.
			if (BlockSmsListner.smsLimit - 1 >= BlockSmsListner.messageCount)
			{
				i.putExtra("value1", "false");
				Toast.makeText(listener.getApplicationContext(), "Sms Sending is allowed", Toast.LENGTH_LONG).show();
			}
			else
			{
				i.putExtra("value1", "true");
				
				if (BlockSmsListner.smsLimit == BlockSmsListner.messageCount)
					Toast.makeText(listener.getApplicationContext(), "Sms Sending is allowed",
							Toast.LENGTH_LONG).show();
				else
					Toast.makeText(listener.getApplicationContext(), "Sms Sending is Blocked",
							Toast.LENGTH_LONG).show();
			}

			listener.getApplicationContext().sendBroadcast(i);
		}

	}

}
