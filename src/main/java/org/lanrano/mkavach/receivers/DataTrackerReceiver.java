/*
 * Shows a long toast reading "broadcasted" for every broadcast it receives and does no other work.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class DataTrackerReceiver extends BroadcastReceiver{
	 
@Override
public void onReceive(Context context, Intent intent) {
	
	Toast.makeText(context, "broadcasted", Toast.LENGTH_LONG).show();
	
}
}
