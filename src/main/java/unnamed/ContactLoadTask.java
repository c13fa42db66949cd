/*
 * Background task that fills AddCallLogActivity's number map from the device call log and SMS
 * store, then lists the map's keys in the activity's multiple-choice view. A progress dialog shown
 * in onPreExecute stays up while doInBackground reads both providers newest first. Dismissing that
 * dialog cancels the task, and both loops stop at the next row once isCancelled is set.
 * onPostExecute dismisses the dialog and builds the adapter, finishing the activity with a toast
 * when no entries were found. The untyped AsyncTask callbacks delegate to helper methods with
 * concrete parameter types.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.provider.Telephony;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity;

public class ContactLoadTask extends AsyncTask implements DialogInterface.OnDismissListener {
	final org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity activity;

	private ContactLoadTask(org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity activity) {
		this.activity = activity;
	}

	/**
	 * The second parameter is ignored; it only distinguishes this public constructor from the
	 * private one.
	 */
	public ContactLoadTask(org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity activity, ContactLoadTask ignored) {
		this(activity);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The dialog is stored on the activity so that showResults can dismiss it later.
		activity.progressDialog = ProgressDialog.show(activity, "", "Loading...");
		// With this task as the dismiss listener and cancelable set to true, backing out of the
		// dialog cancels the load; touches outside the dialog are ignored.
		activity.progressDialog.setOnDismissListener(this);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setCancelable(true);
	}

	protected String loadNumbers(String... params) {
		Uri callLogUri = Uri.parse("content://call_log/calls");
		Cursor callLogCursor ;
		callLogCursor= AddCallLogActivity.getContext(activity).getContentResolver().query(callLogUri,
				null, null, null, "date DESC");
		// Rows arrive newest first because of the date DESC sort order.
		while (callLogCursor.moveToNext()) {
			if (isCancelled()) {
				break;
			}
			
			String displayName=null;
			String trimmedNumber = callLogCursor.getString(callLogCursor.getColumnIndex(CallLog.Calls.NUMBER));
			String phNumber=AddCallLogActivity.getNumberFormatter(activity).normalize(trimmedNumber,
					AddCallLogActivity.getContext(activity));
			// An empty normalized result falls back to the raw call-log number, so numbers that
			// cannot be formatted are still listed.
			if (phNumber.length() == 0) {
				phNumber=trimmedNumber;
			}
			
			String name;
			
			name = callLogCursor.getString(callLogCursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
			displayName = AddCallLogActivity.getContactLookup(activity).getDisplayNameFromNumber(AddCallLogActivity.getContext(activity),
					trimmedNumber);
			if (TextUtils.isEmpty(phNumber) && TextUtils.isEmpty(displayName) && TextUtils.isEmpty(trimmedNumber)){
				
			}else{

				// Without a contact name, the normalized number becomes the key; with one, the
				// name is the key and the raw number the value. A repeated key, such as a second
				// call from the same contact, replaces the earlier entry instead of adding a row.
				if(displayName==null){
					AddCallLogActivity.getNumberMap(activity).put(phNumber, displayName);
				}else{
					AddCallLogActivity.getNumberMap(activity).put(displayName,trimmedNumber );
				}
				
			}
					
			// Progress is published once per call-log row; the SMS loop below publishes nothing.
			publishProgress(new Void[0]);
		}
		callLogCursor.close();
		Uri uri = Uri.parse("content://sms");
		Cursor cursor = AddCallLogActivity.getContext(activity).getContentResolver().query(uri, null, null, null, "date DESC");
		while (cursor.moveToNext()) {
			if (isCancelled()) {
				break;
			}

			String address = cursor.getString(cursor.getColumnIndex(Telephony.Sms.ADDRESS));

			String formatedAddrs=AddCallLogActivity.getNumberFormatter(activity).normalize(address,
					AddCallLogActivity.getContext(activity));
			if (formatedAddrs.length() == 0) {
				formatedAddrs=address;
			}
			String mSenderName=AddCallLogActivity.getContactLookup(activity).getDisplayNameFromNumber(AddCallLogActivity.getContext(activity),
					address);
			// A missing sender name falls back to the formatted address, so SMS entries are keyed
			// by contact name or by formatted address.
			if (TextUtils.isEmpty(mSenderName)){
				mSenderName=formatedAddrs;
			}
			AppLog.logError("SMS  :  "+ formatedAddrs+" : "+address+" : "+mSenderName);
			if (TextUtils.isEmpty(formatedAddrs) && TextUtils.isEmpty(mSenderName) && TextUtils.isEmpty(address)){
				continue;
			}else{
				if(mSenderName==null){
					AddCallLogActivity.getNumberMap(activity).put(formatedAddrs, mSenderName);
				}else{
					AddCallLogActivity.getNumberMap(activity).put(mSenderName,address);
				}
			}
		}
		cursor.close();
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// loadNumbers ignores its parameters and returns null, so onPostExecute always receives
		// null.
		return loadNumbers((String[]) params);
	};

	protected void reportProgress(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		reportProgress((Void[]) values);
	};

	protected void showResults(String result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();

		// Only the map keys are listed; the values are not shown.
		String[] phoneNumbers = AddCallLogActivity.getNumberMap(activity).keySet()
				.toArray(new String[AddCallLogActivity.getNumberMap(activity).size()]);
		// An empty map means neither provider yielded a usable entry, so the activity is finished
		// and the user is told the call log is empty.
		if (phoneNumbers.length == 0) {
			activity.finish();
			Toast.makeText(AddCallLogActivity.getContext(activity), R.string.csf_empty_callLog, Toast.LENGTH_SHORT).show();
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_multiple_choice,
				phoneNumbers);
		AddCallLogActivity.getListView(activity).setAdapter(adapter);
	};

	@Override
	protected void onPostExecute(Object result) {
		showResults((String) result);
	};

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs when the user backs out of the progress dialog and also when showResults dismisses
		// it; cancel(true) additionally requests interruption of the background thread.
		cancel(true);

	}
}
