/*
 * Shows blacklist and whitelist phone filters in two tabs, putting a fresh FilterListFragment into
 * the selected tab's container, and gives an options menu to add numbers, switch two saved filter
 * flags and open other screens. TabChangeHandler keeps tabIndex, listType and otherListName
 * matched to the chosen tab, and those fields steer every later add. Adding first reads the flags
 * through CsfManager; if a needed flag is off, a confirmation dialog turns it on before
 * showAddChoices lists the ways to add. A number picked from contacts comes back through
 * onActivityResult, which normalizes it, checks the trusted list and both filter lists in
 * DatabaseManager, then inserts one row per filter kind or asks to move it from the other list.
 * The flags live both in the static AppConfig fields and in CsfManager storage, and each
 * handler copies one into the other.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords;
import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class FilterListFragment2 extends Fragment 
{
	//--------------------common Members-----------------------
	final static String TAG = FilterListFragment2.class.getSimpleName();
	/**
	 * Set from getActivity() in onCreateView; the menu handlers, dialogs and database code all use
	 * it, so none of them may run before the view has been created.
	 */
	Context context;
	
	
	//----------------------tab Members-----------------------
	
	private View tabView;
	private TabHost tabHost;
	/**
	 * 0 for the blacklist tab and 1 for the whitelist tab, written by TabChangeHandler; since
	 * setRetainInstance(true) keeps this instance, onActivityCreated can reselect the last tab
	 * from it.
	 */
	int tabIndex;
	
	/**
	 * Null until the first contact-picker result; onActivityResult builds and opens a new one for
	 * each picked contact.
	 */
	DatabaseManager database;
	
	//--Call and SMS Filter Menu Options-----------------------
	
	MenuItem callFilterItem;
	/**
	 * Both items are taken by position from the third top-level item's submenu in
	 * onCreateOptionsMenu, and the enable-filter dialog listeners set their check marks, so those
	 * listeners rely on the menu having been created first.
	 */
	MenuItem smsFilterItem;
	
	/**
	 * Saved filter flags: as the reads and writes below show, index 0 is mirrored in
	 * AppConfig.isWiped and index 1 in AppConfig.isDeviceLostFlag.
	 */
	CsfManager filterPrefs=new CsfManager();

	/**
	 * FilterDialogController uses this to get the device's own number for the input hint.
	 */
	PhoneNumberMatcher phoneNumberHelper=new PhoneNumberMatcher();
	ContactsUtils contactHelper=new ContactsUtils();

	/**
	 * The list the current tab edits, "BlackList" or "WhiteList"; it is compared ignoring case but
	 * is also written to and queried as the MobileFilters filtering mode name, so its spelling
	 * must match the stored rows.
	 */
	String listType = "BlackList";

	/** {@inheritDoc} */
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
	}

	/**
	 * Empty until TabChangeHandler gives it the opposite list's name; onActivityResult searches
	 * the other list under this name.
	 */
	String otherListName = "";

	/** {@inheritDoc} */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		Log.e("filterFrag", "...............onCreateVIew.......................filterfrag");
		context=getActivity();

		
		int layoutId = R.layout.tabs_fragment;
		tabView = inflater.inflate(layoutId, container, false);

		tabHost = (TabHost) tabView.findViewById(android.R.id.tabhost);
		// tabHost must be found before setupTabs runs, because setupTabs calls tabHost.setup() and
		// then adds the tabs.
		setupTabs();
		

		
		// Without this the framework would not call onCreateOptionsMenu or onPrepareOptionsMenu
		// for this fragment.
		setHasOptionsMenu(true);
		
		
		// Any exception here is only printed, so the tab view is still returned.
		try
		{
			View layout=View.inflate(context, R.layout.csf_addnumber_dialog, null);
			CheckBox inComingSms=(CheckBox) layout.findViewById(R.id.smsCheck);
			final CheckBox secureIncomingSms=(CheckBox) layout.findViewById(R.id.securesmsCheck);
			secureIncomingSms.setVisibility(View.GONE);
			secureIncomingSms.setChecked(false);
			// On KitKat or later the incoming-SMS box is hidden and unchecked, matching the menu
			// code that hides the SMS filter there.
			if(MiscUtils.isKitKatOrHigher())
			{
				inComingSms.setVisibility(View.GONE);
				inComingSms.setChecked(false);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return tabView;
	}

	/**
	 * Saved from the last onPrepareOptionsMenu so TabChangeHandler can change item visibility;
	 * null until the menu is first prepared, which is why every use checks for null.
	 */
	Menu optionsMenu = null;
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
	
		super.onPrepareOptionsMenu(menu);
		System.err.println(".............................................................onPreMenu......"+tabIndex);

		optionsMenu=menu;
		
		if(tabIndex == 0 && optionsMenu!= null && optionsMenu.findItem(R.id.action_contactForWhitelist)!= null){
			optionsMenu.findItem(R.id.action_contactForWhitelist).setVisible(false);
		}
		if(tabIndex == 1 && optionsMenu!= null && optionsMenu.findItem(R.id.action_contactForWhitelist)!= null){
			optionsMenu.findItem(R.id.action_contactForWhitelist).setVisible(true);
		}
		// This runs after the two tab checks, so the contacts-whitelist action ends up hidden on
		// every tab each time the menu is prepared.
		if(optionsMenu!= null && optionsMenu.findItem(R.id.action_contactForWhitelist)!= null){
			optionsMenu.findItem(R.id.action_contactForWhitelist).setVisible(false);
		}
			
		
		if(MiscUtils.isKitKatOrHigher())
		{
	    menu.findItem(R.id.action_settings_filter_smsFilterFlag).setVisible(false);			
	    // Position lookups assume the third top-level item in csf_filter_action has a submenu of
	    // at least three entries; reordering that menu resource changes which items get hidden.
	    menu.getItem(2).getSubMenu().getItem(1).setVisible(false);
		}
		
		menu.findItem(R.id.action_settings_filter_Filter_Keys).setVisible(false);			
		menu.getItem(2).getSubMenu().getItem(2).setVisible(false);
		// Saves flag 0 from AppConfig.isWiped on every menu preparation; AppConfig.isWiped and the
		// call-filter check mark are not updated here and keep their earlier values until
		// filterPrefs is read again.
		filterPrefs.setFilterState(context.getApplicationContext(), 0, AppConfig.isWiped);
	    
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		super.onCreateOptionsMenu(menu, inflater);
		
		inflater.inflate(R.menu.csf_filter_action, menu);
		
		//----------------SMS Option with CallFlag-------------------------------
		
		boolean[] mobileFiltersPrefs = filterPrefs.getFilterSettings(context.getApplicationContext());
		// Loads both saved flags into the static fields so the check marks and startAddNumber see
		// the same values; only indexes 0 and 1 of the array are read.
		AppConfig.isWiped = mobileFiltersPrefs[0];
		AppConfig.isDeviceLostFlag = mobileFiltersPrefs[1];
		
		// The same submenu positions are hidden in onPrepareOptionsMenu, so both lookups must
		// change together if the menu resource changes.
		callFilterItem = menu.getItem(2).getSubMenu().getItem(0);
		smsFilterItem = menu.getItem(2).getSubMenu().getItem(1);
		
		callFilterItem.setChecked(AppConfig.isWiped);
		smsFilterItem.setChecked(AppConfig.isDeviceLostFlag);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		case R.id.action_add:
			Log.e(TAG, "...add pressed...filterfrag");
			startAddNumber(context);
			
			break;
			
		case R.id.action_contactForWhitelist:
			Log.e(TAG, "contacts whitelisting list activity call....");
			Intent contactsList = new Intent(getActivity(), ContactSyncWhiteActivity.class);
			startActivity(contactsList);
			
			break;
			
			
		case R.id.action_settings_filter_callFilterFlag:
			// Checkable menu items do not switch their own mark, so the handler flips it, copies
			// the new state into AppConfig.isWiped and saves it under index 0.
			if(item.isChecked())
			{
			    item.setChecked(false);
			    AppConfig.isWiped = false;
			}
			else
			{
				item.setChecked(true);
				AppConfig.isWiped = true;
			}
			  filterPrefs.setFilterState(context.getApplicationContext(), 0, AppConfig.isWiped);
			break;
			
		// Same toggle for the second flag, copied into AppConfig.isDeviceLostFlag and saved
		// under index 1.
		case R.id.action_settings_filter_smsFilterFlag:
			if(item.isChecked())
			{
				item.setChecked(false);
				AppConfig.isDeviceLostFlag = false;
			}
			else
			{
				item.setChecked(true);
				AppConfig.isDeviceLostFlag = true;
			}
			
			
			filterPrefs.setFilterState(context.getApplicationContext(), 1, AppConfig.isDeviceLostFlag);
			break;
			
		case R.id.action_settings_filter_Filter_Keys:
			
			Intent keyWord=new Intent(context, ConfigureKeywords.class);
			keyWord.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(keyWord);
			break;
		}
		// Returns true even for ids not handled above, which tells the framework the item was
		// consumed and stops further dispatch.
		return true;
		
	}

	/** {@inheritDoc} */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
				
		// Keeps this fragment instance, and so tabIndex, listType and otherListName, when the
		// activity is recreated.
		setRetainInstance(true);

		// The listener is attached before the tab is selected so a change to a different tab loads
		// its list and updates the list fields; the blacklist container is then always filled,
		// whatever tab is current.
		tabHost.setOnTabChangedListener(tabChangeListener);
		tabHost.setCurrentTab(tabIndex);
		
		showTabFragment("csf_bl", R.id.bl_tab);

	}
	
	
	
	/** Builds the tab views. */

	private void setupTabs() 
	{

		tabHost.setup();

			// The tags "csf_bl" and "csf_wl" are also the fragment tags used by showTabFragment
			// and the values TabChangeHandler matches, so all three must stay the same.
			TabHost.TabSpec tab_1 = buildTabSpec("csf_bl", R.string.tab_black, R.id.bl_tab);
			Drawable image = getResources().getDrawable(R.drawable.csf_black_list);
			String tab_text = "BLACKLIST";
			
			tabHost.addTab(tab_1.setIndicator(tab_text, image));
			
			TabHost.TabSpec tab_2 = buildTabSpec("csf_wl", R.string.tab_white, R.id.wl_tab);
			image = getResources().getDrawable(R.drawable.csf_allow_list);
			tab_text = "WHITELIST";
			tabHost.addTab(tab_2.setIndicator(tab_text, image));	
		
	}

	/**
	 * Creates a spec whose content is the existing view with id tabContentId; the caller sets the
	 * indicator.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, int labelId, int tabContentId) 
	{
		Log.d(TAG, "buildTab(): tag=" + tag);

		TabHost.TabSpec tabSpec=tabHost.newTabSpec(tag);
		tabSpec.setContent(tabContentId);

		return tabSpec;
	}
	
	
	private final byte maskTwo=2;
	private final byte maskZero=0;
	private final byte maskOne=1;
	private final byte maskZeroAlt=0;
	private final byte maskOneAlt=1;
	
	// Tab change listener to fire the fragment inside the tab...
	private TabHost.OnTabChangeListener tabChangeListener=new TabChangeHandler(this);
	
	/**
	 * Both branches replace whatever is in container with a new FilterListFragment under the same
	 * tag, so an existing fragment is never reused and each call reloads the list; the commit runs
	 * asynchronously.
	 */
	final void showTabFragment(String tag, int container) 
	{
		// Uses the activity's FragmentManager, so the tags are looked up across the whole
		// activity, not only inside this fragment.
		FragmentManager fragmentMnLgr = getActivity().getFragmentManager();
		Fragment tabFragment=fragmentMnLgr.findFragmentByTag(tag);

		if (tabFragment == null) 
		{
			FragmentTransaction tx = fragmentMnLgr.beginTransaction();
			tx.replace(container, new FilterListFragment(tag), tag);
			tx.commit();
		} 
		else 
		{
			FragmentTransaction tx = fragmentMnLgr.beginTransaction();

			tx.replace(container, new FilterListFragment(tag), tag);
			
			tx.commit();
		}
	}

    /**
     * Reloads both flags from storage, then either opens showAddChoices at once or first asks to
     * enable filters. On KitKat or later only flag 0 matters and its dialog uses
     * EnableFiltersClickListener; below KitKat both flags must be on, otherwise the dialog uses
     * EnableAllFiltersClickListener.
     */
    public void startAddNumber(Context context)
    {
    	Log.e("filterFrag", "...............addNewCOntactTOBlock.......................filterfrag");
    	 
    	    boolean[] mobileFiltersPrefs = filterPrefs.getFilterSettings(context.getApplicationContext());
    		AppConfig.isWiped = mobileFiltersPrefs[0];
    		AppConfig.isDeviceLostFlag = mobileFiltersPrefs[1];
    	 
           //------ Check ICS version or KitKat version to disable the SMS filter alert---------
    	   if(MiscUtils.isKitKatOrHigher())
    	   {
    	   if(!AppConfig.isWiped)
    	   {
    		   // Uses the fragment's own context field, not the context parameter, to build the
    		   // dialog.
    		   AlertDialog.Builder dialogBuilder=DialogBuilderFactory.createBuilder(this.context);
       		   dialogBuilder.setTitle(R.string.title_confirmation);
       		   String message = "";
       		   if(!AppConfig.isWiped){
       			   message = "Call filter is OFF.\n'Continue' will turn them ON";
       		   }
       		   dialogBuilder.setMessage(message);
       		   dialogBuilder.setPositiveButton("Continue",new EnableFiltersClickListener(this,context));
       		   dialogBuilder.setNegativeButton("No", new CancelClearClickListener(this));
       		   AlertDialog alert = dialogBuilder.create();
       		   // The dialog can be closed only through its buttons or the back key, so the user
       		   // must choose.
       		   alert.setCanceledOnTouchOutside(false);
       		   alert.show();
    	   }
    	   else
    		   showAddChoices(context);
    	   }
    	   else
    	   {
    	   if(AppConfig.isWiped && AppConfig.isDeviceLostFlag)
    	   {
    		   showAddChoices(context);
    	   }
    	   else
    	   {
    		   AlertDialog.Builder dialogBuilder=DialogBuilderFactory.createBuilder(this.context);
    		   dialogBuilder.setTitle(R.string.title_confirmation);
    		   String message = "";
    		   if(!AppConfig.isWiped){
    			   message = "Call filter is OFF.\n'Continue' will turn them ON";
    		   }
    		   // Later checks overwrite earlier messages: with only flag 0 off the call message
    		   // stays, with only flag 1 off the SMS message is shown, and with both off the last
    		   // check gives the combined message. The KitKat test always passes in this branch.
    		   if(!MiscUtils.isKitKatOrHigher() && !AppConfig.isDeviceLostFlag){
    			   message = "SMS filter is OFF.\n'Continue' will turn them ON";
    		   }
    		   if(!AppConfig.isWiped && !AppConfig.isDeviceLostFlag){
    			   message = "Call and SMS filter is OFF.\n'Continue' will turn them ON";
    		   }
    		   dialogBuilder.setMessage(message);
    		   dialogBuilder.setPositiveButton("Continue",new EnableAllFiltersClickListener(this,context));
    		   dialogBuilder.setNegativeButton("No", new DismissClearClickListener(this));
    		   
    		   AlertDialog alert = dialogBuilder.create();
    		   alert.setCanceledOnTouchOutside(false);
    		   alert.show();
    	   }
    	   }
   }

	
	/**
	 * Takes the item labels from the keys of AppConfig.contactMenuMap in the map's iteration
	 * order; FilterDialogController gets the same array, so the clicked index maps back to the key
	 * it showed.
	 */
	final void showAddChoices(Context context)
    {
		
		AppLog.error(TAG, "\n...................addFromchoice called........filterFrag..........");
		final CharSequence[] choices=AppConfig.contactMenuMap.keySet().toArray(new CharSequence[AppConfig.contactMenuMap.size()]);
        
		AlertDialog.Builder dialogBuilder=DialogBuilderFactory.createBuilder(context);
		
		dialogBuilder.setTitle(R.string.csf_AddNumber_title);
		dialogBuilder.setItems(choices, new FilterDialogController(this,choices,context));
	    
		AlertDialog alert = dialogBuilder.create();
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	

    }

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		AppLog.debug(TAG, "\n...............on activituResult ....filterFrag...........");

		// If the request went well (OK) and the request was ADD
		if (resultCode == Activity.RESULT_OK) 
		{
			// Request code 2 is the one FilterDialogController uses to start the phone picker; any
			// other code is ignored.
			switch (requestCode) 
			{
			case 2:
				Uri contactDataUri = intent.getData();
				Log.d(TAG, "on activity Result ...."); 
				if(contactDataUri!=null )
				{
					// Element 0 of the returned array is read as the raw phone number.
					String contactInfo[] = ContactsUtils.getNumberFromUri(context,contactDataUri);
					
					PhoneNumberMatcher contactNumberMatcher=new PhoneNumberMatcher();
					
					// An empty result means the number could not be normalized; the toast then
					// shows the raw number.
					String phoneNumber = contactNumberMatcher.normalize(contactInfo[0], context);
					
					if (phoneNumber.length() == 0) 
					{
						Toast.makeText(context, contactInfo[0]+" Invalid Number Format", Toast.LENGTH_SHORT).show();
					}
					else 
					{
						// For a blacklist add the number must not be trusted; whitelist adds skip
						// that check. For example, blacklisting a trusted number makes
						// isTrustedNow false, shows the toast and stores nothing.
						boolean isTrustedNow = listType.equalsIgnoreCase("BlackList") ? !(new PhoneNumberMatcher().isTrusted(context, phoneNumber)) : true;
						
						if (!isTrustedNow) 
						{
							Toast.makeText(context, R.string.toast_trustedpresence, Toast.LENGTH_SHORT).show();
						} 
						else 
						{	
							// Check if the uri is present in the other list ...
							database=new DatabaseManager(context, new MobileFilters(), -1, null);
							// The select and insert calls below need the store open.
							database.open();
							// First search: a row in the other list with the same contact URI.
							MobileFilters filterRec = new MobileFilters();
							filterRec.setUri(contactDataUri.toString());
							filterRec.setFilteringModeName(otherListName);
							
							EntityHolder uriQuery=new EntityHolder(filterRec);
							
							DbEntity [] mobileFilters = database.select(MobileFilters.class, uriQuery);
							
							boolean presentInTheOtherListNow=false;
							// A null result and an empty array both count as no match.
							if (mobileFilters!=null){
								if(mobileFilters.length == 0){
									presentInTheOtherListNow = false;
								}else{
									presentInTheOtherListNow = true;
								}
							}
							// True when the other list already holds this URI.
							boolean uriNotAvailable = presentInTheOtherListNow;
							
							//Check if the ph# is present in the other list ...
							MobileFilters phoneFilters = new MobileFilters();
							phoneFilters.setFilteringModeName(otherListName);
							phoneFilters.setMobileNumber(phoneNumber);
							EntityHolder phoneQuery=new EntityHolder(phoneFilters);					
							DbEntity [] phoneFilterMatch = database.select(MobileFilters.class, phoneQuery);
							
							boolean phNumberNotAvailable = false;
							// True when the other list already holds this normalized number.
							if(phoneFilterMatch != null && phoneFilterMatch.length != 0){
								phNumberNotAvailable = true;
							}else{
								phNumberNotAvailable = false;
							}
							
							//-- check if exists in the other list with the same uri or no    
							boolean presentInTheOtherList = uriNotAvailable || phNumberNotAvailable;
							
							Log.e(TAG, "Presence in "+otherListName+"........"+presentInTheOtherList+"|uri: "+uriNotAvailable +"|ph#: "+phNumberNotAvailable);
							
							// Found in the other list: the move is left to the dialog's buttons
							// and nothing is inserted here.
							if (presentInTheOtherList)
							{
								AlertDialog.Builder alertDialogBuilder=DialogBuilderFactory.createBuilder(context);
								alertDialogBuilder.setTitle(R.string.title_confirmation);
								alertDialogBuilder.setMessage( listType.equalsIgnoreCase("BlackList")?(phoneNumber + " whitelisted, do you want to blacklist") : (phoneNumber + " blacklisted, do you want to whitelist"));
								alertDialogBuilder.setPositiveButton(R.string.buttontext_ok, new ReplaceFilterListener(this,phoneNumber, contactDataUri));
								alertDialogBuilder.setNegativeButton(R.string.cancel,new FilterCancelListener(this));
								alertDialogBuilder.create().show();
							} 
							else 
							{
								// Checks the current list by number alone, so the same number
								// reached through a different contact URI still counts as a
								// duplicate.
								MobileFilters contactRec = new MobileFilters();
								contactRec.setMobileNumber(phoneNumber);
								contactRec.setFilteringModeName(listType);
								EntityHolder query=new EntityHolder(contactRec);
								
								DbEntity [] contactMobileRecords=database.select(MobileFilters.class, query); 
								
								// True when the current list already has a row for this number.
								boolean phNumberNotPresentInTheList = false;
								if(contactMobileRecords == null || contactMobileRecords.length == 0)
									phNumberNotPresentInTheList = false;
								else
									phNumberNotPresentInTheList = true;
								
								if (!phNumberNotPresentInTheList)
								{
								
								     // One record is reused for several inserts with only the
								     // filter name changed, giving one row per filter kind: two
								     // call rows always, plus INCOMING_SMS_FILTER below KitKat,
								     // and SECURE_SMS_FILTER there for whitelist adds whose SMS
								     // row was stored.
								     MobileFilters contact = new MobileFilters();
									 contact.setMobileNumber(phoneNumber);
									 contact.setFilteringModeName(listType);									 
									 contact.setUri(contactDataUri.toString());
									 contact.setFilterName("Call Filter");
									 database.insert(contact);
									 contact.setFilterName("OUTGOING_CALL_FILTER");
									 
									 // Keeps the id of the second call row; the result of the
									 // first insert is not checked.
									 long rowId=database.insert(contact);
									 
							                 // Register a content observer for the inserted contact uri
									 
								     if(!contactDataUri.toString().equalsIgnoreCase(AppConfig.nullMarker))
									 {
										 // One observer per URI stays registered for the life of the
										 // process (ContactsObserver.observedUris replaces older ones);
										 // it holds the application context, not this activity.
										 context.getContentResolver().
										 registerContentObserver(contactDataUri, true, new ContactChangeObserver(context.getApplicationContext(), contactDataUri));
									 }
								     
									 // SMS filters are only added below KitKat
									 
									 if(!MiscUtils.isKitKatOrHigher())
									 {
									    contact.setFilterName("INCOMING_SMS_FILTER");
									    rowId=database.insert(contact);
									    // A secure-SMS row is added only when the incoming-SMS
									    // insert returned a positive row id.
									    if(listType.equalsIgnoreCase("WhiteList")&& rowId>0)
									    {
									    	contact.setFilterName("SECURE_SMS_FILTER");
									    	rowId=database.insert(contact);
									    }
									 }
									 
									// Only the id of the last insert is checked, with -1 taken as
									// already listed; for example on KitKat or later that is the
									// OUTGOING_CALL_FILTER insert.
									if (rowId==-1L) 
									{
										Toast.makeText(context, phoneNumber+" already in the list", Toast.LENGTH_SHORT).show();
									}
									
								} 
								else 
								{
									// Shows the existing row's contact name looked up from its
									// stored URI, falling back to its stored number when the
									// lookup gives null.
									MobileFilters filter = (MobileFilters) contactMobileRecords[0];
									String displayName=ContactsUtils.getDisplayNameFromUri(context,Uri.parse(filter.getUri()));
					
									displayName = displayName!=null ? displayName : filter.getMobileNumber();
									
									Toast.makeText(context, phoneNumber+" already in list as: "+displayName,	Toast.LENGTH_SHORT).show();
								}
								
								// Reloads the current tab so the list shows the change.
								if (listType.equalsIgnoreCase("WhiteList")) 
								{
									showTabFragment("csf_wl", R.id.wl_tab);
								} 
								else
								{
									showTabFragment("csf_bl", R.id.bl_tab);
								}
							}
						}
					}
						
					// Runs on every path once the URI is non-null, so the current tab reloads even
					// after an error toast; after the reload above this is a second replace.
					if (listType.equalsIgnoreCase("WhiteList")) 
					{
						showTabFragment("csf_wl", R.id.wl_tab);
					} 
					else
					{
						showTabFragment("csf_bl", R.id.bl_tab);
					}
				}
				break;

			default:

				break;
			}
		}else{
			// Cancelled or failed picks change nothing.
			Log.d(TAG, "Activity result not ok");
		}
	}
}
