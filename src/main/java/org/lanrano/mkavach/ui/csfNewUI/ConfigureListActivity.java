/*
 * Shows and edits a list of phone numbers stored as MobileFilters rows, where the list's mode
 * (BlackList or WhiteList) comes from the launching intent and the other mode is treated as the
 * opposite list. refreshList groups rows by number and turns each number's filter-name rows into a
 * "flags|number|uri" string that ConfigureListAdapter renders. The add button first checks the
 * global call and SMS filter states, then opens a contact menu; a picked contact comes back
 * through onActivityResult with request code 2, where it is normalized, checked against both lists
 * and inserted. Tapping a row opens a checkbox editor and long-pressing offers move or delete,
 * while static accessors expose private fields and methods to other classes holding an instance.
 * The handlers open a fresh DatabaseManager into the shared filterStore field for each pass and
 * close it when done.
 */
package org.lanrano.mkavach.ui.csfNewUI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.Filters;
import org.lanrano.mkavach.entities.csf.MobileFilters;

import unnamed.ContactMenuClickListener;
import unnamed.ActivityCancelListener;
import unnamed.AddFilterClickListener;
import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.CheckBoxStatusListener;
import unnamed.ClearCancelListener;
import unnamed.ClearListClickListener;
import unnamed.ConfigureListAdapter;
import unnamed.ContactActionListener;
import unnamed.ContactChangeObserver;
import unnamed.DatabaseManager;
import unnamed.DbEntity;
import unnamed.EntityHolder;
import unnamed.DialogBuilderFactory;
import unnamed.EnableOkOnCheckListener;
import unnamed.EnableOkOnTwoChecksListener;
import unnamed.ContactsUtils;
import unnamed.PhoneNumberMatcher;
import unnamed.SaveCancelListener;
import unnamed.SaveFilterTypesClickListener;

