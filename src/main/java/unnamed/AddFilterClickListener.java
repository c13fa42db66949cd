/*
 * Handles the confirm button that puts a contact into the list the activity is showing. When the
 * other list is the whitelist, it first deletes that contact's SECURE_SMS_FILTER record there. It
 * then rewrites the filter rows matched by the given holder so their list type and uri point at
 * the current list. A -1 result brings up a toast, and the activity's list is reloaded at the end.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class AddFilterClickListener implements DialogInterface.OnClickListener{
    final ConfigureListActivity activity;
    private final Uri uri;
    private final EntityHolder filter;
    private final String displayName;

    public AddFilterClickListener( final ConfigureListActivity activity,
            final Uri uri, final EntityHolder filter,
            final String displayName) {
        this.activity = activity;
        this.uri = uri;
        this.filter = filter;
        this.displayName = displayName;
    }

    @Override
    public void onClick( final DialogInterface dialog,
            final int which) {
        // delete contact from Whitelist
        if(ConfigureListActivity.getOppositeListType(activity).equalsIgnoreCase("WhiteList")){
            MobileFilters tempMobileFilters=new MobileFilters();
            tempMobileFilters.setFilteringModeName(ConfigureListActivity.getOppositeListType(activity));
            tempMobileFilters.setUri(uri.toString());
            tempMobileFilters.setFilterName("SECURE_SMS_FILTER");
            Log.d(ConfigureListActivity.getLogTag(activity), "deleting record......");
            // This delete goes through the activity's shared filter store rather than the local
            // manager created below.
            ConfigureListActivity.getFilterStore(activity).delete(MobileFilters.class, new EntityHolder(tempMobileFilters));
        }
        DatabaseManager dbManager=new DatabaseManager(ConfigureListActivity.getAppContext(activity), new MobileFilters(), -1, null);
        dbManager.open();
        try {
        // update the contact's entry to this list
        MobileFilters tempMobileFilters=new MobileFilters();
        tempMobileFilters.setFilteringModeName(ConfigureListActivity.getListType(activity));
        tempMobileFilters.setUri(uri.toString());
        // A -1 result is read as the contact already being in the list; any other return value
        // passes without a message.
        if(dbManager.update(tempMobileFilters, filter)==-1L)
            Toast.makeText(ConfigureListActivity.getAppContext(activity), new StringBuilder(String.valueOf(displayName)).append(" already in the list").toString(), Toast.LENGTH_SHORT).show();
        } finally {
            // Closing in finally releases the manager even if the update throws.
            dbManager.close();
        }

        // The list is reloaded whether or not the update changed anything.
        ConfigureListActivity.reloadList(activity);
    }
}
