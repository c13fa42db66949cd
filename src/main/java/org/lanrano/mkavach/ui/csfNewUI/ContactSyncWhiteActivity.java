/*
 * Lets the user pick phone contacts and add them to the whitelist filters, after checking each one
 * against existing blacklist and whitelist entries. onCreate shows a spinner and starts a
 * LoadContactsTask that fills contacts, which ContactListAdapter shows. The add menu item starts
 * LoadSyncTask. validateSelectedNumbers sorts the selection into groups and passes them to
 * ContactSyncResultsRunnable on the UI thread; the dialogs built from those groups hand their
 * lists to listener classes. The static wrappers give those helper classes access to the
 * selection, dialogs, spinner and validation thread. The four done flags are shared with the
 * callbacks, and finishIfDone closes the screen only once all of them are set.
 */
package org.lanrano.mkavach.ui.csfNewUI;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;

import unnamed.BookInfo;
import unnamed.ContactNumber;
import unnamed.ContactSyncItemClickListener;
import unnamed.ContactSyncResultsRunnable;
import unnamed.CancelSyncDialogListener;
import unnamed.AddContactsConfirmListener;
import unnamed.DismissSyncListener;
import unnamed.DismissWhitelistListener;
import unnamed.DismissBlacklistListener;
import unnamed.AddDuplicatesConfirmListener;
import unnamed.ProgressWaitThread;
import unnamed.ContactListLoadedCallback;
import unnamed.StopProgressCallback;
import unnamed.ContactListLoadedCallbackB;
import unnamed.ContactListLoadedCallbackC;
import unnamed.ContactListRefreshCallback;
import unnamed.TrustedNumberToastRunnable;
import unnamed.ContactListAdapter;
import unnamed.LoadContactsTask;
import unnamed.LoadSyncTask;
import unnamed.CsfManager;
import unnamed.PhoneNumberMatcher;
import unnamed.ListenerEntry;

public class ContactSyncWhiteActivity extends Activity {

	/**
	 * The instance passed to ContactListAdapter in onCreate; the unselect-all path clears it
	 * before reloading.
	 */
	public ArrayList<BookInfo> contacts = new ArrayList<BookInfo>();
	public ContactListAdapter contactAdapter;
	public ListView contactsList;
	public Context context;
	boolean busy = false;

	/**
	 * Contacts the user has ticked. Validation reads only this list, the refresh and unselect-all
	 * paths empty it, and select-all compares its size with contacts to decide which way to
	 * toggle.
	 */
	public ArrayList<BookInfo> selectedContacts = new ArrayList<BookInfo>();
	private CsfManager filterListManager = new CsfManager();
	/**
	 * Turns a raw contact number into the form used by the filter store; an empty result sends the
	 * contact to the skipped group.
	 */
	private PhoneNumberMatcher numberNormalizer = new PhoneNumberMatcher();
	private AdapterView.OnItemClickListener itemClickListener = new ContactSyncItemClickListener(
			this);
	/**
	 * Created with the activity; validateSelectedNumbers interrupts it if it is still alive when
	 * the sort is done.
	 */
	private Thread validationThread = new ProgressWaitThread(this);

	/**
	 * Results of the last existsFilter lookups. They are overwritten for each contact in
	 * validateSelectedNumbers, so they hold the values of the last contact that reached each
	 * check, not of the whole selection.
	 */
	public boolean whiteCallFlag = false;
	public boolean whiteOutgoingFlag = false;
	public boolean whiteSmsFlag = false;
	public boolean whiteSecureSmsFlag = false;
	boolean blackCallFlag = false;
	boolean blackOutgoingFlag = false;
	boolean blackSmsFlag = false;
	boolean blackSecureSmsFlag = false;

	/**
	 * Holds only the spinner shown last, since each showProgress call builds a new dialog.
	 */
	ProgressDialog progressDialog;

