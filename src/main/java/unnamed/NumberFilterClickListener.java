/*
 * Adds the numbers selected in AddCallLogActivity to the activity's current filter list. onClick
 * walks every selected entry, normalizes its number and sorts it into one of four cases: invalid,
 * trusted (blacklist mode only), present in the other list, or new. Invalid and trusted entries
 * add a line to the activity's message text. Entries in the other list open a confirmation dialog
 * whose ConfirmMoveClickListener or CancelMoveClickListener finishes the work later, and new
 * entries get one MobileFilters row per filter name. The pending counter, shared with those two
 * listeners, counts unresolved entries; whichever path brings it to zero shows the collected
 * messages or finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity;

/**
 * filterListener class to handle selected phone-numbers
 */
public class NumberFilterClickListener implements DialogInterface.OnClickListener {
	/**
	 * Starts at count and drops by one per entry as it is resolved, either here or in a move
	 * dialog's listener; it is package-private so those listeners can change it.
	 */
	int pending;
	/**
	 * Loop index kept as a field; only onClick uses it.
	 */
	private int index;
	private final int count;
	/**
	 * Each row holds a number at [0] and a contact URI string at [1]; labels[i] names the same
	 * entry in user messages.
	 */
	private final String[][] entries;
	private final String[] labels;
	final org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity activity;

