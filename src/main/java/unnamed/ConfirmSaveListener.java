/*
 * Runs when the user confirms saving a number that already sits in the opposite list, and moves
 * that number's filter rows into the current list. Rows that exist are updated and missing ones
 * are inserted. It reaches the activity through SaveNumberListener and then
 * ContactMenuClickListener. It opens a fresh filter store, handles the call rows and then the SMS
 * rows, closes the store and reloads the list. The number and URI arrive already normalized and
 * resolved by SaveNumberListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.Toast;

import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

class ConfirmSaveListener implements DialogInterface.OnClickListener
{
	final SaveNumberListener owner;
	private final String uri;
	private final String number;
	private final CheckBox callBox;
	private final CheckBox smsBox;

	ConfirmSaveListener(SaveNumberListener contactMenuClickListener, String uri, String mobileNumber, CheckBox callbox, CheckBox smsbox)
	{
		this.owner = contactMenuClickListener;
		this.uri = uri;
		this.number = mobileNumber;
		this.callBox = callbox;
		this.smsBox = smsbox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		long rowAffected;
		// A new store replaces the activity's current one, so it is opened here and must be closed
		// before the list reload at the end.
		ConfigureListActivity.setFilterStore( this.owner.owner.activity, new DatabaseManager(ConfigureListActivity.getAppContext(this.owner.owner.activity), new MobileFilters(), -1, null) );
		ConfigureListActivity.getFilterStore(this.owner.owner.activity).open();

		// When the opposite list is the whitelist, its secure-SMS row for this number and URI is
		// removed first, since the steps below handle only call and SMS row names.
		if(ConfigureListActivity.getOppositeListType(this.owner.owner.activity).equalsIgnoreCase("WhiteList"))
		{
			MobileFilters existingFilter = new MobileFilters();
			existingFilter.setFilteringModeName(ConfigureListActivity.getOppositeListType(this.owner.owner.activity));
			existingFilter.setUri(this.uri);
			existingFilter.setMobileNumber(number);
			existingFilter.setFilterName("SECURE_SMS_FILTER");
			EntityHolder query = new EntityHolder(existingFilter);
			ConfigureListActivity.getFilterStore(this.owner.owner.activity).delete(MobileFilters.class,query);
		}
					
		// updateFilter carries the target values under the current list type. filterForDelete is
		// the match key in the opposite list, and its filter name is swapped for each row type
		// below.
		MobileFilters updateFilter = new MobileFilters();
		updateFilter.setFilteringModeName(ConfigureListActivity.getListType(this.owner.owner.activity));
		updateFilter.setMobileNumber(number);
		updateFilter.setUri(this.uri);
		
		MobileFilters filterForDelete = new MobileFilters();
		filterForDelete.setMobileNumber(number);
		filterForDelete.setUri(this.uri);
		filterForDelete.setFilteringModeName(ConfigureListActivity.getOppositeListType(this.owner.owner.activity));
		// rowAffected keeps only the result of the last update or insert, so with both boxes
		// ticked the SMS step decides the toast.
		rowAffected = 0;

		if(this.callBox.isChecked())
		{
			Log.d(ConfigureListActivity.getLogTag(this.owner.owner.activity), "Call checked");
			filterForDelete.setFilterName("OUTGOING_CALL_FILTER");
			// The opposite list is probed by its OUTGOING_CALL_FILTER row; a null result and an
			// empty one both count as absent.
			EntityHolder query = new EntityHolder(filterForDelete);
			DbEntity[] entity = ConfigureListActivity.getFilterStore(this.owner.owner.activity).select(MobileFilters.class, query);
			boolean updated = (entity != null ? (entity.length != 0) : false);
			if(updated)
			{
				// Both call rows are moved: first the outgoing row, then a new holder is built for
				// the "Call Filter" row, and that second update's count is kept.
				ConfigureListActivity.getFilterStore(this.owner.owner.activity).update(updateFilter, query);
				filterForDelete.setFilterName("Call Filter");
				query = new EntityHolder(filterForDelete);
				rowAffected = ConfigureListActivity.getFilterStore(this.owner.owner.activity).update(updateFilter, query);
				Log.d(ConfigureListActivity.getLogTag(this.owner.owner.activity), "UPDATE to call in/out filters:\t" + rowAffected);
			}
			else
			{
				// With no call row to move, both call rows are inserted under the current list
				// type, from one object whose name is changed between the inserts.
				Log.d(ConfigureListActivity.getLogTag(this.owner.owner.activity), "SAVE in call in in/out filter");
				updateFilter.setFilterName("Call Filter");
				ConfigureListActivity.getFilterStore(this.owner.owner.activity).insert(updateFilter);
				updateFilter.setFilterName("OUTGOING_CALL_FILTER");
				rowAffected = ConfigureListActivity.getFilterStore(this.owner.owner.activity).insert(updateFilter);
			}
		}
					
		if(this.smsBox.isChecked())
		{
			Log.d(ConfigureListActivity.getLogTag(this.owner.owner.activity), "SMS checked");
			filterForDelete.setFilterName("INCOMING_SMS_FILTER");
			EntityHolder query = new EntityHolder(filterForDelete);
			// Same probe as for calls, keyed on the INCOMING_SMS_FILTER row: an existing row is
			// updated in place and a missing one is inserted.
			DbEntity[] entity = ConfigureListActivity.getFilterStore(this.owner.owner.activity).select(MobileFilters.class, query);
			boolean updated = (entity != null ? (entity.length != 0) : false);
			if(updated)
			{
				updateFilter.setFilterName("INCOMING_SMS_FILTER");
				rowAffected = ConfigureListActivity.getFilterStore(this.owner.owner.activity).update(updateFilter, query);
				Log.d(ConfigureListActivity.getLogTag(this.owner.owner.activity), "UPDATE in sms-filter:\t" + rowAffected);
			}
			else
			{
				updateFilter.setFilterName("INCOMING_SMS_FILTER");
				rowAffected = ConfigureListActivity.getFilterStore(this.owner.owner.activity).insert(updateFilter);
				Log.d(ConfigureListActivity.getLogTag(this.owner.owner.activity), "SAVE in sms-filter:\t" + rowAffected);
			}
		}
		ConfigureListActivity.getFilterStore(this.owner.owner.activity).close();
		// Shared counter, bumped after each save here and in SaveNumberListener.
		AppConfig.defaultIndex++;
		// A -1 from the last store call is reported as the number already being in the list.
		if(rowAffected == -1)
			Toast.makeText(ConfigureListActivity.getAppContext(this.owner.owner.activity), number + " already in the list", Toast.LENGTH_SHORT).show();
		ConfigureListActivity.reloadList(this.owner.owner.activity);
	}
}
