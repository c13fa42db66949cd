/*
 * Shows a prompt for an intercepted call or SMS and carries out the user's choice. onCreate reads
 * the number, the event type ("InCall", "OutCall" or "InSMS"), time, body and minimized state from
 * the intent extras. It sets the header text and lists the keys of AppConfig.spamActionMap, whose
 * taps go to LogItemClickListener. The static accessors and the two static finishing methods let
 * helper classes read and set this state and close the screen. In both finishing paths the call
 * and SMS steps need actionConfirmed, and both paths may open the authentication screen before
 * finishing.
 */
package org.lanrano.mkavach.ui.csfNewUI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

import unnamed.AppConfig;
import unnamed.LogItemClickListener;
import unnamed.MiscUtils;
import unnamed.NotificationHelper;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;
import unnamed.CsfManager;
import unnamed.ContactsUtils;

@SuppressLint("NewApi")
public class NumberConformanceActvity extends Activity {

	private ListView optionsList;

	private CsfManager blockLogger = new CsfManager();

	/**
	 * Filled from the extras in onCreate; they stay empty or zero when the activity starts without
	 * extras.
	 */
	private String number = "", callType = "";
	private long time = 0;
	private String body = "";
	private String logTag = "NumberConformanceActivity";

	private long lastEventTime;
	/**
	 * Gates the call-back, SMS restore and notification steps; false by default and set from
	 * outside through setActionConfirmed.
	 */
	private boolean actionConfirmed;
	private NotificationHelper notifier;

	/**
	 * Set from the event type in onCreate and used as notification text in blockAndFinish; it
	 * stays empty for an unmatched type.
	 */
	private String filterReason = "";

	/**
	 * True when the extras report the app as minimized; together with the cached flag, it decides
	 * whether finishing opens the authentication screen.
	 */
	private boolean minimized = false;

	private ContactsUtils contactResolver = new ContactsUtils();

	// Static access for the helper classes of this screen
	public static CsfManager getBlockLogger(NumberConformanceActvity activity) {
		return activity.blockLogger;
	}

	public static void setNumber(NumberConformanceActvity activity, String number) {
		activity.number = number;
	}

	public static String getNumber(NumberConformanceActvity activity) {
		return activity.number;
	}

	public static String getCallType(NumberConformanceActvity activity) {
		return activity.callType;
	}

	public static long getTime(NumberConformanceActvity activity) {
		return activity.time;
	}

	public static void setLastEventTime(NumberConformanceActvity activity,
			long lastEventTime) {
		activity.lastEventTime = lastEventTime;
	}

	public static long getLastEventTime(NumberConformanceActvity activity) {
		return activity.lastEventTime;
	}

	public static String getBody(NumberConformanceActvity activity) {
		return activity.body;
	}

	public static String getLogTag(NumberConformanceActvity activity) {
		return activity.logTag;
	}

	public static boolean isMinimized(NumberConformanceActvity activity) {
		return activity.minimized;
	}

	public static ContactsUtils getContactResolver(NumberConformanceActvity activity) {
		return activity.contactResolver;
	}

	public static void setActionConfirmed(NumberConformanceActvity activity,
			boolean actionConfirmed) {
		activity.actionConfirmed = actionConfirmed;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.csf_numberconformance);

		Bundle extras = getIntent().getExtras();
		TextView tv = (TextView) findViewById(R.id.csf_title_text);
		TextView tv1 = (TextView) this.findViewById(R.id.tv);
		optionsList = (ListView) findViewById(R.id.options);
		optionsList.setDividerHeight(0);
		this.notifier = new NotificationHelper(getApplicationContext());
		
