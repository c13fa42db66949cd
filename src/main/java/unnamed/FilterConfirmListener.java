/*
 * Confirms moving a number into the owner's current filter mode (owner.table) for one group of
 * filters. On click it first asks PhoneNumberMatcher whether the number is trusted; a trusted
 * number cannot enter the "BlackList" mode and gets a toast instead. Otherwise it removes the
 * chosen filters for the number from owner.otherTable, saves them under owner.table if absent, and
 * refreshes the owner's list.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;

class FilterConfirmListener implements DialogInterface.OnClickListener {
	
	final FilterListFragment owner;
	
	private final Context context;
	private final String number;
	private final String numberLabel;
	private final String filterType;

	 
	
	 FilterConfirmListener(FilterListFragment owner, Context context, String number,
			String numberLabel, String filterType) {
		this.owner = owner;
		this.context = context;
		this.number = number;
		this.numberLabel = numberLabel;
		this.filterType = filterType;
	}



	public void onClick(DialogInterface dialog, int id) {
		PhoneNumberMatcher pnm = new PhoneNumberMatcher();
		boolean isTrusted = pnm.isTrusted(context, number);
		
		if (owner.table.equalsIgnoreCase("BlackList") && isTrusted) {
			Toast.makeText(context.getApplicationContext(),R.string.toast_trustedpresence, Toast.LENGTH_SHORT).show();
		} else {
			// One MobileFilters object is reused, so each remove or save depends on the mode and
			// name set just before it; the mode must be switched back to owner.table before the
			// saves.
			MobileFilters filter = new MobileFilters();
			filter.setUri(numberLabel);
			filter.setMobileNumber(number);
			if (filterType.equalsIgnoreCase("Call Filter All")) {
				Log.e(owner.logTag, "all........................");
				filter.setFilteringModeName(owner.otherTable);
				filter.setFilterName("Call Filter");
				owner.filterManager.removeFilter(context, filter);
				filter.setFilterName("OUTGOING_CALL_FILTER");
				owner.filterManager.removeFilter(context, filter);
				filter.setFilterName("INCOMING_SMS_FILTER");
				owner.filterManager.removeFilter(context, filter);
				filter.setFilteringModeName(owner.table);
				filter.setFilterName("Call Filter");
				owner.filterManager.saveFilterIfAbsent(context, filter);
				filter.setFilterName("OUTGOING_CALL_FILTER");
				owner.filterManager.saveFilterIfAbsent(context, filter);
				filter.setFilterName("INCOMING_SMS_FILTER");
				owner.filterManager.saveFilterIfAbsent(context, filter);
			} else {
				// Example: with filterType "Call Filter BOTH", the number loses its "Call Filter"
				// and OUTGOING_CALL_FILTER entries in owner.otherTable and gains them in
				// owner.table, while its INCOMING_SMS_FILTER entries stay as they were.
				if (filterType.equalsIgnoreCase("Call Filter BOTH")) {
					Log.e(owner.logTag, "Call........................");
					filter.setFilteringModeName(owner.otherTable);
					filter.setFilterName("Call Filter");
					owner.filterManager.removeFilter(context, filter);
					filter.setFilterName("OUTGOING_CALL_FILTER");
					owner.filterManager.removeFilter(context, filter);
					filter.setFilteringModeName(owner.table);
					filter.setFilterName("Call Filter");
					owner.filterManager.saveFilterIfAbsent(context, filter);
					filter.setFilterName("OUTGOING_CALL_FILTER");
					owner.filterManager.saveFilterIfAbsent(context, filter);
				} else if (filterType.equalsIgnoreCase("INCOMING_SMS_FILTER")) {
					Log.e(owner.logTag, "sms........................");
					filter.setFilteringModeName(owner.otherTable);
					filter.setFilterName("INCOMING_SMS_FILTER");
					owner.filterManager.removeFilter(context, filter);
					filter.setFilteringModeName(owner.table);
					filter.setFilterName("INCOMING_SMS_FILTER");
					owner.filterManager.saveFilterIfAbsent(context, filter);
				}
			}
			// This line is also reached for any other filterType, in which case nothing is changed
			// but the list is still refreshed.
			owner.refreshList();
		}

	}

}
