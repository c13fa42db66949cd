/*
 * Shows blocked call and SMS entries from CsfManager in one ListView, and lets the options menu
 * pick which kinds appear and toggle two stored filter flags. The static callLogsShown and
 * smsLogsShown flags drive updateLogList, which uses one of three adapters: calls only, SMS only,
 * or a merged array with calls first. onCreateView sets context, rootView and logListView, and the
 * menu callbacks, onResume and row clicks all use them. A row click gets the row's kind from the
 * shown-kind flags or, in the mixed view, from the row icon. It then either swaps the call
 * timestamp text or opens the SMS viewer, and marks the entry read in the store.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords;
import org.lanrano.mkavach.ui.csfNewUI.ViewBlockedSMS;

public class BlockedLogFragment extends Fragment implements AdapterView.OnItemClickListener {
	final protected static String logTag = BlockedLogFragment.class.getSimpleName();

	View rootView;
	private Context context;
	/**
	 * Index 0 pairs with the callFilterFlag menu item and AppConfig.isWiped, and flagOne (index 1)
	 * pairs with smsFilterFlag and AppConfig.isDeviceLostFlag; onResume also writes these values
	 * to AppConfig.noneIndex.
	 */
	private final int flagZero = 0;
	private final int flagOne = 1;
	/**
	 * Static, so the chosen log kinds survive re-creation of the fragment and are shared by every
	 * instance; both start true, which gives the mixed view.
	 */
	static boolean callLogsShown = true;
	static boolean smsLogsShown = true;
	/**
	 * Holds the array last loaded by showCallLogs or showSmsLogs; the merged path in updateLogList
	 * does not set it.
	 */
	private String[] currentLogs = null;
	private ListView logListView = null;
	/**
	 * Source of every list, block time and read-status update in this class, and store of the two
	 * filter flags addressed by flagZero and flagOne.
	 */
	private final CsfManager blockedNumberStore = new CsfManager();

	private final byte byteFlagM = 0x00;
	private final byte byteFlagN = 0x00;
	private final byte byteFlagO = 0x01;
	private final byte byteFlagP = 0x01;
	private final byte byteFlagQ = 0x00;
	private final byte byteFlagR = 0x01;


	/**
	 * Kept from onCreateOptionsMenu so onOptionsItemSelected can reach submenu items; it is null
	 * until the menu has been created.
	 */
	Menu menu;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.e("LogFrag", "...............onCreateVIew.......................Logfrag");

		// The hosting activity; onResume synchronizes on it and every store call passes it, so it
		// must be set before any of them run.
		context = getActivity();

		rootView = inflater.inflate(R.layout.csf_blockedcall, container, false);

		setHasOptionsMenu(true);

		logListView = (ListView) rootView.findViewById(R.id.log);

		logListView.setDividerHeight(0);

		// Fills the list from the static flags before the click listener is attached, so a
		// re-created view keeps the last selection.
		updateLogList();

		logListView.setOnItemClickListener(this);

		return rootView;
	}


	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// On KitKat and later, the SMS filter item and the first top-level item, whose submenu
		// holds the log-kind toggles, are hidden.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// only for KitKat and newer versions
			menu.findItem(R.id.action_settings_callFilterFlag);
			if(menu.findItem(R.id.action_settings_smsFilterFlag)!=null) 	{
				menu.findItem(R.id.action_settings_smsFilterFlag).setVisible(false);
			}
			menu.getItem(0).setVisible(false);
		}

		// The keyword configuration entry is hidden on every version; the null check skips menus
		// that lack it.
		if(menu.findItem(R.id.action_settings_Filter_Keys)!=null) 	{
			menu.findItem(R.id.action_settings_Filter_Keys).setVisible(false);
		}

		// Every menu preparation writes the current call filter flag back to filter state 0,
		// keeping the stored value of that flag.
		blockedNumberStore.setFilterState(context.getApplicationContext(),flagZero,AppConfig.isWiped);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.csf_log_action, menu);
		this.menu = menu;
		// Index 0 is the call filter flag and index 1 the SMS filter flag; they are copied into
		// AppConfig so the checkmarks and later toggles start from the stored values.
		boolean filterStates[] = blockedNumberStore.getFilterSettings(context.getApplicationContext());
		Log.e("logFrag", "filterstates: "+filterStates[0]+" : "+ filterStates[1]);

		AppConfig.isWiped = filterStates[0];
		AppConfig.isDeviceLostFlag = filterStates[1];

		// These positional lookups expect top item 0's submenu to hold the call-log and SMS-log
		// toggles, and top item 1's submenu the two filter flags.
		@SuppressWarnings("deprecation")
		MenuItem noneItem = menu.getItem(0).getSubMenu().getItem(0);
		@SuppressWarnings("deprecation")
		MenuItem smsItem = menu.getItem(0).getSubMenu().getItem(1);
		@SuppressWarnings("deprecation")
		MenuItem callFilterItem = menu.getItem(1).getSubMenu().getItem(0);
		@SuppressWarnings("deprecation")
		MenuItem smsFilterItem = menu.getItem(1).getSubMenu().getItem(1);
		if (callLogsShown) {
			noneItem.setChecked(true);
		} else {
			noneItem.setChecked(false);
		}
		if (smsLogsShown) {
			smsItem.setChecked(true);
		} else {
			smsItem.setChecked(false);
		}

		callFilterItem.setChecked(AppConfig.isWiped);
		smsFilterItem.setChecked(AppConfig.isDeviceLostFlag);
	}

	boolean timestampToggled = false;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		// Handle item selection
		@SuppressWarnings("deprecation")
		final MenuItem noneItem = menu.getItem(0).getSubMenu().getItem(0);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			// only for Kitkat and newer versions
			@SuppressWarnings("unused")
			final MenuItem callFilterItem = menu.getItem(0).getSubMenu().getItem(1);

		}
		switch (item.getItemId()) {
		// A checked item is unchecked only while the other kind is still shown, so the menu cannot
		// hide both kinds; otherwise a toast appears and nothing changes. The list is refreshed in
		// every case.
		case R.id.action_filter_callLogs:
			if (item.isChecked()) {
				if (!smsLogsShown) {
					Toast.makeText(context,
							"Atleast one log should be selected !",
							Toast.LENGTH_SHORT).show();
				} else {
					item.setChecked(false);
					callLogsShown = false;
				}
			} else {
				item.setChecked(true);
				callLogsShown = true;

			}
			updateLogList();
			break;

		case R.id.action_filter_SMSLogs:
			if (item.isChecked()) {
				if (!callLogsShown) {
					Toast.makeText(context, "Atleast one log should be selected !", Toast.LENGTH_SHORT).show();
				} else {
					item.setChecked(false);
					smsLogsShown = false;
				}
			} else {
				item.setChecked(true);
				smsLogsShown = true;
			}
			updateLogList();
			break;
		// Flips the item, mirrors it in AppConfig.isWiped and persists it at index 0; the SMS flag
		// below does the same at index 1.
		case R.id.action_settings_callFilterFlag:
			if (item.isChecked()) {
				item.setChecked(false);
				AppConfig.isWiped = false;
			}else 
			{
				item.setChecked(true);
				AppConfig.isWiped = true;
			}
			blockedNumberStore.setFilterState(context.getApplicationContext(),flagZero,AppConfig.isWiped);
			break;
		case R.id.action_settings_smsFilterFlag:
			if (item.isChecked()) {
				item.setChecked(false);
				AppConfig.isDeviceLostFlag = false;
			}else 
			{
				item.setChecked(true);
				AppConfig.isDeviceLostFlag = true;
			}

			blockedNumberStore.setFilterState(context.getApplicationContext(),flagOne,AppConfig.isDeviceLostFlag);
			break;
		case R.id.action_settings_Filter_Keys:
			intent = new Intent(context, ConfigureKeywords.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Finds the row kind by comparing the row icon's bitmap with each reference drawable's bitmap
	 * using ==, so it matches only when both are the same Bitmap object, not when the pixels are
	 * merely equal. The icon must be a BitmapDrawable or the cast fails. SS, OutCall and InCall
	 * are tried in that order, then an InSMS match overrides any of them; with no match the result
	 * is an empty string.
	 */
	private String blockTypeOf(ImageView blockedLogIcon) {
		Bitmap inComingCallIcon = ((BitmapDrawable) blockedLogIcon.getDrawable()).getBitmap();		
		Bitmap inComingFilterIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.csf_incoming_filter)).getBitmap();		
		Bitmap outGoingCallIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.csf_outgoing_filter)).getBitmap();		
		Bitmap inBoxIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.filter_securesms_48)).getBitmap();		
		Bitmap sentBoxIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.csf_msgs_48)).getBitmap();	

		String blockType = "";

		if(sentBoxIcon == inComingCallIcon)		
			blockType = "SS";
		else
			if(outGoingCallIcon == inComingCallIcon)
				blockType = "OutCall";
			else
				if(inComingFilterIcon == inComingCallIcon)
					blockType = "InCall";
		if(inBoxIcon == inComingCallIcon)
			blockType  = "InSMS";
		return blockType;
	}


	/**
	 * Used to set the filtered logs when the corresponding filter is checked
	 */
	private void updateLogList()
	{
		// A single shown kind gets its own view; the final else handles both kinds shown and both
		// hidden.
		if(callLogsShown && !smsLogsShown) {
			LogUtil.debug(logTag,"\n.......updating callLogs........");
			showCallLogs(context);
		} else
		
		
		if(smsLogsShown && !callLogsShown) {
			LogUtil.debug(logTag,"\n.......updating smsLogs........");
			showSmsLogs(context);
		} else { 
			LogUtil.debug(logTag,"\n.......both...logs section.....");
			String[] callLogList = blockedNumberStore.getBlockedNumbers(context);
			String[] smsLogList = blockedNumberStore.getBlockedEntries(context, "InSMS"); 
			
			// Both null, or both empty, shows the empty view. If only one source is null, the
			// matching single-kind method runs and fetches that list again. Two arrays where just
			// one is empty still take the merge path, so 0 calls and 4 SMS give a 4-row list drawn
			// by BlockedLogAdapter.
			if(callLogList == null && smsLogList == null){
				LogUtil.debug(logTag,"\n.......both...logList.... null.....");
				logListView.setAdapter(null);
				logListView.setEmptyView(rootView
						.findViewById(R.id.emptyView_callslog));
				
			}
			
			
			else  if(smsLogList == null && callLogList != null) {
				LogUtil.debug(logTag,"\n.......smsList null....... displaying..... CallLOgs....");
				showCallLogs(context);
			} else if(callLogList == null && smsLogList != null){
				LogUtil.debug(logTag,"\n.......callList null....... displaying.... SMSLOgs....");
				showSmsLogs(context); 
			} else if(callLogList != null && smsLogList != null){
				LogUtil.debug(logTag,"\n.......callLogs and smsLogs not null....displaying.... both....");
				if(callLogList.length == 0 && smsLogList.length == 0){
					logListView.setAdapter(null);
					logListView.setEmptyView(rootView
							.findViewById(R.id.emptyView_callslog));
				}
			 else {
				 
				String[] displayItems = mergeArrays(callLogList, smsLogList);
				logListView.setAdapter(new BlockedLogAdapter(context,
						R.layout.csf_blockedlog_row_new, displayItems));
				 }
			
			}
		}
	}
	/**
	 * A null or empty result clears the adapter and shows the empty view; otherwise rows use
	 * ContactLogAdapter with the older row layout.
	 */
	void showCallLogs(Context context) {
		currentLogs = blockedNumberStore.getBlockedNumbers(context);

		if (currentLogs != null) {
			if (currentLogs.length==0) {

				logListView.setAdapter(null);
				logListView.setEmptyView(rootView
						.findViewById(R.id.emptyView_callslog));
			} else {
				logListView.setAdapter(new ContactLogAdapter(context,
						R.layout.csf_blockedlog_row, currentLogs));

			}
		} else {

			logListView.setAdapter(null);
			logListView.setEmptyView(rootView
					.findViewById(R.id.emptyView_callslog));
		}
	}

	/**
	 * Same as showCallLogs but loads the InSMS entries and draws them with SmsBlockedLogAdapter.
	 */
	void showSmsLogs(Context context) {
		currentLogs = blockedNumberStore.getBlockedEntries(context, "InSMS");

		if (currentLogs != null) {
			if (currentLogs.length==0) {

				logListView.setAdapter(null);
				logListView.setEmptyView(rootView
						.findViewById(R.id.emptyView_callslog));
			} else {
				logListView.setAdapter(new SmsBlockedLogAdapter(context,
						R.layout.csf_blockedlog_row, currentLogs));

			}
		} else {
			logListView.setAdapter(null);
			logListView.setEmptyView(rootView
					.findViewById(R.id.emptyView_callslog));
		}
	}


	/**
	 * Both arrays must be non-null, and calls come first: 2 calls and 3 SMS give a length-5 array
	 * with the SMS at indices 2 to 4.
	 */
	private String[] mergeArrays(String[] callArray, String[] smsArray) {
		int lenOne = callArray.length;
		int lenTwo = smsArray.length;

		String[] resultArray = new String[lenOne + lenTwo];
		System.arraycopy(callArray, 0, resultArray, 0, lenOne);
		System.arraycopy(smsArray, 0, resultArray, lenOne, lenTwo);
		return resultArray;

	}
	@Override
	public void onResume() {
		super.onResume();
		// noneIndex becomes 0 when calls are shown, including the mixed view, and 1 when only SMS
		// are shown; if neither flag is set it keeps its old value.
		synchronized (context) {
			if (callLogsShown) {
				AppConfig.noneIndex = flagZero;
			} else if (smsLogsShown) {
				AppConfig.noneIndex = flagOne;
			} 

		}
		// Refreshes on every resume, so entries blocked while the screen was away appear.
		updateLogList();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long position) {

		Log.d(logTag, "items info : parent: "+parent+"  view: "+view+"  item: "+index+"  position: "+position);
		Log.d(logTag, "............toggle state : "+timestampToggled);

		// With both flags set or both cleared, the flags cannot tell a row's kind, so the kind is
		// read from the row icon instead.
		if((callLogsShown && smsLogsShown)||(!callLogsShown && !smsLogsShown)) {
			ImageView icon = ((ImageView) view.findViewById(R.id.blockedLogIcon));

			String blockType = blockTypeOf(icon);

			if(blockType.equalsIgnoreCase("OutCall") || blockType.equalsIgnoreCase("InCall")) {
				Log.d(logTag, "..............call................\t"+blockType);




				// Concatenation turns a null item into "null", so this check skips only items
				// whose text is empty.
				String listViewElement = ""+parent.getItemAtPosition(index);

				if(!listViewElement.isEmpty()){
					String number = ((TextView)view.findViewById(R.id.blockedLogNumber)).getText().toString();
					TextView timeStampView = ((TextView)view.findViewById(R.id.blockedLogTimeStamp));
					// The prepended newline makes indexOf return 0, so times starts after it and
					// ends before the last newline. A stored "10:00\n11:00\n" becomes
					// "\n10:00\n11:00\n", times is "10:00\n11:00" and latestTime is "11:00". The
					// stored string must contain a newline, or substring(1, 0) throws.
					String blockTypeTimesSeparated = "\n"+blockedNumberStore.getBlockTimes(context, number, blockType);
					String times = blockTypeTimesSeparated.substring(blockTypeTimesSeparated.indexOf("\n")+1, blockTypeTimesSeparated.lastIndexOf("\n"));
					String latestTime = times.substring(times.lastIndexOf("\n")+1);
					Log.i(logTag,"latestTime: "+latestTime+"  time: "+times);


					// Each click flips the cell between the last time alone and the full list;
					// timestampToggled is true while the full list is shown.
					if(!timeStampView.getText().equals(latestTime)){
						timeStampView.setText(latestTime);
						timestampToggled = false;
					}
					else{
						timeStampView.setText(times);
						timestampToggled = true;	
					}
					// Marks the entry read after the text is updated, using the icon-derived type.
					blockedNumberStore.updateReadStatus(context, number, blockType);
				}
			} else
				if(blockType.equalsIgnoreCase("InSMS") || blockType.equalsIgnoreCase("SS")){

					Log.d(logTag, ".............sms,,,,,,,,,,,,,,,,,,,\t"+blockType);
					String listViewElement = ""+parent.getItemAtPosition(index);

					if(!listViewElement.isEmpty()){

						String number = ((TextView)view.findViewById(R.id.blockedLogNumber)).getText().toString();
						// SS rows are also marked read under InSMS, and the SMS screen receives
						// only the number as an extra.
						blockedNumberStore.updateReadStatus(context, number, "InSMS");
						Intent intent = new Intent(context, ViewBlockedSMS.class);
						intent.putExtra("number", number);
						startActivity(intent);

					}
				} else
				{
					// Reached when blockTypeOf matched no icon; the click does nothing more.
					Log.e(logTag,".............blocktype,,,,,,,,,,,,,,,,,,,  "+blockType);
				}
		} else if(callLogsShown) {
			Log.d(logTag, "Displays timestamps of the blocked call");

			String listViewElement = ""+parent.getItemAtPosition(index);

			if(!listViewElement.isEmpty()){
				ImageView icon = ((ImageView) view.findViewById(R.id.blockedLogIcon));
				String number = ((TextView)view.findViewById(R.id.blockedLogNumber)).getText().toString();
				String blockType = blockTypeOf(icon);
				blockedNumberStore.updateReadStatus(context, number, blockType);
				TextView timeStampView = ((TextView)view.findViewById(R.id.blockedLogTimeStamp));
				String blockTypeTimesSeparated = "\n"+blockedNumberStore.getBlockTimes(context, number, blockType);
				String times = blockTypeTimesSeparated.substring(blockTypeTimesSeparated.indexOf("\n")+1, blockTypeTimesSeparated.lastIndexOf("\n"));
				String latestTime = times.substring(times.lastIndexOf("\n")+1);
				Log.i(logTag,"latestTime: "+latestTime+"  time: "+times);


				if(!timeStampView.getText().equals(latestTime)){
					timeStampView.setText(latestTime);
					timestampToggled = false;
				}
				else{
					timeStampView.setText(times);
					timestampToggled = true;	
				}

			}

		} else if(smsLogsShown) {
			Log.d(logTag, "Displays the messages blocked a particular number");

			String number = ((TextView)view.findViewById(R.id.blockedLogNumber)).getText().toString();
			String listViewElement = ""+parent.getItemAtPosition(index);

			if(!listViewElement.isEmpty()){
				blockedNumberStore.updateReadStatus(context, number, "InSMS");
				Intent intent = new Intent(context, ViewBlockedSMS.class);
				intent.putExtra("number", number);
				startActivity(intent);

			}

		}



	}






}