		if (extras != null) {
			number = extras.getString("number");
			callType = extras.getString("context");
			time = extras.getLong("time");
			body = extras.getString("body");
			minimized = extras.getBoolean("MINIMIZE_STATE");
			Log.e(logTag, "***** ncActvt **** isAppMinizedInBCKGRND : s  "
					+ minimized);
			// The second line shows "name\nnumber" for a saved contact with a display name and the
			// bare number for an unknown one. It is an empty string when the contact exists but no
			// name is found.
			boolean ifInConatctList = contactResolver.contactExists(
					getApplicationContext(), number);
			String tempname = "";
			if (ifInConatctList) {
				String displayName = contactResolver.getDisplayNameFromNumber(
						getApplicationContext(), number);
				Log.i(logTag, "tempname (displayName for num.): " + displayName);
				if (displayName != null) {
					tempname = displayName + "\n" + number;
				}
			} else {
				tempname = number;
			}

			// Each known type sets the header, the From/To line and filterReason; an unmatched
			// type leaves the layout's texts and an empty filterReason.
			if (callType.equalsIgnoreCase("InCall")) {
				tv.setText("Incoming Call ");
				tv1.setText("From :" + tempname);
				filterReason = "Incoming Call Filter";
			}
			if (callType.equalsIgnoreCase("OutCall")) {
				tv.setText("Outgoing Call ");
				tv1.setText("To :" + tempname);
				filterReason = "Outgoing Call Blocked";
			}
			if (callType.equalsIgnoreCase("InSMS")) {
				tv.setText("Incoming SMS ");
				tv1.setText("From :" + tempname);
				filterReason = "Incoming SMS Blocked";
			}
			setTitleColor(Color.BLACK);
			tv1.append("\n Select action for the number:");

			// Options are the map's keys, in the map's own iteration order.
			String[] options = AppConfig.spamActionMap.keySet().toArray(
					new String[AppConfig.spamActionMap.size()]);
			ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, options);
			optionsList.setAdapter(modeAdapter);
			optionsList.setOnItemClickListener(new LogItemClickListener(this));
		}
		// A touch outside does not close the prompt.
		this.setFinishOnTouchOutside(false);
	}

	public static void handleCallbackAndFinish(NumberConformanceActvity activity) {
		activity.handleCallbackAndFinish();
	}

	/**
	 * Action taken while finishing the activity after the selection of the
	 * logAction
	 */
	private void handleCallbackAndFinish() {
		Log.d(logTag, "Status before calling back" + actionConfirmed);
		// Re-dials a confirmed outgoing call with ACTION_CALL.
		if (this.callType.equalsIgnoreCase("OutCall")
				&& this.actionConfirmed) {
			Log.d(logTag, "Calling back ... ");
			// this is a dialler code Call
			if (this.number.startsWith("*") && this.number.endsWith("#")) {
				this.number = this.number.replaceAll("#", "%23");
			}
			Intent callIntent = new Intent(
					android.content.Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + this.number));
			this.startActivity(callIntent);
		}

		Log.d(logTag, "Status before blcking back" + actionConfirmed);
		// A confirmed incoming SMS is written to the SMS provider with its address, body and
		// original time; thread_id is added only when getThreadId returns nonzero.
		if (callType.equalsIgnoreCase("InSMS")
				&& this.actionConfirmed) {
			ContentValues values = new ContentValues();
			values.put("address", this.number);
			values.put("body", body);
			values.put("date", time);
			int id = blockLogger.getThreadId(getApplicationContext(), number);

			if (id != 0) {
				values.put("thread_id", id);
			}

			getApplicationContext().getContentResolver().insert(
					Uri.parse("content://sms/"), values);
		}

		PasswordCacheManager pcm = new PasswordCacheManager();
		String flag = pcm.getUniqueDetail(this, AppConfig.cacheCheckKey);
		// The login screen opens only when the app was minimized and the cached value under
		// AppConfig.cacheCheckKey is "true" in any letter case. The flags start it in a cleared
		// new task, kept out of history and recents.
		if (minimized && flag.equalsIgnoreCase("true")) {
			Intent loginIntent = new Intent(this, AuthenticationLActivity.class);
			loginIntent
					.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			loginIntent.putExtra("JUST_AUTH_NO_REDIRECT", true);
			this.startActivity(loginIntent);
		}
		this.finish();

	}

	public static void blockAndFinish(NumberConformanceActvity activity) {
		activity.blockAndFinish();
	}

	/**
	 * blocks the number in the activity and calls the finish
	 */
	private void blockAndFinish() {

		// The blocked event is logged first, whether or not the action was confirmed; the
		// notifications below need confirmation.
		blockLogger.saveBlockedLog(getApplicationContext(), number, time, body,
				callType);

		Log.d(logTag, "Staus before blocking oout call" + actionConfirmed);
		// Incoming and outgoing calls share one notification title; both notifications open
		// CSFMainActivity through an intent built with AppConfig.typeInbox.
		if ((callType.equalsIgnoreCase("OutCall") || callType
				.equalsIgnoreCase("InCall"))
				&& this.actionConfirmed) {

			this.notifier.showIntentNotification("CALL Blocked",
					"Login Mkavach to check " + this.filterReason,
					R.drawable.ic_spamsms, this.filterReason, MiscUtils
							.buildNotificationIntent(
									getApplicationContext(),
									CSFMainActivity.class,
									AppConfig.typeInbox));
		}
		Log.d(logTag, "Staus before blocking SMS" + actionConfirmed);
		if (callType.equalsIgnoreCase("InSMS")
				&& this.actionConfirmed) {

			this.notifier.showIntentNotification("SMS Blocked",
					"Login Mkavach to check " + this.filterReason,
					R.drawable.ic_spamsms, this.filterReason, MiscUtils
							.buildNotificationIntent(
									getApplicationContext(),
									CSFMainActivity.class,
									AppConfig.typeInbox));
		}

		PasswordCacheManager pcm = new PasswordCacheManager();
		String flag = pcm.getUniqueDetail(this, AppConfig.cacheCheckKey);
		if (minimized && flag.equalsIgnoreCase("true")) {
			Intent loginIntent = new Intent(this, AuthenticationLActivity.class);
			loginIntent
					.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			loginIntent.putExtra("JUST_AUTH_NO_REDIRECT", true);
			this.startActivity(loginIntent);
		}
		this.finish();
	}

	public void addToGraylist(Context context, String number) {
		PrefsHelper.putString(context, "graylist", "number", number);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Back is swallowed, so the prompt cannot be left with the Back key.
	 */
	@Override
	public void onBackPressed() {

	}

}