	public NumberFilterClickListener(org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity activity, int count, String[][] entries,
			String[] labels) {
		this.activity = activity;
		this.count = count;
		this.entries = entries;
		this.labels = labels;

		// pending begins equal to count, so count must match the number of rows read from entries
		// and labels.
		pending = count;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Entries that need confirmation leave pending above zero, so the loop can end without
		// finishing and the dialogs complete the work.
		for (index = 0; index < count; index++) {

			String uri = entries[index][1];
			String formatedPhNumber="";
			Log.d(AddCallLogActivity.getTag(activity), "$$Number in loop:" + entries[index][0]);
			// A null number leaves formatedPhNumber empty, so it is reported as invalid below.
			if(entries[index][0]!=null){
				Pattern letter = Pattern.compile("[a-zA-Z]");
			    Matcher hasLetter = letter.matcher(entries[index][0]);
			    // A value containing any Latin letter is kept as given, for example "ABC123"; a
			    // letter-free value goes through the activity's number normalizer.
			    if (hasLetter.find()){
			    	formatedPhNumber=entries[index][0];
			    }else{
			    	formatedPhNumber= AddCallLogActivity.getNumberFormatter(activity).normalize(entries[index][0],
			    			AddCallLogActivity.getContext(activity));
			    }
				
			}

			boolean matched = false;
			// Trusted numbers are checked only in blacklist mode; in whitelist mode matched stays
			// false.
			if (AddCallLogActivity.getFilterMode(activity).equalsIgnoreCase("BlackList")) {
				PhoneNumberMatcher phoneNumberMatcher = new PhoneNumberMatcher();
				// check if the number is a trusted that will not be added into the blacklist
				matched = phoneNumberMatcher.isTrusted(AddCallLogActivity.getContext(activity), formatedPhNumber);
			}
			
			// An empty value here comes from a null input or from a normalizer that could not
			// format the number.
			if (formatedPhNumber.length() == 0) {
				Log.d(AddCallLogActivity.getTag(activity), "--------------------- Condiion 1: invalid ph# length ----------------\tslctNumLen:\t"
								+ pending);
				AddCallLogActivity.setMessages(activity,
						AddCallLogActivity.getMessages(activity) + labels[index] + " Invalid Number Format.\n");
				
				// Each outcome decrements pending once and then repeats the same closing step:
				// show the message dialog if any message was collected, otherwise finish.
				pending--;
				if (pending == 0) {
					if (!AddCallLogActivity.getMessages(activity).isEmpty()) {
						Log.d(AddCallLogActivity.getTag(activity), "Calling ");
						activity.showMessageDialog(AddCallLogActivity.getListView(activity).getContext(),
								AddCallLogActivity.getMessages(activity));
					}
					if (AddCallLogActivity.getMessages(activity).isEmpty() && pending == 0) {
						activity.finish();
					}
				}
			} else if (matched) {
				Log.d(AddCallLogActivity.getTag(activity), "--------------------- Condiion 2 : in trusted ph# ----------------\t\tslctNumLen:\t" + pending);
				AddCallLogActivity.setMessages(activity,
						AddCallLogActivity.getMessages(activity) + labels[index] + " Number present in Trusted Numbers.\n");
				
				pending--;
				if (pending == 0) {
					if (!AddCallLogActivity.getMessages(activity).isEmpty()) {
						Log.d(AddCallLogActivity.getTag(activity), "Calling ");
						activity.showMessageDialog(AddCallLogActivity.getListView(activity).getContext(),
								AddCallLogActivity.getMessages(activity));
					}
					if (AddCallLogActivity.getMessages(activity).isEmpty() && pending == 0) {
						activity.finish();
					}
				}
			} else {

				// A new manager is opened on the activity for the two lookups and closed before
				// any dialog appears.
				AddCallLogActivity.setDbManager(activity, new DatabaseManager(AddCallLogActivity.getContext(activity),
						new MobileFilters(), AppConfig.invalidIndex, null));
				AddCallLogActivity.getDbManager(activity).open();

				MobileFilters mobileFiltersObj = new MobileFilters();
				mobileFiltersObj.setMobileNumber(formatedPhNumber);
				mobileFiltersObj.setUri(uri);
				mobileFiltersObj.setFilteringModeName(AddCallLogActivity.getOtherFilterMode(activity));
				EntityHolder ewObj = new EntityHolder(mobileFiltersObj);
				// The first lookup in the other mode matches number and URI together.
				DbEntity[] _srchObjs = AddCallLogActivity.getDbManager(activity).select(MobileFilters.class, ewObj);

				boolean ablePresentPhNumbers = false;

				if (_srchObjs != null) {
					if (_srchObjs.length == 0) {
						ablePresentPhNumbers = false;
					} else
						ablePresentPhNumbers = true;
				}

				mobileFiltersObj = new MobileFilters();
				mobileFiltersObj.setFilteringModeName(AddCallLogActivity.getOtherFilterMode(activity));
				mobileFiltersObj.setMobileNumber(formatedPhNumber);
				ewObj = new EntityHolder(mobileFiltersObj);
				// The second lookup drops the URI, so the number is still found if it is stored
				// under a different contact URI.
				_srchObjs = AddCallLogActivity.getDbManager(activity).select(MobileFilters.class, ewObj);

				boolean presentPhNumbers = false;
				if (_srchObjs != null) {
					if (_srchObjs.length != 0) {
						presentPhNumbers = true;
					} else
						presentPhNumbers = false;
				}

				AddCallLogActivity.getDbManager(activity).close();

				boolean presentPhNumOther = false;

				// A hit in either lookup means the number already sits in the other list.
				if (ablePresentPhNumbers == false && presentPhNumbers == false) {
					presentPhNumOther = false;
				} else {
					presentPhNumOther = true;
				}
				Log.d(AddCallLogActivity.getTag(activity), "-------------- Condition 3 ------presence in other table--------" + presentPhNumOther + "  "
								+ pending);
				// pending is not decremented here; the confirm or cancel listener does it once the
				// user answers, so the closing step waits for each open dialog.
				if (presentPhNumOther) {
					// Dialog Box to Select A list
					AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(activity);

					builder.setTitle(R.string.title_confirmation);

					LogUtil.debug(AddCallLogActivity.getTag(activity), "\n....table : " + AddCallLogActivity.getFilterMode(activity));
					// The message names the other list; for example, in BlackList mode it asks
					// whether the whitelisted number should be blacklisted.
					String displayMessage = AddCallLogActivity.getFilterMode(activity).equalsIgnoreCase("BlackList") ? formatedPhNumber
							+ " whitelisted, do you want to blacklist." : formatedPhNumber + " blacklisted, do you want to whitelist.";

					builder.setMessage(displayMessage);

					builder.setPositiveButton(R.string.buttontext_ok, new ConfirmMoveClickListener(this, formatedPhNumber, uri));

					builder.setNegativeButton(R.string.cancel, new CancelMoveClickListener(this));

					AlertDialog alertDialog = builder.create();
					// Touching outside does not close the dialog; its OK and Cancel listeners both
					// decrement pending.
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.show();
				} else {

					// The decrement comes before the inserts, so the pending == 0 check below
					// already counts this entry as done.
					pending--;
					Log.d(AddCallLogActivity.getTag(activity), "------ Condiion 2.2 --------NOT PRESENT IN other List------\t\t" + pending);

					// A missing MobileFilters table is only logged; the open and inserts below
					// still run.
					if (!DatabaseManager.tableExists(AddCallLogActivity.getContext(activity), MobileFilters.class)) {
						Log.e(AddCallLogActivity.getTag(activity), ".................mobile filter table.... NOT exists....in DB......");
					}
					AddCallLogActivity.setDbManager(activity, new DatabaseManager(AddCallLogActivity.getContext(activity),
							new MobileFilters(), AppConfig.invalidIndex, null));
					AddCallLogActivity.getDbManager(activity).open();

					MobileFilters mob_obj = new MobileFilters();
					mob_obj.setUri(uri);
					mob_obj.setFilteringModeName(AddCallLogActivity.getFilterMode(activity));
					mob_obj.setMobileNumber(formatedPhNumber);

					MobileFilters srchObjs = new MobileFilters();
					srchObjs.setMobileNumber(formatedPhNumber);
					srchObjs.setFilteringModeName(AddCallLogActivity.getFilterMode(activity));
					// The same-list check matches number and mode, ignoring the URI.
					_srchObjs = AddCallLogActivity.getDbManager(activity).select(MobileFilters.class, new EntityHolder(srchObjs));

					boolean presentPhNumbers2 = false;
					if (_srchObjs != null) {
						if (_srchObjs.length > 0) {
							Log.e(AddCallLogActivity.getTag(activity), "------ Condiion 2.2.1 -------- PRESENT IN same List------\t\t");
							presentPhNumbers2 = true;
						}

					} else
						Log.i(AddCallLogActivity.getTag(activity), "...not in list....adding number to "
								+ AddCallLogActivity.getFilterMode(activity) + " list...");

					LogUtil.debug(AddCallLogActivity.getTag(activity), "\n...mob_obj info : ..." + "\nuri: " + mob_obj.getUri() + "\nmode: "
							+ mob_obj.getFilteringModeName() + "\nnumber: " + mob_obj.getMobileNumber());
					
					// result keeps a failed insert, if any. When isCallLogFilter is true no
					// insert runs and result stays 0, so no failure toast appears.
					long result =0;
					if (presentPhNumbers2 == false) {

						// In call-log filter mode no rows are inserted, but the contact observer
						// below is still registered.
						if (!AddCallLogActivity.isCallLogFilter(activity)) {
							
							mob_obj.setFilterName("Call Filter");
							// One row per filter name is inserted from the same object, and any
							// later negative result replaces result. For example, a call insert of
							// 7 followed by an outgoing insert of -1 gives -1 and the failure
							// toast.
							result = AddCallLogActivity.getDbManager(activity).insert(mob_obj);
							if (result < 0) {
								Log.e(AddCallLogActivity.getTag(activity), "save in filter_IN_CALL : failed");
							}
							
							
							mob_obj.setFilterName("OUTGOING_CALL_FILTER");
							long outResult = AddCallLogActivity.getDbManager(activity).insert(mob_obj);
							if (outResult < 0) {
								Log.e(AddCallLogActivity.getTag(activity), "save in filter_OUT_CALL : failed");
								result = outResult;
							}
							
							// The incoming SMS filter row is added only below KitKat.
							if (!MiscUtils.isKitKatOrHigher()) {
								mob_obj.setFilterName("INCOMING_SMS_FILTER");
								long smsResult = AddCallLogActivity.getDbManager(activity).insert(mob_obj);
								if (smsResult < 0) {
									Log.e(AddCallLogActivity.getTag(activity), "save in filter_IN_SMS : failed");
									result = smsResult;
								}
							}

						}
						
						// An entry with a real contact URI gets a ContactChangeObserver on it,
						// including descendants; the null marker means no contact is linked.
						if (!uri.equalsIgnoreCase(AppConfig.nullMarker)) {
							ContactChangeObserver observer = new ContactChangeObserver(activity.getApplicationContext(),
									Uri.parse(uri));
							activity.getContentResolver().registerContentObserver(Uri.parse(uri), true, observer);
						}

						AddCallLogActivity.getFilterMode(activity).equalsIgnoreCase("WhiteList");
						if (result < 0) {
							Toast.makeText(AddCallLogActivity.getContext(activity), "Adding contact failed.Try again...", Toast.LENGTH_SHORT).show();
							LogUtil.error(AddCallLogActivity.getTag(activity), "\n...not saved..mob_obj info : ..." + mob_obj.getMobileNumber());
						}
					} else {
						// A number already in the current list is reported in the message dialog
						// instead of being inserted again.
						AddCallLogActivity.setMessages(activity,
								AddCallLogActivity.getMessages(activity) + formatedPhNumber + " \nalready in the list.\n");
					}
					if (pending == 0) {
						if (!AddCallLogActivity.getMessages(activity).isEmpty()) {
							Log.d(AddCallLogActivity.getTag(activity), "Calling ");
							activity.showMessageDialog(AddCallLogActivity.getListView(activity).getContext(),
									AddCallLogActivity.getMessages(activity));
						}
						if (AddCallLogActivity.getMessages(activity).isEmpty() && pending == 0) {
							activity.finish();
						}
					}
					// The manager is closed after the closing step, so it stays open while
					// showMessageDialog or finish runs.
					AddCallLogActivity.getDbManager(activity).close();

				}
			}
		}
	}
}
