/*
 * Shows the secure SMS number list and handles every way of adding a number to it. refreshList
 * loads the list from filterDb into listView. The options menu opens the secured numbers screen,
 * the add-number chooser or keyword setup, or toggles two filter flags that are kept both in
 * AppConfig and in filterDb. A number picked from contacts (onActivityResult) or typed in
 * (SaveSecureNumberListener) is normalized and checked against the INCOMING_SMS_FILTER and
 * OUTGOING_CALL_FILTER blacklists. It is then added to the SECURE_SMS_FILTER whitelist, and a
 * yes/no dialog follows whose listener classes keep a reference back to this fragment. Rows picked
 * in multi-choice mode are handled by BlockedCallsSelectionListener, which shares listView,
 * adapter and actionMode with this fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords;
import org.lanrano.mkavach.ui.csfNewUI.ViewSecureSMS;
import org.lanrano.mkavach.ui.csfNewUI.ViewSecuredNumbersActivity;

public class BlockedCallsFragment extends Fragment implements AdapterView.OnItemClickListener {
	protected static final String TAG = BlockedLogFragment.class.getSimpleName();
	private View rootView;
	ListView listView;
	/**
	 * Replaced on each refreshList call with whatever filterDb returns, which may be null; it is
	 * the backing list handed to adapter.
	 */
	private List numbers = new ArrayList<>();
	BlockedLogAdapter2 adapter;
	/**
	 * Shared with SaveSecureNumberListener, which calls normalize through owner, so both entry
	 * paths normalize numbers the same way.
	 */
	PhoneNumberMatcher phoneFormatter = new PhoneNumberMatcher();
	/**
	 * Set by BlockedCallsSelectionListener.onPrepareActionMode and read in onPause, so an open
	 * contextual bar can be closed when the fragment pauses.
	 */
	ActionMode actionMode = null;
	/**
	 * Set in onCreateView; the dialog listener classes read it as owner.context, so they must not
	 * run before the view is created.
	 */
	Context context;
	ContactsUtils contactReader = new ContactsUtils();
	/**
	 * One instance shared with all the listener classes through owner.filterDb, except where
	 * onOptionsItemSelected makes a fresh CsfManager.
	 */
	CsfManager filterDb = new CsfManager();
	
	private final int statusNone = 0;
	private final int statusSet  = 1;
	private final byte flagOn    = 2;
	private final byte flagOff   = 0;
	private final byte flagSet   = 1;
	private final byte flagUnset = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("SecureFrag","...............onCreateVIew.......................securefrag");
		// context must be assigned before refreshList below, because refreshList passes it to
		// filterDb and to the adapter.
		context = getActivity();
		View securedLogView = inflater.inflate(R.layout.csf_blockedcall,
				container, false);
		rootView = securedLogView;
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
		// fragment.
		this.setHasOptionsMenu(true);
		
		listView = (ListView) securedLogView
				.findViewById(R.id.log);
		
		// Runs after rootView and listView are assigned, since refreshList uses both to set the
		// adapter or the empty view.
		refreshList();
		listView.setOnItemClickListener(this);
		
		return securedLogView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.csf_sms_action, menu);
		 
		 // Index 0 of the stored settings drives the call filter item and index 1 the SMS filter
		 // item, the same indexes that onOptionsItemSelected passes to setFilterState.
		 boolean[] flags = filterDb.getFilterSettings(this.context.getApplicationContext());
		 AppConfig.isWiped = flags[0];
		 AppConfig.isDeviceLostFlag = flags[1];

		 // Relies on the third top-level item of csf_sms_action having a submenu whose first two
		 // items are the call and SMS filter checkboxes.
		 MenuItem callFilter = menu.getItem(2).getSubMenu().getItem(0);
		 MenuItem smsFilter  = menu.getItem(2).getSubMenu().getItem(1);

		 callFilter.setChecked(AppConfig.isWiped);
		 smsFilter.setChecked(AppConfig.isDeviceLostFlag);
		 // After the checkboxes are set from the stored values, filter state 0 is written back
		 // with its stored value each time the menu is created.
		 filterDb.setFilterState(this.context.getApplicationContext(), 0, AppConfig.isWiped);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_ss_view:
			// The list is read with a fresh CsfManager; the screen opens only if at least one
			// SECURE_SMS_FILTER whitelist number exists, otherwise a toast is shown.
			String[] secureNumbers = new CsfManager().getFilterNumbers(this.context,"WhiteList","SECURE_SMS_FILTER");
			if (secureNumbers != null && secureNumbers.length > 0) {
				startActivity(new Intent(context,ViewSecuredNumbersActivity.class));
			} else {
				Toast.makeText(context, R.string.emptysecuredlist,Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.action_ss_add:
			
			showAddNumberDialog(context);
			break;
			
		case R.id.action_settings_ss_callFilterFlag:
			 
			// The checkbox is flipped by hand because a checkable menu item does not toggle itself
			// on click; the new value goes into AppConfig and is then stored at index 0.
			if(item.isChecked()){
				item.setChecked(false);
				AppConfig.isWiped = false;
			}else{
				item.setChecked(true);
				AppConfig.isWiped = true;
			}
	    	 filterDb.setFilterState(context.getApplicationContext(), 0, AppConfig.isWiped);
			break;
			
		case R.id.action_settings_ss_smsFilterFlag:
			
			if(item.isChecked()){
				item.setChecked(false);
				AppConfig.isDeviceLostFlag = false;
			}else{
				item.setChecked(true);
				AppConfig.isDeviceLostFlag = true;
			}
	    	 filterDb.setFilterState(context.getApplicationContext(), 1, AppConfig.isDeviceLostFlag);
			
			break;
			
		case R.id.action_settings_ss_Filter_Keys :
			Intent intent1 = new Intent(context, ConfigureKeywords.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent1);
			break;
		default:
			break;
		}
		// Returns true for every id, including the default branch, so any item reaching this
		// fragment counts as handled.
		return true;
	}

	private void showAddNumberDialog(Context context) {
		// Labels come from the key set of contactMenuMap; AddNumberChoiceListener looks the chosen
		// label back up in the same map, so the order here doesn't matter.
		CharSequence[] choices = new CharSequence[AppConfig.contactMenuMap.keySet().size()];
		choices = AppConfig.contactMenuMap.keySet().toArray(choices);

		DialogInterface.OnClickListener clickListener = new AddNumberChoiceListener(this,choices,context);

		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(this.context);
		builder.setTitle(R.string.csf_AddNumber_title);
		builder.setItems(choices, clickListener);

		AlertDialog alertDialog = builder.create();
		// Only a tap on a choice closes the dialog, so its outcome is always decided by
		// AddNumberChoiceListener.
		alertDialog.setCanceledOnTouchOutside(false);		
		alertDialog.show();		
	}

	final void refreshList() {
		// A null result and an empty list lead to the same state: no adapter and
		// emptyView_callslog shown.
		numbers = filterDb.getSecureSmsList(this.context);
		
		if (numbers != null) {
			if (numbers.size() == 0) {
				listView.setAdapter(null);
				listView.setEmptyView(rootView.findViewById(R.id.emptyView_callslog));
			}else{
			// A new adapter is built on every refresh, so selections held by the old adapter are
			// dropped.
			adapter = new BlockedLogAdapter2(
					context,
					R.layout.csf_blockedlog_row,
					numbers);
			listView.setAdapter(adapter);

			// Use Multiple Choice Mode Listener in lints
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
				listView.setMultiChoiceModeListener(choiceListener);
			}
		
		} else {
			listView.setAdapter(null);
			listView.setEmptyView(rootView.findViewById(R.id.emptyView_callslog));
		}
	}

	// Reads the contact picked in the contacts picker and adds it to the
	// secure SMS whitelist
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A canceled picker only logs; nothing is stored and the list is not refreshed.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			// Request code 2 matches the contacts pick started by AddNumberChoiceListener.
			case 2:
				Uri result = data.getData();

				Log.d(TAG, "on activity Result ....");
				if (result != null) {

					// numbers[0] is read without a length check, so getNumberFromUri must return
					// at least one number for the picked URI.
					String[] numbers = ContactsUtils.getNumberFromUri(context,result);

					Log.i(TAG, "num len: " + numbers.length);
					Log.i(TAG, "Sending Number:\t" + numbers[0]);

					PhoneNumberMatcher phoneFormatter = new PhoneNumberMatcher();
					Log.d(TAG, "before " + numbers[0]);

					// An empty result from normalize marks the number as invalid and leads to the
					// toast below.
					String clean = phoneFormatter.normalize(numbers[0],
							context);
					if (clean.length() != 0) {

						// For contacts the picked content URI string is stored alongside the
						// number, while the typed path stores a contact label in the same slot.
						String whereUri = result.toString();
						// An SMS blacklist match stops everything; otherwise a calls blacklist
						// match only adds a confirmation step before the whitelist entry.
						int blackListCountSms = filterDb.countBlackListEntries(context,clean,whereUri, "INCOMING_SMS_FILTER");
						Log.d(TAG, "Check number presence :"+ blackListCountSms);
						if (blackListCountSms == 0) {

							int blackListCountCalls = filterDb.countBlackListEntries(context,clean,whereUri, "OUTGOING_CALL_FILTER");
							if (blackListCountCalls == 0) {
								long id = filterDb.addWhiteListEntry(this.context,clean,whereUri, "SECURE_SMS_FILTER");
								// An id of -1 means the insert failed, and then no follow-up
								// dialog is shown.
								if(id != -1){
									AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
									builder.setTitle(R.string.title_confirmation);
									builder.setMessage("Do you want to whiltelist this number for calls");
									
									DialogInterface.OnClickListener positiveButton = new ConfirmCallsAndSmsWhitelistListener(this,clean,whereUri);
									builder.setPositiveButton(R.string.yes,positiveButton);
			
									DialogInterface.OnClickListener negativeButton = new DeclineWhitelistListener(this);
									builder.setNegativeButton(R.string.no,negativeButton);

									AlertDialog alertDialog = builder.create();
									alertDialog.setCanceledOnTouchOutside(false);
									alertDialog.show();
								}

							} else {

								AlertDialog.Builder builder = new AlertDialog.Builder(context);
								builder.setTitle(R.string.title_confirmation);
								builder.setMessage("Number is blacklisted for calls. Do you wan to continue ?");

								DialogInterface.OnClickListener positiveButton = new ConfirmSecureSmsBlacklistListener(this,clean,whereUri);
								builder.setPositiveButton(R.string.yes,positiveButton);

								DialogInterface.OnClickListener negativeButton = new DeclineSecureSmsBlacklistListener(this);
								builder.setNegativeButton(R.string.no,negativeButton);

								AlertDialog alertDialog = builder.create();
								alertDialog.setCanceledOnTouchOutside(false);
								alertDialog.show();

							}
							// Registered whenever the number is not SMS-blacklisted, whatever the
							// dialogs or the insert later result in, and it also watches
							// descendant URIs of the picked contact.
							ContactChangeObserver contactObserver  = new ContactChangeObserver(context.getApplicationContext(), result); 
							context.getContentResolver().registerContentObserver(result, true, contactObserver);
							
						} else {
							Toast.makeText(context,"Number is already Blacklisted for SMS.",Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(context, numbers[0]+ "Invalid Number Format", Toast.LENGTH_SHORT).show();
					}
					// Runs right after the dialogs are shown and before either is answered, so an
					// entry added by a Yes button appears at the next refresh, such as onResume.
					refreshList();
				}
				break;
			default:
				break;
			}
		} else {
			Log.w(TAG, "Activity result not ok");
		}
	}

	final void showAddSecureNumberDialog(Context context) {

		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
		builder.setTitle(R.string.csf_inputNumber_title);
		View view = View.inflate(context, R.layout.csf_addsecurenumber_dialog, null);
		
		final EditText numberInput = (EditText) view.findViewById(R.id.editText_addsecureNumber);
		builder.setView(view);

		// Without a local number no dialog is shown at all; otherwise that number is only the
		// input's hint, not its text.
		String localNumber = phoneFormatter.getLocalNumber(context);
		if (localNumber == null) {
			Toast.makeText(context, "NO SIM Card", Toast.LENGTH_SHORT).show();
		} else {
			numberInput.setHint(localNumber);
			
			// The listener reads numberInput when Save is pressed, so it sees what the user typed.
			DialogInterface.OnClickListener positiveListener = new SaveSecureNumberListener(this,numberInput, context);

			builder.setPositiveButton(R.string.buttontext_save,positiveListener).setNegativeButton(R.string.cancel,new CancelDialogClickListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();

		}
	}

	/**
	 * Called after a typed number was added to the secure SMS whitelist; Yes also whitelists it
	 * for calls, and No only confirms the SMS entry.
	 */
	protected void showWhitelistCallsDialog(Context context,String clean, String whereUri) {
		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
		builder.setTitle(R.string.title_confirmation);
		builder.setMessage(R.string.csf_whitelist_calls_msg);
		DialogInterface.OnClickListener positiveButton = new ConfirmWhitelistCallsListener(this, context, clean, whereUri);
		builder.setPositiveButton(R.string.yes, positiveButton);
		DialogInterface.OnClickListener negativeButton = new CancelWhitelistClickListener(this, context);
		builder.setNegativeButton(R.string.no, negativeButton);

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * Called when a typed number is in the calls blacklist; Yes still adds it to the
	 * SECURE_SMS_FILTER whitelist, and No leaves every list unchanged.
	 */
	protected void showBlacklistCallsDialog(Context context,String clean, String whereUri) {
		
		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
		builder.setTitle(R.string.title_confirmation);
		builder.setMessage("Number is blacklisted for calls. Do you wan to continue ?");
		
		DialogInterface.OnClickListener positiveButton = new ConfirmSecureSmsWhitelistListener(this,context,clean,whereUri);
		builder.setPositiveButton(R.string.yes,positiveButton);

		DialogInterface.OnClickListener negativeButton = new DeclineBlacklistCallsListener(this);
		builder.setNegativeButton(R.string.no,negativeButton);

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The number is read from the row view rather than from numbers, so it is the text the
		// adapter displayed at that position.
		TextView secureTextView = (TextView) view.findViewById(R.id.blockedLogNumber);
		Intent intent = new Intent(context, ViewSecureSMS.class);
		intent.putExtra("number", secureTextView.getText().toString());
		Log.i(TAG, "Sending Number: " + secureTextView.getText().toString());
		startActivity(intent);

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG,"onRsume() secFrag");
		// isAdded guards against refreshing while detached, since refreshList needs context and
		// the view.
		if(isAdded())
		refreshList();
		
	}
	/**
	 * Declared here but assigned at construction like every field initializer, so refreshList
	 * never sees it null.
	 */
	AbsListView.MultiChoiceModeListener choiceListener = new BlockedCallsSelectionListener(this);
	
	@Override
	public void onPause() {
		// Close the contextual action mode if it is open
		if (actionMode != null) {
			// Closing the contextual bar here calls onDestroyActionMode, which clears the adapter
			// selection.
			actionMode.finish();
		}
		super.onPause();

	}

}
