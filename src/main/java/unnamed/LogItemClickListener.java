/*
 * Handles a tap on the action list of NumberConformanceActvity for one number. The row text is
 * looked up in AppConfig.spamActionMap to choose ATW, ATB or STT. Each path reads and writes the
 * activity's number, call type and timing through its static accessors. ATW and ATB store the
 * number in whitelist or blacklist filters, record whether an earlier event time exists, run the
 * activity's finishing helper and watch the contact for changes. STT graylists and places an
 * outgoing call or writes an incoming SMS into the SMS provider, and may ask for authentication
 * again; each of the three handled actions ends by finishing the activity.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;
import org.lanrano.mkavach.ui.csfNewUI.NumberConformanceActvity;

public class LogItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The screen whose number, call type, body, time and helpers every branch reaches through
	 * NumberConformanceActvity's static accessors.
	 */
	final NumberConformanceActvity activity;

	public LogItemClickListener(NumberConformanceActvity numberConformanceActvity) {

		activity =numberConformanceActvity;

	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, long id) {

		// The key is the toString of the item from the clicked row's parent ListView; a key
		// missing from spamActionMap gives null, and switching on a null enum throws
		// NullPointerException.
		String listViewElement = ((ListView)view.getParent()).getItemAtPosition(position).toString();
		SpamActionType action = AppConfig.spamActionMap.get(listViewElement);

		String thisNumber = AppConfig.nullMarker;
		// The contact's lookup URI is read only when the number is in the contacts. Otherwise
		// thisNumber keeps nullMarker, and that value skips observer registration.
		if(NumberConformanceActvity.getContactResolver(activity).contactExists(activity.getApplicationContext(), NumberConformanceActvity.getNumber(activity)))
		{
			thisNumber = NumberConformanceActvity.getContactResolver(activity).getLookupUri(activity.getApplicationContext(), NumberConformanceActvity.getNumber(activity)).toString();
			if(thisNumber.isEmpty())
			{
				// Replaces an empty URI with a literal empty string, which is not nullMarker. The
				// observer step below still runs with it.
				thisNumber = "";
			}

		}
		switch(action)
		{

		case ATW:

			Log.d(NumberConformanceActvity.getLogTag(activity), "Case 0:Add to WhiiteList");
			// Any call type other than InCall or OutCall, such as InSMS, is treated as a message
			// and goes only to the incoming SMS filter.
			if(!NumberConformanceActvity.getCallType(activity).equalsIgnoreCase("InCall") && !NumberConformanceActvity.getCallType(activity).equalsIgnoreCase("OutCall")){

				NumberConformanceActvity.getBlockLogger(activity).addMobileFilter(
						activity.getApplicationContext(),
						NumberConformanceActvity.getNumber(activity),
						"INCOMING_SMS_FILTER",
						"WhiteList",
						thisNumber);

				// A last event time of 0 marks the action as not confirmed; any other value
				// confirms it.
				if(NumberConformanceActvity.getLastEventTime(activity) == 0){

					NumberConformanceActvity.setActionConfirmed(activity,false);
				}
				else {
					NumberConformanceActvity.setActionConfirmed(activity,true);
				}

				NumberConformanceActvity.handleCallbackAndFinish(activity);
			}
			else {

				// Call types are listed on both the "Call Filter" and "OUTGOING_CALL_FILTER"
				// lists, in that order.
				NumberConformanceActvity.getBlockLogger(activity).addMobileFilter(
						activity.getApplicationContext(),
						NumberConformanceActvity.getNumber(activity),
						"Call Filter",
						"WhiteList",
						thisNumber);

				NumberConformanceActvity.getBlockLogger(activity).addMobileFilter(
						activity.getApplicationContext(),
						NumberConformanceActvity.getNumber(activity),
						"OUTGOING_CALL_FILTER",
						"WhiteList",
						thisNumber);
				if(NumberConformanceActvity.getLastEventTime(activity) == 0){
					NumberConformanceActvity.setActionConfirmed(activity,false);
				}
				else {
					NumberConformanceActvity.setActionConfirmed(activity,true);
				}
				NumberConformanceActvity.handleCallbackAndFinish(activity);
			}
			// The observer watches the contact's lookup URI and its descendants, so later edits to
			// that contact reach ContactChangeObserver.
			if(!thisNumber.equalsIgnoreCase(AppConfig.nullMarker)){

				activity.getContentResolver().registerContentObserver(Uri.parse(thisNumber), 
						true, new ContactChangeObserver(activity.getApplicationContext(), Uri.parse(thisNumber)));


			}
			// finish() also runs after handleCallbackAndFinish.
			activity.finish();
			break;

		// Same steps as ATW, but with BlackList entries and blockAndFinish in place of
		// handleCallbackAndFinish.
		case ATB:

			if(!NumberConformanceActvity.getCallType(activity).equalsIgnoreCase("InCall") && !NumberConformanceActvity.getCallType(activity).equalsIgnoreCase("OutCall")){

				NumberConformanceActvity.getBlockLogger(activity).addMobileFilter(
						activity.getApplicationContext(),
						NumberConformanceActvity.getNumber(activity), 
						"INCOMING_SMS_FILTER", 
						"BlackList",
						thisNumber);
				if(NumberConformanceActvity.getLastEventTime(activity) == 0){
					NumberConformanceActvity.setActionConfirmed(activity,false);
				}
				else {
					NumberConformanceActvity.setActionConfirmed(activity,true);
				}
				NumberConformanceActvity.blockAndFinish(activity);
			}
			else {


				NumberConformanceActvity.getBlockLogger(activity).addMobileFilter(
						activity.getApplicationContext(),
						NumberConformanceActvity.getNumber(activity),
						"Call Filter", 
						"BlackList",
						thisNumber);

				NumberConformanceActvity.getBlockLogger(activity).addMobileFilter(
						activity.getApplicationContext(),
						NumberConformanceActvity.getNumber(activity),
						"OUTGOING_CALL_FILTER", 
						"BlackList",
						thisNumber);
				if(NumberConformanceActvity.getLastEventTime(activity) == 0){
					NumberConformanceActvity.setActionConfirmed(activity,false);
				}
				else {

					NumberConformanceActvity.setActionConfirmed(activity,true);
				}
				NumberConformanceActvity.blockAndFinish(activity);
			}
			if(!thisNumber.equalsIgnoreCase(AppConfig.nullMarker)){
				activity.getContentResolver().registerContentObserver(Uri.parse(thisNumber), 
						true, new ContactChangeObserver(activity.getApplicationContext(), Uri.parse(thisNumber)));


			}
			activity.finish();
			break;

		case STT:

			Log.d(NumberConformanceActvity.getLogTag(activity), "Case 2");

			// Allow the call from here and add the number to the gray list
			if(NumberConformanceActvity.getCallType(activity).equalsIgnoreCase("OutCall")){

				activity.addToGraylist(activity.getApplicationContext(),
						NumberConformanceActvity.getNumber(activity));
				// A # in a tel: URI would start the fragment and drop from the number, so "*123#"
				// is dialed as "tel:*123%23"; the encoded value is also stored back with
				// setNumber.
				if(NumberConformanceActvity.getNumber(activity).startsWith("*")&&NumberConformanceActvity.getNumber(activity).endsWith("#")){


					NumberConformanceActvity.setNumber( activity,NumberConformanceActvity.getNumber(activity).replaceAll("#", "%23"));
					activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+NumberConformanceActvity.getNumber(activity))));
				}
				else {


					// Other numbers are dialed with ACTION_CALL and the extra skip set to true;
					// the encoded branch above does not add that extra.
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:"+NumberConformanceActvity.getNumber(activity)));		
					intent.putExtra("skip", true);
					activity.startActivity(intent);

				}
			}
			// An incoming SMS is written into the SMS provider with its address, body and date.
			if(NumberConformanceActvity.getCallType(activity).equalsIgnoreCase("InSMS")){

				ContentValues values = new ContentValues();
				values.put("address", NumberConformanceActvity.getNumber(activity));
				values.put("body", NumberConformanceActvity.getBody(activity));
				values.put("date", NumberConformanceActvity.getTime(activity));
				int thread_id = NumberConformanceActvity.getBlockLogger(activity).getThreadId(activity.getApplicationContext(), NumberConformanceActvity.getNumber(activity));


				// thread_id is added only when getThreadId returns non-zero; otherwise the row is
				// inserted without it.
				if(thread_id != 0){

					values.put("thread_id", thread_id);
				}
				activity.getApplicationContext().getContentResolver().insert(Uri.parse("content://sms/"), values);
			}

			// Re-authentication starts only when the activity reports it was minimized and the
			// cached value equals "true" ignoring case; the flags open it in a fresh task kept out
			// of history and recents.
			String cacheCheck = new PasswordCacheManager().getUniqueDetail(activity, AppConfig.cacheCheckKey);
			if(NumberConformanceActvity.isMinimized(activity) && cacheCheck.equalsIgnoreCase("true")){

				Intent i = new Intent(activity, AuthenticationLActivity.class);
				i.putExtra("JUST_AUTH_NO_REDIRECT", true);
				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(i);

			}
			activity.finish();

			break;


		default :
			// Any other action type only shows a toast and leaves the activity open.
			Toast.makeText(activity.getApplicationContext(), R.string.info_user, Toast.LENGTH_SHORT).show();
		}
	}
}