	private Menu menu;
	/**
	 * Completion markers for the loads and sync steps; finishIfDone ends the activity only when
	 * all four are true, and the refresh menu path resets them to false.
	 */
	public boolean contactsDone = false, blackListDone = false,
			whiteListDone = false, refreshDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_contactwhitesync);
		context = this.getApplicationContext();
		contactsList = (ListView) findViewById(R.id.cws_list_contacts);
		// assign the click listener
		contactsList.setOnItemClickListener(itemClickListener);

		// attach a new list adapter
		contactAdapter = new ContactListAdapter(this, context, contacts);
		contactsList.setAdapter(contactAdapter);
		// The spinner stays up until a callback hides it; the task reports back through
		// ContactListLoadedCallback wrapped in a ListenerEntry.
		showProgress("Loading Contacts....", false);
		new LoadContactsTask(this, context, new ListenerEntry(100,
				new ContactListLoadedCallback(this))).execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hiding here means no spinner is left on a window that is leaving the screen.
		hideProgress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideProgress();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Stored so that setRefreshing can swap the refresh item's action view; until this runs,
		// setRefreshing does nothing.
		this.menu = menu;
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_csf_cws, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// Adding needs at least one selected contact. The sync task gets this activity in both of
		// its first two arguments and reports to StopProgressCallback.
		if (id == R.id.menu_add_contacts) {
			if (selectedContacts.isEmpty() == false) {
				Toast.makeText(context, "Adding contacts to whitelist.",
						Toast.LENGTH_LONG).show();

				new LoadSyncTask(
						this,
						this,
						new ListenerEntry(123,
								new StopProgressCallback(this))).execute();
			} else {
				Toast.makeText(context, "No item selected", Toast.LENGTH_SHORT)
						.show();
			}
		}

		// Refreshing starts over: the selection and all four done flags are cleared before the
		// reload, so finishIfDone cannot fire on flags left from an earlier run.
		if (id == R.id.menu_refresh_contacts) {
			selectedContacts.clear();
			contactsDone = false;
			blackListDone = false;
			whiteListDone = false;
			refreshDone = false;
			showProgress("Refreshing Contacts....", false);
			new LoadContactsTask(this, context, new ListenerEntry(100,
					new ContactListLoadedCallbackB(this))).execute();
		}
		// Toggles the selection. When every listed contact is selected (equal sizes, e.g. 12 of
		// 12), both lists are emptied and reloaded through ContactListLoadedCallbackC. Otherwise
		// (e.g. 5 of 12), the list is reloaded through ContactListRefreshCallback. Nothing happens
		// when the adapter is missing or empty.
		if (id == R.id.menu_selectAll_contacts) {
			if ((contactAdapter != null) && (contactAdapter.getCount() > 0)) {
				if (selectedContacts.size() == contacts.size()) {

					selectedContacts.clear();
					contacts.clear();
					showProgress("Unselecting all Contacts....", false);
					new LoadContactsTask(this, context, new ListenerEntry(100,
							new ContactListLoadedCallbackC(this))).execute();

				} else {
					showProgress("Selecting all Contacts....", false);
					new LoadContactsTask(
							this,
							context,
							new ListenerEntry(100,
									new ContactListRefreshCallback(this)))
							.execute();
				}
			}
		} else {
			System.err
					.println("empty...................................contact list @ select event");
		}

		// Every branch above falls through here, so the superclass also sees each item.
		return super.onOptionsItemSelected(item);
	}

	public void finishIfDone() {
		// All four markers must be set, in any order; the action-bar progress view and the dialog
		// are cleared before finish.
		if (blackListDone && whiteListDone && contactsDone && refreshDone == true) {
			setRefreshing(false);
			hideProgress();
			finish();
		}
		
	}

	// Static entry points used by the helper classes of this screen
	public static void finishIfDone(ContactSyncWhiteActivity activity) {
		activity.finishIfDone();
	}
	
	/**
	 * Sorts the selected contacts into groups without writing any filter. For each contact, an
	 * empty normalised number goes to skippedList and a trusted number is only passed to
	 * TrustedNumberToastRunnable. A number with any blacklist entry goes to the move lists. A
	 * number already in any whitelist filter goes to alertList, and the rest go to validatedList
	 * and preAddList. Each contact lands in at most one group, listed by its getTitle value.
	 */
	public void validateSelectedNumbers() {

		System.out.println("validating selected number in records...");

		ArrayList<String> alertList = new ArrayList<String>();
		ArrayList<String> skippedList = new ArrayList<String>();
		ArrayList<String> moveDialogList = new ArrayList<String>();
		ArrayList<Object> preDuplicateList = new ArrayList<Object>();

		ArrayList<String> validatedList = new ArrayList<String>();

		ArrayList<BookInfo> preAddList = new ArrayList<BookInfo>();

		// check every selected contact against the existing filters
		for (BookInfo data : selectedContacts) {
			// Assumes every contact has at least one chapter and that the first is a
			// ContactNumber; only that first number is checked.
			String pN = this.numberNormalizer.normalize(((ContactNumber) data
					.getChapters().get(0)).getNumber(), context);
			if (pN.length() == 0) {
				// Put skipped number into appropriate dialog
				skippedList.add(data.getTitle());
				continue;
			}
			// Trusted numbers are left out of every list, so they are neither added nor shown in
			// any result dialog.
			if (new PhoneNumberMatcher().isTrusted(context, pN)) {
				runOnUiThread(new TrustedNumberToastRunnable(this, pN));
				continue;
			}

			String ln = data.getTitle();

			MobileFilters filter = new MobileFilters();
			filter.setMobileNumber(pN);
			filter.setFilteringModeName("BlackList");
			filter.setFilterName("Call Filter");
			blackCallFlag = filterListManager.existsFilter(this.context, pN, null,
					"BlackList",
					"Call Filter");

			filter.setFilterName("OUTGOING_CALL_FILTER");
			blackOutgoingFlag = filterListManager.existsFilter(this.context, pN, null,
					"BlackList",
					"OUTGOING_CALL_FILTER");

			// The incoming SMS blacklist is consulted only up to API 18 (Jelly Bean MR2).
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				filter.setFilterName("INCOMING_SMS_FILTER");
				blackSmsFlag = filterListManager.existsFilter(this.context, pN,
						null, "BlackList",
						"INCOMING_SMS_FILTER");
			}

			System.out.println("flags : ic: " + blackCallFlag + "\toc: "
					+ blackOutgoingFlag + "\tiS: " + blackSmsFlag + "\tiSS: "
					+ blackSecureSmsFlag);
			// A blacklist hit wins over whitelist state: the contact is offered for moving, and
			// its whitelist entries are not looked up.
			if (blackCallFlag || blackOutgoingFlag || blackSmsFlag) {
				moveDialogList.add(ln);
				preDuplicateList.add(data);
				continue;
			}

			whiteCallFlag = filterListManager.existsFilter(this.context, pN, null,
					"WhiteList",
					"Call Filter");
			whiteOutgoingFlag = filterListManager.existsFilter(this.context, pN, null,
					"WhiteList",
					"OUTGOING_CALL_FILTER");
			whiteSmsFlag = filterListManager.existsFilter(this.context, pN, null,
					"WhiteList",
					"INCOMING_SMS_FILTER");
			whiteSecureSmsFlag = filterListManager.existsFilter(this.context, pN, null,
					"WhiteList",
					"SECURE_SMS_FILTER");

			// Any one of the four whitelist entries is enough to report the contact as already
			// present; only contacts with none of them are queued for adding.
			if (whiteCallFlag || whiteOutgoingFlag || whiteSmsFlag
					|| whiteSecureSmsFlag) {
				alertList.add(ln);
			} else {
				validatedList.add(ln);
				preAddList.add(data);
			}
		}

		// An exception from interrupt is only logged, and the results are still posted.
		if (validationThread.isAlive() == true) {
			try {
				validationThread.interrupt();
			} catch (Exception ex) {
				Log.e("cdac", "Error while interrupting thread", ex);
			}
		}

		runOnUiThread(new ContactSyncResultsRunnable(this,
				preAddList, validatedList,
				moveDialogList, preDuplicateList, skippedList,
				alertList));

	}

	public static void validateSelectedNumbers(ContactSyncWhiteActivity activity) {
		activity.validateSelectedNumbers();
	}

	public static void addSelectedContact(ContactSyncWhiteActivity activity,
			Context context, BookInfo currenBookThat) {
		activity.addSelectedContact(context, currenBookThat);
	}

	public void addSelectedContact(Context context, BookInfo currenBookThat) {
		selectedContacts.add(currenBookThat);
	}

	public static void removeSelectedContact(ContactSyncWhiteActivity activity,
			Context context, BookInfo currenBookThat) {
		activity.removeSelectedContact(context, currenBookThat);
	}

	public void removeSelectedContact(Context context,
			BookInfo currenBookThat) {
		// Removing from an empty list only logs; otherwise ArrayList.remove uses equals and drops
		// at most the first match.
		if (selectedContacts.isEmpty() == false) {
			selectedContacts.remove(currenBookThat);
		} else {
			System.err.println("remove failed : list empty");
		}
	}

	public static boolean isSelectedContact(ContactSyncWhiteActivity activity,
			Context context, BookInfo currenBookThat) {
		return activity.isSelectedContact(context, currenBookThat);
	}

	/**
	 * Membership is decided by equal getPageCount values rather than object identity, so a
	 * different BookInfo with the same page count counts as selected.
	 */
	public boolean isSelectedContact(Context context, BookInfo currenBookThat) {
		if (selectedContacts.isEmpty() == false) {
			for (BookInfo book : selectedContacts) {
				if (book.getPageCount() == currenBookThat.getPageCount())
					return true;
			}
			return false;
		} else {
			return false;
		}
	}

	public static void addNumbersToWhiteList(ContactSyncWhiteActivity activity,
			ArrayList<BookInfo> preAddList, boolean[] filterSaveConfirmations) {
		activity.addNumbersToWhiteList(preAddList, filterSaveConfirmations);
	}

	/**
	 * Each flag in filterSaveConfirmations tells whether to skip saving one filter type: index 0
	 * is call, 1 outgoing call, 2 incoming SMS and 3 secure SMS. With {false, true, false, false}
	 * on API 18, the call, incoming SMS and secure SMS entries are written, but outgoing is not.
	 * On API 19 and up, only indices 0 and 1 are read. Each entry is stored with the contact's
	 * getAuthor value.
	 */
	public void addNumbersToWhiteList(ArrayList<BookInfo> preAddList,
			boolean[] filterSaveConfirmations) {
		System.out.println("adding selected number in records...");

		for (BookInfo data : preAddList) {
			String pN = this.numberNormalizer.normalize(((ContactNumber) data
					.getChapters().get(0)).getNumber(), context);
			String luK = data.getAuthor();

			System.out.println("........after validationNUMBER................pN: "
					+ pN + "\tluK: " + luK);

			if (filterSaveConfirmations[0] != true) {
				filterListManager.saveFilter(context, pN, luK,
						"WhiteList",
						"Call Filter");
			}
			if (filterSaveConfirmations[1] != true) {
				filterListManager.saveFilter(context, pN, luK,
						"WhiteList",
						"OUTGOING_CALL_FILTER");
			}
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (filterSaveConfirmations[2] != true) {
					filterListManager.saveFilter(context, pN, luK,
							"WhiteList",
							"INCOMING_SMS_FILTER");
				}

				if (filterSaveConfirmations[3] != true) {
					filterListManager.saveFilter(context, pN, luK,
							"WhiteList",
							"SECURE_SMS_FILTER");
				}
			}
		}

	}

	public static void removeNumbersFromBlackList(
			ContactSyncWhiteActivity activity, ArrayList<BookInfo> duplicateList) {
		activity.removeNumbersFromBlackList(duplicateList);
	}

	/**
	 * Deletes the call and outgoing-call blacklist entries, plus the incoming and secure SMS ones
	 * up to API 18. It uses the same normalised number and getAuthor value that saving uses.
	 */
	public void removeNumbersFromBlackList(
			ArrayList<BookInfo> duplicateList) {
		for (BookInfo data : duplicateList) {
			String pN = this.numberNormalizer.normalize(((ContactNumber) data
					.getChapters().get(0)).getNumber(), this.context);
			String luK = data.getAuthor();

			filterListManager.deleteFilter(this.context, pN, luK,
					"BlackList",
					"Call Filter");
			filterListManager.deleteFilter(this.context, pN, luK,
					"BlackList",
					"OUTGOING_CALL_FILTER");
			if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				filterListManager.deleteFilter(this.context, pN, luK,
						"BlackList",
						"INCOMING_SMS_FILTER");
				filterListManager.deleteFilter(this.context, pN, luK,
						"BlackList",
						"SECURE_SMS_FILTER");
			}

		}
	}

	public static void showListDialog(ContactSyncWhiteActivity activity,
			String title, ArrayList<String> elements) {
		activity.showListDialog(title, elements);
	}

	/**
	 * The dialog builders here share one shape. Each dialog cannot be cancelled and ignores
	 * touches outside it, so only its buttons close it. Names appear as plain rows with a null
	 * item listener, so tapping a row does nothing.
	 */
	public void showListDialog(String title, ArrayList<String> elements) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setCancelable(false);

		ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, elements);

		builder.setNegativeButton("OK", new CancelSyncDialogListener(this));
		builder.setAdapter(modeAdapter, null);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showConfirmDialog(ContactSyncWhiteActivity activity,
			String title, ArrayList<String> elements,
			ArrayList<BookInfo> preAddList) {
		activity.showConfirmDialog(title, elements, preAddList);
	}

	public void showConfirmDialog(String title, ArrayList<String> elements,
			ArrayList<BookInfo> preAddList) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setCancelable(false);

		ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, elements);

		// CONTINUE passes preAddList to AddContactsConfirmListener; CANCEL goes to
		// DismissSyncListener.
		builder.setPositiveButton("CONTINUE", new AddContactsConfirmListener(
				this, preAddList));
		builder.setNegativeButton("CANCEL", new DismissSyncListener(this));
		builder.setAdapter(modeAdapter, null);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showInfoDialog(ContactSyncWhiteActivity activity,
			String title, ArrayList<String> elements) {
		activity.showInfoDialog(title, elements);
	}

	public void showInfoDialog(String title, ArrayList<String> elements) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setCancelable(false);

		ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, elements);
		builder.setNegativeButton("OK", new DismissWhitelistListener(this));
		builder.setAdapter(modeAdapter, null);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showMoveDialog(ContactSyncWhiteActivity activity,
			String title, ArrayList<String> elements,
			ArrayList<BookInfo> preDuplicateList) {
		activity.showMoveDialog(title, elements, preDuplicateList);
	}

	public void showMoveDialog(String title, ArrayList<String> elements,
			ArrayList<BookInfo> preDuplicateList) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setCancelable(false);

		ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, elements);
		builder.setAdapter(modeAdapter, null);
		// In this dialog SKIP is the positive button and MOVE TO WHITELIST the negative one, which
		// carries preDuplicateList to AddDuplicatesConfirmListener.
		builder.setPositiveButton("SKIP", new DismissBlacklistListener(this));
		builder.setNegativeButton("MOVE TO WHITELIST",
				new AddDuplicatesConfirmListener(this, preDuplicateList));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showProgress(ContactSyncWhiteActivity activity,
			String message, boolean cancelable) {
		activity.showProgress(message, cancelable);
	}

	/**
	 * Also switches the action-bar refresh item to its progress view. The new dialog replaces the
	 * field, so hideProgress dismisses only the one shown last.
	 */
	public void showProgress(String message, boolean cancelable) {
		setRefreshing(true);
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(message);
		this.progressDialog.setCancelable(cancelable);
		this.progressDialog.setIndeterminate(true);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.show();
	}

	public void hideProgress() {
		setRefreshing(false);
		// The field is null before the first showProgress call.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	public static void hideProgress(ContactSyncWhiteActivity activity) {
		activity.hideProgress();
	}

	public void setRefreshing(boolean refreshing) {
		// Does nothing until onCreateOptionsMenu has stored the menu, or when the refresh item is
		// absent; passing null removes the progress view.
		if (menu != null) {
			final MenuItem refreshItem = menu
					.findItem(R.id.menu_refresh_contacts);
			if (refreshItem != null) {
				if (refreshing) {
					refreshItem.setActionView(R.layout.actionbar_cws_refresh_progress);
				} else {
					refreshItem.setActionView(null);
				}
			}
		}
	}

	public static Thread getValidationThread(ContactSyncWhiteActivity activity) {
		return activity.validationThread;
	}
}
