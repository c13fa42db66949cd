/*
 * Shows the SMS messages blocked from one phone number, passed in the "number" extra, as a list,
 * and lets the user move them back. loadMessages asks a CsfManager for that number's "InSMS"
 * blocked log as one string, splits it on "_myEOF" and hands the pieces to a SmsMessageAdapter. It
 * runs from onCreate, again from every onResume, and from the static reload. Tapping a row or the
 * moveToInbox menu item opens a confirmation dialog whose button listeners receive this screen;
 * static accessors give outside code the number, store, context and log tag. When the log comes
 * back empty, the screen opens CSFMainActivity instead of showing a list.
 */
package org.lanrano.mkavach.ui.csfNewUI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.settings.MKavachAboutActivity;

import unnamed.AppConfig;
import unnamed.ClearBlockedSmsConfirmListener;
import unnamed.ClearBlockedSmsCancelListener;
import unnamed.MoveBlockedSmsListener;
import unnamed.DismissBlockedSmsListener;
import unnamed.DialogBuilderFactory;
import unnamed.PrefsHelper;
import unnamed.CsfManager;
import unnamed.SmsMessageAdapter;

public class ViewBlockedSMS extends Activity implements
		AdapterView.OnItemClickListener {

	private String phoneNumber = "";
	private final CsfManager smsStore = new CsfManager();
	private String data;
	private String[] datatokens = null;
	private Context appContext = null;
	private ListView msgView = null;
	TextView content;
	TextView contentcall;
	/**
	 * The log tag is the runtime class name, so a subclass would log under its own name.
	 */
	private final String logTag = getClass().getName();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csf_viewblockedsms);
		// getActionBar exists only from API level 11, so the Up arrow is enabled only above level
		// 10.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
			getActionBar().setDisplayHomeAsUpEnabled(true);

		this.appContext = getApplicationContext();
		this.msgView = (ListView) this.findViewById(R.id.msgView);
		this.msgView.setDividerHeight(0);
		content = new TextView(this);
		contentcall = new TextView(this);
		Log.d(logTag, "*********************************************" + 1);
		// Without extras the number stays empty, nothing is loaded and no click listener is set,
		// so the list stays blank.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Log.d(logTag, "*********************************************" + 2);
			this.phoneNumber = extras.getString("number");
			this.setTitle(this.phoneNumber);

			this.loadMessages();

			msgView.setOnItemClickListener(this);

		}

	}

	private void loadMessages() {

		/** get the SMS received from blocked numbers **/
		this.data = smsStore.getBlockedLogDetails(appContext, phoneNumber,
				"InSMS");

		/** check for an empty string ( no messages ) **/
		if (this.data.equalsIgnoreCase("")) {
			// An empty log means no blocked messages remain for this number, so CSFMainActivity is
			// opened on tab 1. CLEAR_TOP removes any activities above an existing CSFMainActivity
			// in the task, and SINGLE_TOP reuses it if it is already on top.
			Intent mIntent = new Intent();
			Class destinationClass = CSFMainActivity.class;
			mIntent.setClass(getApplicationContext(), destinationClass)
					.addFlags(
							Intent.FLAG_ACTIVITY_SINGLE_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
							AppConfig.selectedTabKey, AppConfig.typeInbox);
			startActivity(mIntent);

		} else { // delimiter
			/** tokenize the SMS(s) **/
			this.datatokens = this.data.split("_myEOF");
			Log.i(logTag, "datatokensLen : " + datatokens.length);

			/** add the messages to the view **/
			this.msgView.setAdapter(new SmsMessageAdapter(this,
					R.layout.csf_viewsmsadapter, this.datatokens));

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.csf_viewblockedsms, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every path returns true, so the framework treats any item, handled or not, as consumed.
		switch (item.getItemId()) {

		case android.R.id.home:
			Intent mIntent = new Intent(getApplicationContext(),
					MKavachActivity.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(mIntent);
			// Finishing here keeps this screen off the back stack after returning to
			// MKavachActivity.
			this.finish();
			break;
		case R.id.view_help:
			Log.d(logTag, "Pressed Help");
			/** invoke the about activity for help **/
			startActivity(new Intent(getApplicationContext(),
					MKavachAboutActivity.class).putExtra("filename",
					"viewsms.html"));
			break;
		case R.id.moveToInbox:

			Log.d(logTag, "Pressed Back to Inbox");
			// The dialog carries an inflated layout with a checkbox. The checkbox itself is handed
			// to the OK listener so its state can be read when the user confirms.
			AlertDialog.Builder dialog = DialogBuilderFactory.createBuilder(ViewBlockedSMS.this);
			dialog.setTitle(R.string.title_confirmation);
			dialog.setMessage(R.string.move_msg);
			View layout = View.inflate(ViewBlockedSMS.this,
					R.layout.csf_restoreconfirmation, null);
			CheckBox restoreChckBox = (CheckBox) layout
					.findViewById(R.id.checktest);
			// Neither Back nor a touch outside closes the dialog, so it ends only through OK or
			// Cancel.
			dialog.setCancelable(false);
			dialog.setView(layout);
			dialog.setPositiveButton(R.string.buttontext_ok,
					new ClearBlockedSmsConfirmListener(this, restoreChckBox));
			dialog.setNegativeButton(R.string.cancel,
					new ClearBlockedSmsCancelListener(this));
			AlertDialog msg = dialog.create();
			msg.setCanceledOnTouchOutside(false);
			msg.show();

			break;
		}

		return true;

	}

	@Override
	protected void onResume() {
		// onResume also follows onCreate, so the list is rebuilt each time the screen returns to
		// the foreground and reflects messages moved or cleared meanwhile.
		super.onResume();
		/** load the SMS(s) **/
		this.loadMessages();

	}

	@Override
	public void onBackPressed() {
		// Back runs the normal finish first, then stores true under "pending_notifiAuth" through
		// PrefsHelper.
		super.onBackPressed();
		PrefsHelper.putBoolean(getApplicationContext(),
				"pending_notifiAuth", true);
	}

	/**
	 * Static hook that lets code holding this screen rebuild the list. If the log has become
	 * empty, it switches to CSFMainActivity like any other load.
	 */
	public static void reload(ViewBlockedSMS screen) {

		screen.loadMessages();

	}

	/**
	 * implements AdapterView.OnItemClickListener method invoked when clicked on
	 * the list view managed by an adapter ( which show the messages of the
	 * conversation )
	 * 
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The tapped row's view, not its position, is given to the OK listener. The dialog can
		// only be closed through its buttons.
		AlertDialog.Builder dialog = DialogBuilderFactory.createBuilder(ViewBlockedSMS.this);
		dialog.setTitle(R.string.title_confirmation);
		dialog.setMessage(R.string.move_msg);
		dialog.setPositiveButton(R.string.buttontext_ok,
				new MoveBlockedSmsListener(this, view));

		dialog.setNegativeButton(R.string.cancel,
				new DismissBlockedSmsListener(this));
		AlertDialog msg = dialog.create();
		msg.setCanceledOnTouchOutside(false);
		msg.show();
	}

	/**
	 * return the phoneNumber
	 * 
	 * @return
	 */
	public static String getPhoneNumber(ViewBlockedSMS screen) {
		return screen.phoneNumber;
	}

	/**
	 * return the smsStore reference
	 * 
	 * @return
	 */
	public static CsfManager getSmsStore(ViewBlockedSMS screen) {
		return screen.smsStore;
	}

	/**
	 * return the appContext
	 * 
	 * @return
	 */
	public static Context getAppContext(ViewBlockedSMS screen) {
		return screen.appContext;
	}

	/**
	 * return the LOG TAG of this class
	 * 
	 * @return
	 */
	public static String getLogTag(ViewBlockedSMS screen) {
		return screen.logTag;
	}

}
