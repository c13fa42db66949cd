/*
 * Saves the filter types chosen for one contact from three checkboxes. For each box in turn it
 * inserts or deletes rows keyed by number, name, current list type and a filter name, so the
 * stored rows follow the box's state. Each step builds a new DatabaseManager, installs it as the
 * activity's filter store, opens it, does its insert or delete work and closes it. The secure SMS
 * box is read only for the whitelist. The blacklist mirrors incoming-SMS rows into the opposite
 * list, and the activity's list is reloaded once at the end.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;

import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class SaveFilterTypesClickListener implements DialogInterface.OnClickListener {
    final ConfigureListActivity activity;
    private final CheckBox callBox;
    private final String phone;
    private final String contactName;
    private final CheckBox smsBox;
    private final CheckBox secureSmsBox;

    public SaveFilterTypesClickListener( final ConfigureListActivity activity,
            final CheckBox callCheckBox, final String phone,
            final String contactName, final CheckBox smsCheckBox,
            final CheckBox secureSmsCheckBox) {
        this.activity = activity;
        this.callBox = callCheckBox;
        this.phone = phone;
        this.contactName = contactName;
        this.smsBox = smsCheckBox;
        this.secureSmsBox = secureSmsCheckBox;
    }

    @Override
    public void onClick( final DialogInterface dialog,
            final int which) {
        // call filter
        long lastRowId;
        // Call filtering is stored as two rows, an incoming-call row named Call Filter and an
        // OUTGOING_CALL_FILTER row. Checking the box adds both, and clearing it removes both.
        if(callBox.isChecked()){
            Log.d(ConfigureListActivity.getLogTag(activity), "Call Checked ....");
            ConfigureListActivity.setFilterStore(activity, new DatabaseManager(ConfigureListActivity.getAppContext(activity), new MobileFilters(), -1, null));
            ConfigureListActivity.getFilterStore(activity).open();
            MobileFilters tempMobileFilters=new MobileFilters();
            tempMobileFilters.setMobileNumber(phone);
            tempMobileFilters.setFilteringModeName(ConfigureListActivity.getListType(activity));
            tempMobileFilters.setUri(contactName);
            tempMobileFilters.setFilterName("Call Filter");
            lastRowId = ConfigureListActivity.getFilterStore(activity).insert(tempMobileFilters);
            Log.d(ConfigureListActivity.getLogTag(activity), "After 0 and before 1 "+lastRowId);
            // OUTGOING_CALL_FILTER
            tempMobileFilters.setFilterName("OUTGOING_CALL_FILTER");
            lastRowId = ConfigureListActivity.getFilterStore(activity).insert(tempMobileFilters);
            // Closed only after both inserts, so the pair shares one opened manager.
            ConfigureListActivity.getFilterStore(activity).close();
            Log.d(ConfigureListActivity.getLogTag(activity), "After 0 and before 1 "+lastRowId);
        }
        else{
            // delete Call Filters from db
            ConfigureListActivity.setFilterStore(activity, new DatabaseManager(ConfigureListActivity.getAppContext(activity), new MobileFilters(), -1, null));
            // Each of the two deletes uses its own manager, opened and closed around that single
            // delete.
            ConfigureListActivity.getFilterStore(activity).open();
            MobileFilters tempMobileFilters=new MobileFilters();
            tempMobileFilters.setMobileNumber(phone);
            tempMobileFilters.setFilteringModeName(ConfigureListActivity.getListType(activity));
            tempMobileFilters.setUri(contactName);
            tempMobileFilters.setFilterName("OUTGOING_CALL_FILTER");
            ConfigureListActivity.getFilterStore(activity).delete(MobileFilters.class, new EntityHolder(tempMobileFilters));
            ConfigureListActivity.getFilterStore(activity).close();
            // delete the incoming call filter from db
            ConfigureListActivity.setFilterStore(activity, new DatabaseManager(ConfigureListActivity.getAppContext(activity), new MobileFilters(), -1, null));
            ConfigureListActivity.getFilterStore(activity).open();
            // A new template replaces the first, so no field from the outgoing-call delete carries
            // over.
            tempMobileFilters=new MobileFilters();
            tempMobileFilters.setMobileNumber(phone);
            tempMobileFilters.setFilteringModeName(ConfigureListActivity.getListType(activity));
            tempMobileFilters.setUri(contactName);
            tempMobileFilters.setFilterName("Call Filter");
            ConfigureListActivity.getFilterStore(activity).delete(MobileFilters.class, new EntityHolder(tempMobileFilters));
            ConfigureListActivity.getFilterStore(activity).close();
        }
        // incoming SMS filter
        if(smsBox.isChecked()){
            Log.d(ConfigureListActivity.getLogTag(activity), "SMS Checked ....");
            // The SMS row is written to the current list first; in the blacklist case a second row
            // is then added for the opposite list.
            ConfigureListActivity.setFilterStore(activity, new DatabaseManager(ConfigureListActivity.getAppContext(activity), new MobileFilters(), -1, null));
            ConfigureListActivity.getFilterStore(activity).open();
            MobileFilters tempMobileFilters=new MobileFilters();
            tempMobileFilters.setMobileNumber(phone);
            tempMobileFilters.setFilteringModeName(ConfigureListActivity.getListType(activity));
            tempMobileFilters.setUri(contactName);
            tempMobileFilters.setFilterName("INCOMING_SMS_FILTER");
            lastRowId = ConfigureListActivity.getFilterStore(activity).insert(tempMobileFilters);
            ConfigureListActivity.getFilterStore(activity).close();
            Log.d(ConfigureListActivity.getLogTag(activity), "After 0 and before 1 "+lastRowId);
            // Example: saving for the blacklist with SMS checked leaves two INCOMING_SMS_FILTER
            // rows for the contact, one per list type; for the whitelist only one is written.
            if(ConfigureListActivity.getListType(activity).equalsIgnoreCase("BlackList")){
                // add the same SMS filter to the opposite list
                ConfigureListActivity.setFilterStore(activity, new DatabaseManager(ConfigureListActivity.getAppContext(activity), new MobileFilters(), -1, null));
                ConfigureListActivity.getFilterStore(activity).open();
                tempMobileFilters=new MobileFilters();
                tempMobileFilters.setMobileNumber(phone);
                tempMobileFilters.setFilteringModeName(ConfigureListActivity.getOppositeListType(activity));
                tempMobileFilters.setUri(contactName);
                tempMobileFilters.setFilterName("INCOMING_SMS_FILTER");
                // The mirrored row's insert result is neither kept nor logged.
                ConfigureListActivity.getFilterStore(activity).insert(tempMobileFilters);
                ConfigureListActivity.getFilterStore(activity).close();
            }

        }
        else{
            // delete INCOMING_SMS_FILTER from db
            ConfigureListActivity.setFilterStore(activity, new DatabaseManager(ConfigureListActivity.getAppContext(activity), new MobileFilters(), -1, null));
            ConfigureListActivity.getFilterStore(activity).open();
            // The delete template carries only the current list type, unlike the insert branch,
            // which for the blacklist also writes the opposite list.
            MobileFilters tempMobileFilters=new MobileFilters();
            tempMobileFilters.setMobileNumber(phone);
            tempMobileFilters.setFilteringModeName(ConfigureListActivity.getListType(activity));
            tempMobileFilters.setUri(contactName);
            tempMobileFilters.setFilterName("INCOMING_SMS_FILTER");
            // deleted is only logged; a failed delete does not stop the later steps.
            boolean deleted = ConfigureListActivity.getFilterStore(activity).delete(MobileFilters.class, new EntityHolder(tempMobileFilters));
            Log.d(ConfigureListActivity.getLogTag(activity), "After 0 and before 1 "+deleted);
            ConfigureListActivity.getFilterStore(activity).close();
        }
        // secure sms filter
        if(ConfigureListActivity.getListType(activity).equalsIgnoreCase("WhiteList")){
            // On the blacklist this whole block is skipped, so secure SMS rows there are neither
            // added nor removed whatever the box shows.
            if(secureSmsBox.isChecked()){
                Log.d(ConfigureListActivity.getLogTag(activity), "Secure SMS checked");
                ConfigureListActivity.setFilterStore(activity, new DatabaseManager(ConfigureListActivity.getAppContext(activity), new MobileFilters(), -1, null));
                ConfigureListActivity.getFilterStore(activity).open();
                MobileFilters tempMobileFilters=new MobileFilters();
                tempMobileFilters.setMobileNumber(phone);
                tempMobileFilters.setFilteringModeName(ConfigureListActivity.getListType(activity));
                tempMobileFilters.setUri(contactName);
                tempMobileFilters.setFilterName("SECURE_SMS_FILTER");
                lastRowId = ConfigureListActivity.getFilterStore(activity).insert(tempMobileFilters);
                Log.d(ConfigureListActivity.getLogTag(activity), "Saved :"+lastRowId);
                ConfigureListActivity.getFilterStore(activity).close();
            }
            else{
                // delete secure sms filters from db
                ConfigureListActivity.setFilterStore(activity, new DatabaseManager(ConfigureListActivity.getAppContext(activity), new MobileFilters(), -1, null));
                // Clearing the box deletes the contact's SECURE_SMS_FILTER row from the whitelist,
                // using the same key fields as the insert.
                ConfigureListActivity.getFilterStore(activity).open();
                MobileFilters tempMobileFilters=new MobileFilters();
                tempMobileFilters.setMobileNumber(phone);
                tempMobileFilters.setFilteringModeName(ConfigureListActivity.getListType(activity));
                tempMobileFilters.setUri(contactName);
                tempMobileFilters.setFilterName("SECURE_SMS_FILTER");
                // As in the other branches, the delete result only feeds the log.
                boolean deleted = ConfigureListActivity.getFilterStore(activity).delete(MobileFilters.class, new EntityHolder(tempMobileFilters));
                Log.d(ConfigureListActivity.getLogTag(activity), "After 0 and before 1 "+deleted);
                ConfigureListActivity.getFilterStore(activity).close();
            }
        }
        // Reload the list
        ConfigureListActivity.reloadList(activity);
    }
}
