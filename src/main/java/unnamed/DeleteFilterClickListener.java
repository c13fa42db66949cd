/*
 * Removes one contact's filter records from the list the owner's activity is showing, then reloads
 * that list. It installs a freshly built DatabaseManager as the activity's filter store and opens
 * it. It then deletes rows matching the number, name and current list type, and closes the store
 * before the reload.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

class DeleteFilterClickListener implements DialogInterface.OnClickListener {
    final ContactActionListener owner;
    private final String phone;
    private final String contactName;

    DeleteFilterClickListener( final ContactActionListener owner,
            final String phone, final String contactName) {
        this.owner = owner;
        this.phone = phone;
        this.contactName = contactName;
    }

    @Override
    public void onClick( final DialogInterface dialog,
            final int which) {
        Log.d(ConfigureListActivity.getLogTag(owner.activity), "ph#toDelete:\t" + phone);
        // Replacing the activity's store means any later getFilterStore call on that activity
        // returns this new manager.
        ConfigureListActivity.setFilterStore(owner.activity, new DatabaseManager(ConfigureListActivity.getAppContext(owner.activity), new MobileFilters(), -1, null));
        ConfigureListActivity.getFilterStore(owner.activity).open();
        // delete the contact from the current list
        MobileFilters tempFilter=new MobileFilters();
        tempFilter.setMobileNumber(phone);
        tempFilter.setUri(contactName);
        tempFilter.setFilteringModeName(ConfigureListActivity.getListType(owner.activity));
        ConfigureListActivity.getFilterStore(owner.activity).delete(MobileFilters.class, new EntityHolder(tempFilter));
        // The activity keeps holding this closed manager until some other step installs and opens
        // a new one.
        ConfigureListActivity.getFilterStore(owner.activity).close();
        ConfigureListActivity.reloadList(owner.activity);
    }
}
