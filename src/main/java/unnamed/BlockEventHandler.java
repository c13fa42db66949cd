package unnamed;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.WindowManager.LayoutParams;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.CSFMainActivity;

public class BlockEventHandler {

	String tag = this.getClass().getSimpleName();
	Context context;
	CsfManager filterStore = new CsfManager();
	Long filterResultId;
	String callType = "";
	String number = "";
	String messageBody = "";
	private String displayLabel = "";
	String contactUriString = "";
	Long timestamp = (long) -1;
	/**
	 * Set by the button listeners from the filter insert result; the follow-up methods act only
	 * when it is true.
	 */
	boolean blocked = false;
	private String alertTitle = "";
	StatusListener callState = null;

	public BlockEventHandler(Context context, String callType, String logContent
			, Long time, String smsMessageBody) {
		this.context = context;
		this.callType = callType;
		this.number = logContent;
		this.timestamp = time;
		this.messageBody = smsMessageBody;
		// Any other type leaves alertTitle empty, so the dialog shows an empty title.
		if (this.callType.equalsIgnoreCase("InCall")) {
			alertTitle = "Incoming Call Blocked";
		} else if (this.callType.equalsIgnoreCase("OutCall")) {
			alertTitle = "Outgoing Call Blocked";
		} else if (this.callType.equalsIgnoreCase("InSMS")) {
			alertTitle = "Incoming SMS Blocked";
		}
	}

	public void showBlockDialog() {
		Log.e(tag, "context : " + context + "\ntitle : " + callType + "\nlogContent : "
				+ number + "\ntime: " + timestamp + "\nalertTitle: " + alertTitle + "\nmsgBODY: "
				+ messageBody);
		ContactsUtils contactsUtils = new ContactsUtils();
		String contactUri;
		// For a saved contact the label becomes "name : number" when a name is found, and the
		// contact's lookup URI is kept. Otherwise the label is the bare number and the URI is
		// AppConfig.nullMarker, which tells the listeners not to watch it.
		if (contactsUtils.contactExists(context, number)) {
			String tempname = contactsUtils.getDisplayNameFromNumber(context, number);
			Log.i(tag, "tempname (displayName for num.): " + tempname);
			if (tempname != null) {	
				displayLabel = tempname + " : " + number;
			}
			Uri contacturi = contactsUtils.getLookupUri(context, number);
			if (contacturi.toString().isEmpty()) {
				contactUri = "";
			} else {
		    	contactUri = contacturi.toString();
			}
		} else {
			displayLabel = number;
			contactUri = AppConfig.nullMarker;
		}
		contactUriString = contactUri;
		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context.getApplicationContext());
		builder.setTitle(alertTitle);
		builder.setMessage("Select filter action for number : " + displayLabel);
		builder.setPositiveButton("Skip this time"
				, new SkipClickListener2(this));
		builder.setNegativeButton("Add to Whitelist"
				, new WhiteListClickListener2(this));
		builder.setNeutralButton("Add to Blacklist"
				, new BlackListClickListener(this));
		AlertDialog dialog = builder.create();
		// The dialog is built on the application context rather than an activity, so it needs a
		// system-alert window type to be shown at all.
		dialog.getWindow().setType(LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	final void resolveBlockedCall() {
		Log.d(tag, "Status before calling back" + this.blocked);
		// An outgoing call is dialled again. For a code such as "*123#", each "#" becomes "%23",
		// because a raw "#" in a tel: URI would start a fragment.
		if (callType.equalsIgnoreCase("OutCall") && this.blocked) {
			Intent callPhoneIntent;
			Log.d(tag, "Calling back ... ");
			if (number.startsWith("*") && number.endsWith("#")) {
				number = number.replaceAll("#", "%23");
			}
			callPhoneIntent = new Intent(Intent.ACTION_CALL);
			callPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			callPhoneIntent.setData(Uri.parse("tel:" + number));
			context.startActivity(callPhoneIntent);
		}
		Log.d(tag, "Status before blcking back" + this.blocked);
		// An incoming SMS is written into the SMS content provider, joined to the existing
		// conversation when getThreadId returns non-zero.
		if (callType.equalsIgnoreCase("InSMS") && this.blocked) {
			Log.d(tag, "Inserting msg .....");
			ContentValues values = new ContentValues();
			values.put("address", number);
			values.put("body", messageBody);
			values.put("date", timestamp);
			int threadID;
			threadID = filterStore.getThreadId(context.getApplicationContext(), number);
			if (threadID != 0) {
				values.put("thread_id", threadID);
			}
			context.getApplicationContext().getContentResolver().insert(Uri.parse("content://sms/"), values);
		}
	}

	final void logAndNotifyBlock() {
		Intent notificationIntent;
		NotificationHelper notify = new NotificationHelper(context);
		// The log entry is saved whatever the blocked flag says; notifications follow only when
		// blocked is true.
		filterStore.saveBlockedLog(context
				, number
				, timestamp
				, messageBody
				, callType);
		Log.d(tag, "Staus before blocking oout call" + this.blocked);
		if ((callType.equalsIgnoreCase("OutCall")
				|| callType.equalsIgnoreCase("InCall")) && this.blocked) {
			notificationIntent = MiscUtils.buildNotificationIntent(context
					, CSFMainActivity.class
					, AppConfig.typeInbox);
			notify.showIntentNotification("CALL Blocked", "Login Mkavach to check "
					+ alertTitle, R.drawable.ic_spamsms, alertTitle, notificationIntent);
		}
		Log.d(tag, "Staus before blocking SMS" + this.blocked);
		if ((callType.equalsIgnoreCase("InSMS") && this.blocked)) {
			notificationIntent = MiscUtils.buildNotificationIntent(context
					, CSFMainActivity.class
					, AppConfig.typeInbox);
			notify.showIntentNotification("SMS Blocked", "Login Mkavach to check " 
					+ alertTitle, R.drawable.ic_spamsms, alertTitle, notificationIntent);
		}
	}
	
	protected void addToGraylist(Context context, String logContent) {
		PrefsHelper.putString(context, "graylist", "number", logContent);
	}
}
