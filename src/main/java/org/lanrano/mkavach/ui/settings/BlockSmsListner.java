/*
 * Lets the user enter an SMS limit and keeps the limit state in static fields, so the state
 * belongs to the class rather than to one instance. onCreate fills the input field from the saved
 * SMS_LIMIT value and attaches SmsLimitSaveClickListener to the button. setLimitAndSend stores a
 * new limit, resets the counter, sends one text and closes the screen. The password cache is
 * checked on resume and on every user interaction.
 */
package org.lanrano.mkavach.ui.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.lanrano.mkavach.R;

import unnamed.SmsLimitReceiver;
import unnamed.SmsLimitSaveClickListener;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;

public class BlockSmsListner extends Activity {

	/**
	 * Shared across instances, together with the two fields below: the limit, the number of
	 * messages counted against it, and 1 once a limit is active.
	 */
	public static int smsLimit;
	public static int messageCount=0;
	public static int limitActive=0;
	IntentFilter smsIntentFilter = new IntentFilter();
	EditText limitInput=null;
	public EditText limitField=null;
	Intent pendingIntent=null;


	Context hostContext=this;

	BroadcastReceiver smsReceiver = new SmsLimitReceiver(this);

	@Override
	public void onUserInteraction() {
		PasswordCacheManager pcm = new PasswordCacheManager();
		pcm.checkPasswordCache(this); 
		super.onUserInteraction();
	}


	public void setLimitAndSend(final String limitString,Context context)
	{
		// Returns early on a single space, on "0", or on anything that parses to 0, such as "00".
		// A non-numeric string makes parseInt throw NumberFormatException.
		if((limitString.equalsIgnoreCase(" ") || limitString.equalsIgnoreCase("0"))||Integer.parseInt(limitString)==0 )
			return;

		smsLimit=Integer.parseInt(limitString);

		Toast.makeText(context, "Limit set to "+smsLimit, Toast.LENGTH_SHORT).show();
		messageCount=0;
		limitActive=1;

		// A send failure is printed and ignored; finish runs either way.
		SmsManager sm = SmsManager.getDefault();
		try
		{
			sm.sendTextMessage("5550100199", null, "Message", null, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		finish();

	}
	@Override
	public void onResume(){
		super.onResume();
		PasswordCacheManager pcm = new PasswordCacheManager();
		pcm.checkPasswordCache(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int sms_limit=PrefsHelper.getInt(this,"SMS_LIMIT","SMS_LIMIT",0);

		setContentView(R.layout.activity_block_sms_listner);
		smsIntentFilter.addAction("BroadcastSmsSending");
		limitField=(EditText)findViewById(R.id.limitvalue);
		Button btn=(Button)findViewById(R.id.limitbutton);
		// A stored 0 means no limit is set, so the field is left empty.
		if(sms_limit!=0)
		limitField.setText(Integer.toString(sms_limit));


		btn.setOnClickListener(new SmsLimitSaveClickListener(this));


	}






}