@SuppressLint("NewApi")
public class ConfigureListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Mode whose rows are shown, read from the intent extra "type"; it stays empty when the intent
	 * has no extras.
	 */
	private String listType = "";
	/**
	 * Derived in onCreate: "WhiteList" when listType is BlackList (case-insensitive), otherwise
	 * "BlackList", so any unexpected mode is paired with BlackList.
	 */
	private String oppositeListType = "";
	private final String logTag = getClass().getName();	
	private Button addNumberButton;
	private ListView listView;
	private Context appContext;
	/**
	 * Shared handle replaced by a new DatabaseManager at the start of every database pass, so a
	 * caller holding an older reference may find it already closed.
	 */
	private DatabaseManager filterStore = null;
	/**
	 * Row strings in "flags|number|uri" form, rebuilt by refreshList and handed to the adapter.
	 */
	private String[] listItems = null;
	private final ContactsUtils contactHelper = new ContactsUtils();
	private final PhoneNumberMatcher numberFormatter=new PhoneNumberMatcher();
	/**
	 * Status strings of the "Call Filter" and "INCOMING_SMS_FILTER" rows, filled by
	 * loadFilterStates; they are not reset between loads, so a row that disappears leaves the
	 * previous value in place.
	 */
	private String callFilterState = "";
	private String smsFilterState = "";
	
	/**
	 * Static accessors below take the activity as an argument so that code outside this class can
	 * read or replace its private state.
	 */
	public static ContactsUtils getContactHelper(ConfigureListActivity configureListActivity) {
		return configureListActivity.contactHelper;
	}
	public static String getListType(ConfigureListActivity configureListActivity) {
		return configureListActivity.listType;
	}
	public static String getOppositeListType(ConfigureListActivity configureListActivity) {
		return configureListActivity.oppositeListType;
	}
	public static String getLogTag(ConfigureListActivity configureListActivity) {
		return configureListActivity.logTag;
	}
	public static Context getAppContext(ConfigureListActivity configureListActivity) {
		return configureListActivity.appContext;
	}
	public static PhoneNumberMatcher getNumberFormatter(ConfigureListActivity configureListActivity) {
		return configureListActivity.numberFormatter;
	}
	/**
	 * A store set here lasts only until the next refreshList, onItemClick or onActivityResult
	 * pass, since each of those assigns its own manager.
	 */
	public static void setFilterStore(ConfigureListActivity configureListActivity,
			DatabaseManager filterStore) {
		configureListActivity.filterStore = filterStore;
	}
	public static DatabaseManager getFilterStore(ConfigureListActivity configureListActivity) {
		return configureListActivity.filterStore;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation returns to the main activity: CLEAR_TOP drops activities above it,
			// REORDER_TO_FRONT reuses an existing instance, and finish removes this screen.
			Intent intent = new Intent(getApplicationContext(), MKavachActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csf_configurelist);
		appContext = getApplicationContext();
		// get GUI components
		listView = (ListView) findViewById(R.id.lists);
		listView.setDividerHeight(0);
		addNumberButton = (Button) findViewById(R.id.addNumberList);
		// Without extras nothing is loaded and no listeners are attached, so the button and rows
		// stay inert until onResume refreshes with an empty mode.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getting type of list whose elements will be displayed
			listType = extras.getString("type");
			if (listType.equalsIgnoreCase("BlackList")){
				oppositeListType = "WhiteList";
			}
			else{
				oppositeListType = "BlackList";
			}
			// refreshList runs here and again in onResume, so a fresh start loads the list twice.
			refreshList();
			addNumberButton.setOnClickListener(this);
			listView.setOnItemClickListener(this);
			listView.setOnItemLongClickListener(this);
		}
	}
	/**
	 * Reads every Filters row and keeps the status of the call and incoming SMS filters; an empty
	 * or null result leaves both states unchanged.
	 */
	private void loadFilterStates()
	{
		filterStore = new DatabaseManager(appContext, new Filters(), -1,
				null);
		filterStore.open();
		DbEntity[] result = filterStore.selectAll(Filters.class);
		filterStore.close();
		// The store is closed before the results are scanned, since the returned array does not
		// need the open connection.
		AppConfig.defaultIndex++;
		if(result == null || result.length == 0)
			return;
		for (int i=0;i<result.length;i++) {
			Filters f1=(Filters)result[i];
			if(f1.getName().equalsIgnoreCase("Call Filter"))
			{
				callFilterState=f1.getStatus();
			}
			if(f1.getName().equalsIgnoreCase("INCOMING_SMS_FILTER"))
			{
				smsFilterState=f1.getStatus();
			}
		}
		
	}

	/**
	 * Static entry point so outside classes holding the activity can trigger a reload.
	 */
	public static void reloadList(ConfigureListActivity configureListActivity) {
		configureListActivity.refreshList();
	}
	/**
	 * Loads the entries of the current list (BlackList or WhiteList) and shows them;
	 * each row is built as "flags|number|uri".
	 */
	private void refreshList() {
		filterStore = new DatabaseManager(appContext, new MobileFilters(),
				-1, null);
		filterStore.open();
		MobileFilters block_listObject = new MobileFilters();
		block_listObject.setFilteringModeName(listType);
		EntityHolder query = new EntityHolder(block_listObject);
		// The first query fetches every row of this mode; a number appears once per filter name,
		// so it may occur several times.
		DbEntity[] result = filterStore.select(MobileFilters.class, query);
		Log.d(logTag, "----------record fetched: " + result);
		if (result != null) {
			Log.d(logTag, "----------Result length: " + result.length);
			if (result.length != 0) {
				// Reduced to distinct numbers in first-seen order, giving one list row per number.
				ArrayList numList = collectUniqueNumbers(result);
				listItems = new String[numList.size()];
				for (int i = 0; i < numList.size(); i++) {//i iterator for getting individual mobile nos
					MobileFilters mobilefilterObject = new MobileFilters();
					mobilefilterObject.setMobileNumber((String) numList.get(i));
					mobilefilterObject.setFilteringModeName(listType);
					query = new EntityHolder(mobilefilterObject);
					// Second query per number gathers all its filter-name rows within this mode.
					result = filterStore.select(MobileFilters.class, query);
					// call, outgoing call, incoming SMS, secure SMS
					boolean[] featureStas = new boolean[4];
					String contactLabel = (String) numList.get(i);
					String phoneURI = "NULL";
					if (result != null) {
						for (int j = 0; j < result.length; j++) {
							MobileFilters filterObject = (MobileFilters) result[j];
							String filterName = filterObject.getFilterName();
							if (filterName
									.equalsIgnoreCase("Call Filter"))
								featureStas[0] = true;
							if (filterName
									.equalsIgnoreCase("OUTGOING_CALL_FILTER"))
								featureStas[1] = true;
							if (filterName
									.equalsIgnoreCase("INCOMING_SMS_FILTER"))
								featureStas[2] = true;
							if (filterName
									.equalsIgnoreCase("SECURE_SMS_FILTER"))
								featureStas[3] = true;
							// The URI shown is the one on the last row scanned; it stays "NULL"
							// only if this per-number query returns null.
							phoneURI = filterObject.getUri();
						}
					}
					StringBuffer buff = new StringBuffer();
					// Flags are joined in fixed order with a trailing '#', e.g. call and incoming
					// SMS on gives "true#false#true#false#", then "|number|uri" is appended.
					for (boolean stat : featureStas) {
						Log.d(logTag, "filter stats:" + stat + "\t"
								+ featureStas.length);
						buff.append(stat).append("#");
					}
					String tabListFilterStat = buff.toString();
					String tabListItem = tabListFilterStat + "|" + contactLabel
							+ "|" + phoneURI;
					listItems[i] = tabListItem;
					Log.i(logTag, "tabListItem[flag|num|URI]  index: " + i
							+ " listElement: " + listItems[i]);
				}
				filterStore.close();
				AppConfig.defaultIndex++;
				ConfigureListAdapter adapter = new ConfigureListAdapter(
						ConfigureListActivity.this,R.layout.csf_configurelist_row,
						listItems);
				listView.setAdapter(adapter);
				findViewById(R.id.emptyView_lists).setVisibility(View.GONE);
			} else {
				// An empty result and a null result both clear the adapter and switch to the empty
				// view.
				filterStore.close();
				listView.setAdapter(null);
				listView.setEmptyView(findViewById(R.id.emptyView_lists));
			}
		}
		else{
			filterStore.close();
			listView.setAdapter(null);
			listView.setEmptyView(findViewById(R.id.emptyView_lists));
		}

	}

	/**
	 * Skips null entries and keeps the first occurrence of each number; for rows A/Call, A/SMS,
	 * B/Call the result is [A, B]. The contains check makes this quadratic in the number of rows.
	 */
	public static ArrayList collectUniqueNumbers(DbEntity[] result) {
		ArrayList uniqueNumbers = new ArrayList();
		Log.i("ConfigureListActivity", "resLength:\t" + result.length);
		for (int i = 0; i < result.length; i++) {
			if (result[i] != null) {
				MobileFilters retrivedFilterObject = (MobileFilters) result[i];
				Log.e("ConfigureListActivity", "ITEM in record: " + i
						+ " x_#: "
						+ retrivedFilterObject.getMobileNumber() + " f_m: "
						+ retrivedFilterObject.getFilterName());
				Log.i("ConfigureListActivity", "x_uri:\t"
						+ retrivedFilterObject.getUri());

				if (!uniqueNumbers.contains(retrivedFilterObject
						.getMobileNumber())) {
					uniqueNumbers.add(retrivedFilterObject.getMobileNumber());
				}
			}
		}
		for (int i = 0; i < uniqueNumbers.size(); i++) {
			Log.i("ConfigureListActivity", "black/white list num:\t"
					+ (String) uniqueNumbers.get(i));
		}
		return uniqueNumbers;
	}
	  
		/**
		 * Static entry point to open the add-number menu from outside the class.
		 */
		public static void showAddNumberDialogFrom(ConfigureListActivity configureListActivity, Context context) {
			configureListActivity.showAddNumberDialog(context);
	}
	
	private void showAddNumberDialog(final Context context) {
		// Menu entries are the keys of contactMenuMap, in that map's iteration order.
		// ContactMenuClickListener receives the same array, so it resolves a clicked index against
		// that order.
		final CharSequence[] listItems = AppConfig.contactMenuMap.keySet().toArray(new CharSequence[AppConfig.contactMenuMap.size()]);
		AlertDialog.Builder builder=DialogBuilderFactory.createBuilder(ConfigureListActivity.this);
		builder.setTitle(R.string.csf_AddNumber_title);
		builder.setItems(listItems,new ContactMenuClickListener(this,listItems,context));
		AlertDialog dialog=builder.create();
		// Touching outside does not dismiss the menu; only a choice or the back key closes it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
		
	// adds the picked contact to the list unless it is already in this or the other list
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Only request code 2 with RESULT_OK is handled; any other result is logged or ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (reqCode) {
			case 2:
				Uri uri = data.getData();
				Log.d(logTag, "on activity Result ....");
				MobileFilters uriObject;
				if (uri != null) {
					String[] resp = ContactsUtils.getNumberFromUri(appContext, uri);
					// An empty normalized string marks an unparsable number and is refused with a
					// toast.
					String phoneNumber = new PhoneNumberMatcher().normalize(resp[0], appContext);
					if (phoneNumber.length() == 0) {
						Toast.makeText(appContext,
								resp[0] + " Invalid Number Format",
								Toast.LENGTH_SHORT).show();
					}else if(listType.equalsIgnoreCase("BlackList")?new PhoneNumberMatcher().isBlacklisted(appContext, phoneNumber):false)
					{
						Toast.makeText(appContext, R.string.toast_trustedpresence, Toast.LENGTH_SHORT).show();
					} else {
						filterStore = new DatabaseManager(appContext, new MobileFilters(), -1, null);
						filterStore.open();
						// Keeps the manager opened here, because refreshList below reassigns
						// filterStore; the close at the end therefore releases this manager rather
						// than the one refreshList already closed.
						DatabaseManager addStore = filterStore;
						boolean isPresentInWhiteOrBlack = false;
						boolean inWhiteOrBlackURI = false;
						boolean inWhiteOrBlackNum = false;
						// The opposite list is checked twice, once by contact URI and once by
						// normalized number; a null result counts as not present.
						uriObject = new MobileFilters();
						uriObject.setUri(uri.toString());
						uriObject.setFilteringModeName(oppositeListType);
						// check whether the contact is already in the other list
						EntityHolder uriQuery = new EntityHolder(uriObject);
						DbEntity[] uriRes = filterStore.select(
								MobileFilters.class, uriQuery);
						if (uriRes != null) {
							inWhiteOrBlackURI = uriRes.length == 0 ? false : true;
						}
						MobileFilters mobilefilterObject = new MobileFilters();
						mobilefilterObject.setFilteringModeName(oppositeListType);
						mobilefilterObject.setMobileNumber(phoneNumber);
						EntityHolder mobileNumberQuery = new EntityHolder(
								mobilefilterObject);
						DbEntity[] mobileNumberRes = filterStore.select(
								MobileFilters.class, mobileNumberQuery);
						if (mobileNumberRes != null)
							inWhiteOrBlackNum = mobileNumberRes.length == 0 ? false
									: true;
						isPresentInWhiteOrBlack = inWhiteOrBlackURI
								|| inWhiteOrBlackNum ? true : false;
						Log.d(logTag, "Presence in " + oppositeListType + "........" + isPresentInWhiteOrBlack);
						if (isPresentInWhiteOrBlack) {
							// A number match takes precedence: it only reports the existing entry,
							// using its contact name or falling back to the number when none
							// resolves.
							if (inWhiteOrBlackNum) {// number is already in the other list, possibly under another contact
								Log.d(logTag, "object in white list----------------with diff name------------------------------");
								mobilefilterObject = (MobileFilters) mobileNumberRes[0];
								Uri contactURI = Uri.parse(mobilefilterObject.getUri());
								String displayName = ContactsUtils.getDisplayNameFromUri(appContext, contactURI);
								if (displayName == null) {
									displayName = phoneNumber;
								}
								Toast.makeText(
										appContext,
										" Already in "
												+ oppositeListType
												+ " list as: " + displayName,Toast.LENGTH_SHORT).show();
							} else {
								// Reached when only the contact URI is in the opposite list;
								// confirming hands the URI, the URI query and the number to
								// AddFilterClickListener.
								AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
								builder.setTitle(R.string.title_confirmation);
								builder.setMessage(listType
										.equalsIgnoreCase("BlackList") ? phoneNumber
										+ " whitelisted, do you want to blacklist"
										: phoneNumber
												+ " blacklisted, do you want to whitelist");
								builder.setPositiveButton(R.string.buttontext_ok,new AddFilterClickListener(ConfigureListActivity.this, uri, uriQuery, phoneNumber));
								builder.setNegativeButton(R.string.cancel,new ActivityCancelListener(ConfigureListActivity.this));
								AlertDialog dialog=builder.create();
								dialog.setCanceledOnTouchOutside(false);
								dialog.show();
							}
						} else {
							// check whether the number is already
							// in the respective list (Black list/ White List)
							mobilefilterObject = new MobileFilters();
							mobilefilterObject.setMobileNumber(phoneNumber);
							mobilefilterObject.setFilteringModeName(listType);
							EntityHolder query = new EntityHolder(mobilefilterObject);
							DbEntity[] res = filterStore.select(MobileFilters.class,query);
							boolean isAvail = res == null || res.length == 0 ? false : true;
							if (!isAvail) {
								// if not present insert into the list with all the
								// features
								mobilefilterObject = new MobileFilters();
								mobilefilterObject.setMobileNumber(phoneNumber);
								mobilefilterObject.setFilteringModeName(listType);
								mobilefilterObject.setUri(uri.toString());
								mobilefilterObject
										.setFilterName("Call Filter");
								filterStore.insert(mobilefilterObject);
								mobilefilterObject
										.setFilterName("OUTGOING_CALL_FILTER");
								filterStore.insert(mobilefilterObject);
								mobilefilterObject
										.setFilterName("INCOMING_SMS_FILTER");
								// Only the third insert's result is checked, and -1 is reported as
								// a duplicate.
								long result = filterStore.insert(mobilefilterObject);
								// Watches the picked contact and its descendants for changes
								// through ContactChangeObserver.
								getContentResolver().registerContentObserver(uri,true,new ContactChangeObserver(ConfigureListActivity.this.getApplicationContext(), uri));
								if (result == -1) {
									Toast.makeText(appContext, phoneNumber+ " already in the list", Toast.LENGTH_SHORT).show();
								}
								refreshList();
							} else {// data is present in same list therefore no insert operation is allowed
								mobilefilterObject = (MobileFilters) res[0];
								Uri contactURI = Uri.parse(mobilefilterObject.getUri());
								String displayName = ContactsUtils.getDisplayNameFromUri(appContext, contactURI);
								if (displayName == null) {
									displayName = phoneNumber;
								}
								AppLog.debug(
										logTag,
												"\n.....contact....exist in the same .........\n"
												+ "displayName: "+ ContactsUtils.getDisplayNameFromUri(appContext, contactURI)
												+"\nPH#forURI: "+ phoneNumber);
								Toast.makeText(			appContext, phoneNumber +" already in list as: "+ displayName,Toast.LENGTH_SHORT).show();
							}
						}
						addStore.close();
					}
					// Runs after every valid pick, including the refused cases, so the list is
					// reloaded even when nothing changed.
					refreshList();
				}
				break;
			default:
				break;
			}
		} else {
			Log.d(logTag, "Activity result not ok");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each return to the foreground so changes made by dialogs or other screens are
		// shown.
		refreshList();
	}

	/*
	 * Opens the add-number dialog, asking first for confirmation when the
	 * call or SMS filter is off.
	 */

	@Override
	public void onClick(View v) {
		final Context c = v.getContext();
		String warnmessage = "";
		// Filter states are re-read on every click rather than cached from onCreate.
		loadFilterStates();
		// Both states must equal the string form of AppConfig.onValue to skip the warning; any
		// other value, including an empty one, leads to the confirmation dialog.
		if(callFilterState.equalsIgnoreCase(AppConfig.onValue+"") && smsFilterState.equalsIgnoreCase(AppConfig.onValue+""))
		{
			showAddNumberDialog(c);
		}
		else
		{
			AlertDialog.Builder builder=DialogBuilderFactory.createBuilder(this);
			builder.setTitle(R.string.title_confirmation);
			// Later checks overwrite earlier ones: call off alone gives the call message, SMS off
			// alone the SMS message, both off the combined message; states that are neither on nor
			// off leave the message empty.
			if ((callFilterState.equalsIgnoreCase(AppConfig.offValue+""))){
				warnmessage="Call filter is OFF, Do you still want to add";
			}
			if((smsFilterState.equalsIgnoreCase(AppConfig.offValue+""))){
				warnmessage="SMS filter is OFF, Do you still want to add";
			}
			if((callFilterState.equalsIgnoreCase(AppConfig.offValue+"")&&(smsFilterState.equalsIgnoreCase(AppConfig.offValue+"")))){
				warnmessage="Call and SMS filter is OFF, Do you still want to add";
			}
			builder.setMessage(warnmessage);
			builder.setPositiveButton("Yes",new ClearListClickListener(ConfigureListActivity.this, c));
			builder.setNegativeButton("No",new ClearCancelListener(ConfigureListActivity.this));
			AlertDialog alert=builder.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
	}

	@Override
	public void onItemClick(AdapterView l, View v, int position, long id) {
		MobileFilters selectQueryObj;
		Log.d(logTag, "Item Pressed");
		// The adapter item is the "flags|number|uri" string, and an empty string skips the editor.
		String nameAndNum = l.getItemAtPosition(position)+"";
		final Context c = l.getContext();
		if (!nameAndNum.equalsIgnoreCase("")) {
			TextView tv=(TextView)v.findViewById(R.id.num);
			String uri=((TextView)v.findViewById(R.id.num_uri)).getText().toString();
			// Label and URI come from the row's TextViews, with "(" replaced by a space in the
			// label.
			String contactName = tv.getText().toString().replace("(", " ");
			Log.i(logTag, "row entity:- label: "
					+ contactName + " uri: " + uri);
			filterStore = new DatabaseManager(appContext,
					new MobileFilters(), -1, null);
			filterStore.open();
			MobileFilters gotThere = new MobileFilters();
			// A URI equal to AppConfig.nullMarker means there is no contact, so the label is used
			// directly as the number.
			if (uri.equalsIgnoreCase(AppConfig.nullMarker)) {
				gotThere.setMobileNumber(contactName);
			} else {
				selectQueryObj = new MobileFilters();
				selectQueryObj.setFilteringModeName(listType);
				selectQueryObj.setUri(uri);
				EntityHolder queryResult = new EntityHolder(selectQueryObj);
				DbEntity[] res1 = filterStore.select(
						MobileFilters.class, queryResult);
				if (res1 != null && res1.length !=0) {
					// When the URI matches several rows, the number of the last row is used.
					for (int i = 0; i < res1.length; i++) {
						selectQueryObj = (MobileFilters) res1[i];
						contactName = selectQueryObj.getMobileNumber();
					}
				}
				if (contactName.length() == 0) {
					Log.d(logTag, "Contact Updated");
				}
				gotThere.setMobileNumber(contactName);
			}
			gotThere.setFilteringModeName(listType);
			gotThere.setUri(uri);
			// The query matches number, mode and URI together, so it collects the filter names of
			// this exact entry.
			EntityHolder incomingMaliciousSMSExist = new EntityHolder(gotThere);
			DbEntity[] res = filterStore.select(MobileFilters.class,incomingMaliciousSMSExist);
			boolean feature_sta[] = new boolean[4];
			if (res != null) {
				for (int i = 0; i < res.length; i++) {
					selectQueryObj = (MobileFilters) res[i];
					Log.d(logTag,"Inside For"+ selectQueryObj.getFilteringModeName());
					String filterName = selectQueryObj.getFilterName();
					Log.d(logTag,"Inside For (filter name)"+ selectQueryObj.getFilterName());
					Log.d(logTag,"Inside For (mobile no): "+ selectQueryObj.getMobileNumber());
					Log.d(logTag,"Inside For (URI): "+ selectQueryObj.getUri());
					if (filterName.equalsIgnoreCase("Call Filter")) {
						feature_sta[0] = true;
					}
					if (filterName.equalsIgnoreCase("OUTGOING_CALL_FILTER")) {
						feature_sta[1] = true;
					}
					if (filterName.equalsIgnoreCase("INCOMING_SMS_FILTER")) {
						feature_sta[2] = true;
					}
					if (filterName.equalsIgnoreCase("SECURE_SMS_FILTER")) {
						feature_sta[3] = true;
					}
					
				}
			}
			filterStore.close();
			AppConfig.defaultIndex++;
			Log.d(logTag,"Before :");
			AlertDialog.Builder builder=DialogBuilderFactory.createBuilder(ConfigureListActivity.this);
			builder.setTitle(R.string.csf_editNumber_title);
			final View textEntryView = View.inflate(c, R.layout.csf_editnumber_dialog, null);
			final TextView tview=(TextView)textEntryView.findViewById(R.id.textView_edit);
			CheckBox callCheck=(CheckBox)textEntryView.findViewById(R.id.callCheck1);
			CheckBox smsCheck=(CheckBox)textEntryView.findViewById(R.id.smsCheck1);
			CheckBox secureSMSCheck=(CheckBox)textEntryView.findViewById(R.id.securesmsCheck1);
			if(listType.equalsIgnoreCase("BlackList"))
			{
				secureSMSCheck.setVisibility(View.GONE);
			}
			else{
				secureSMSCheck.setVisibility(View.VISIBLE);
			}
			secureSMSCheck.setVisibility(View.GONE);
			secureSMSCheck.setChecked(false);
			// Only the call flag (index 0) and incoming SMS flag (index 2) set checkboxes; the
			// outgoing call flag is read but not shown.
			if (feature_sta[0]) {
				callCheck.setChecked(true);
			}
			if (feature_sta[2]) {
				Log.d(logTag,"SMS Enabled");
				smsCheck.setChecked(true);
			}
			if (feature_sta[3] && listType.equalsIgnoreCase("WhiteList")) {
				Log.d(logTag,"Secure SMS Enabled");
				secureSMSCheck.setChecked(false);
			}
			builder.setView(textEntryView);
			tview.append(contactName);
			// The save listener gets the checkboxes, number and URI, and reads the checkbox states
			// when Save is pressed.
			builder.setPositiveButton(R.string.buttontext_save, 
					new SaveFilterTypesClickListener(ConfigureListActivity.this, callCheck, contactName, uri, smsCheck, secureSMSCheck)).setNegativeButton(R.string.cancel,
							new SaveCancelListener(ConfigureListActivity.this));
			AlertDialog alert=builder.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();
			// Checkbox listeners are attached after show() and receive the shown dialog.
			callCheck.setOnClickListener(new EnableOkOnCheckListener(ConfigureListActivity.this, callCheck, smsCheck, secureSMSCheck,alert));
			smsCheck.setOnClickListener(new EnableOkOnTwoChecksListener(ConfigureListActivity.this, callCheck, smsCheck,	alert));
			secureSMSCheck.setOnClickListener(new CheckBoxStatusListener(ConfigureListActivity.this, callCheck, smsCheck, alert));
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView l, View v, int position,
			long id) {
		Log.d(logTag, "Item Long Pressed..");
		String nameAndNum = l.getItemAtPosition(position)+"";
		final Context c = l.getContext();
		String num = nameAndNum.substring(nameAndNum.indexOf('|')+1, nameAndNum.lastIndexOf('|'));
		Log.i(logTag, "item: " + nameAndNum);
		if (!nameAndNum.equalsIgnoreCase("")) {
			TextView tv=(TextView)v.findViewById(R.id.num);String uriString=((TextView)v.findViewById(R.id.num_uri)).getText().toString();
			String contactName = tv.getText().toString().replace("(", " ");
			// The two menu entries are passed to ContactActionListener, which resolves them by
			// index: 0 moves the entry to the opposite list, 1 deletes it.
			final String items[] = { "Move to " + oppositeListType, "Delete" };
			AlertDialog.Builder builder=DialogBuilderFactory.createBuilder(ConfigureListActivity.this);
			builder.setTitle("Options");
			builder.setItems(items, new ContactActionListener(this, contactName, uriString, c, num));
			AlertDialog alert=builder.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;

	}

	}
