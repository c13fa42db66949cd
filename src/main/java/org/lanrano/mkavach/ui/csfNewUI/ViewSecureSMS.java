/*
 * Lists the secure SMS messages stored for one phone number, passed in the "number" extra, and
 * lets the user move them one at a time or several at once. loadMessages fetches the number's
 * messages from a CsfManager as one string split on "_myEOF", wraps them in a SmsMessageAdapter
 * kept in messageAdapter, and puts the list into modal multiple choice driven by a
 * SmsMultiChoiceListener. It runs from onCreate, every onResume and the static reload. When no
 * messages remain, it opens CSFMainActivity on the tab named by AppConfig.typeOutbox instead.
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
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.SmsMultiChoiceListener;
import unnamed.MoveMessageDialogListener;
import unnamed.CancelDialogListener2;
import unnamed.DialogBuilderFactory;
import unnamed.CsfManager;
import unnamed.SmsMessageAdapter;

public class ViewSecureSMS extends Activity implements
		AdapterView.OnItemClickListener {

	private String phoneNumber = "";
	private final CsfManager smsStore = new CsfManager();
	private String data;
	private String[] datatokens = null;
	private Context appContext = null;
	private ListView msgView = null;
	/**
	 * Public and replaced on every load, so holders of this screen see the adapter for the current
	 * data.
	 */
	public SmsMessageAdapter messageAdapter;
	/**
	 * Null when no contextual action bar is active; onPause ends it when set.
	 */
	public ActionMode actionMode = null;
	private final String logTag = getClass().getName();

	/**
	 * Handling for multiple selection messages
	 */
	AbsListView.MultiChoiceModeListener multiChoice = new SmsMultiChoiceListener(
			this);

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home is handled here and reported as consumed; any other item goes to the Activity
		// default.
		boolean result = false;

		switch (item.getItemId()) {

		case android.R.id.home:
			Intent mIntent = new Intent(getApplicationContext(),
					MKavachActivity.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(mIntent);
			this.finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);

		}// end switch

		return result;

	}// end public boolean onOptionsItemSelected(MenuItem item)

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the blocked SMS layout, which provides the msgView list.
		setContentView(R.layout.csf_viewblockedsms);
		// The action bar exists only from API level 11, hence the check before enabling the Up
		// arrow.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
			getActionBar().setDisplayHomeAsUpEnabled(true);

		this.appContext = getApplicationContext();

		this.msgView = (ListView) this.findViewById(R.id.msgView);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			this.phoneNumber = extras.getString("number");
			this.setTitle(this.phoneNumber);

			this.loadMessages();

			msgView.setOnItemClickListener(this);

		}

	}

	public static void reload(ViewSecureSMS screen) {

		screen.loadMessages();

	}

	private void loadMessages() {

		/** get the secure SMS(s) of this number **/
		this.data = smsStore.getSecureSmsDetails(appContext, phoneNumber);

		Log.i(logTag, "DATA ____________________________: loaded");
		/** check for an empty string ( no messages ) **/
		if (this.data.equalsIgnoreCase("")) {

			// An empty string means this number has no secure messages left, so the screen
			// switches to CSFMainActivity with the outbox tab selected.
			Intent mIntent = new Intent();
			Class destinationClass = CSFMainActivity.class;
			mIntent.setClass(getApplicationContext(), destinationClass)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putExtra(AppConfig.selectedTabKey, AppConfig.typeOutbox);
			startActivity(mIntent);

		} else { // delimiter

			// Each piece between "_myEOF" markers becomes one row, and trailing empty pieces are
			// dropped, so "a_myEOFb_myEOF" gives two rows.
			this.datatokens = this.data.split("_myEOF");
			messageAdapter = new SmsMessageAdapter(this,
					R.layout.csf_viewsmsadapter, this.datatokens);
			this.msgView.setAdapter(messageAdapter);
			// A long press starts modal multi-selection, in which multiChoice receives the
			// checked-state changes and the action bar callbacks.
			this.msgView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			this.msgView.setMultiChoiceModeListener(multiChoice);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		/** load the SMS(s) **/
		this.loadMessages();

	}

	@Override
	public void onPause() {

		// Closing the contextual action bar before pausing keeps a selection mode from outliving
		// the visible screen.
		if (actionMode != null)
			actionMode.finish();

		super.onPause();

	}

	/**
	 * implements AdapterView.OnItemClickListener method invoked when clicked on
	 * the list view managed by an adapter ( which show the messages of the
	 * conversation )
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Single taps still move one message: the tapped row's view goes to the OK listener, and
		// the dialog only closes through its buttons.
		AlertDialog.Builder dialog = DialogBuilderFactory.createBuilder(this);
		dialog.setTitle(R.string.title_confirmation);
		dialog.setMessage(R.string.move_msg);
		dialog.setPositiveButton(R.string.buttontext_ok,
				new MoveMessageDialogListener(this, view));
		dialog.setNegativeButton(R.string.cancel,
				new CancelDialogListener2(this));
		AlertDialog msg = dialog.create();
		msg.setCanceledOnTouchOutside(false);
		msg.show();

	}

	/**
	 * return the phoneNumber
	 * 
	 * @return
	 */
	public static String getPhoneNumber(ViewSecureSMS screen) {
		return screen.phoneNumber;
	}

	/**
	 * return the smsStore reference
	 * 
	 * @return
	 */
	public static CsfManager getSmsStore(ViewSecureSMS screen) {
		return screen.smsStore;
	}

	/**
	 * return the appContext
	 * 
	 * @return
	 */
	public static Context getAppContext(ViewSecureSMS screen) {
		return screen.appContext;
	}

	/**
	 * return the msgView
	 * 
	 * @return
	 */
	public static ListView getMsgListView(ViewSecureSMS screen) {
		return screen.msgView;
	}

	/**
	 * return the LOG TAG of this class
	 * 
	 * @return
	 */
	public static String getLogTag(ViewSecureSMS screen) {
		return screen.logTag;
	}

}
