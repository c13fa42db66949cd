/*
 * Runs when the delete confirmation is accepted. It opens a fresh DatabaseManager in the
 * fragment's shared filterProvider field, deletes the MobileFilters rows matched by the number and
 * the fragment's table, closes the connection and reloads the list.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.entities.csf.MobileFilters;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ItemMenuClickListener owner;
    private final String number;
    private final String uri;

    DeleteConfirmListener(final ItemMenuClickListener owner, final String number, final String uri) {
        this.owner = owner;
        this.number = number;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // number is the normalized number chosen by ItemMenuClickListener, not always the
        // displayed text.
        Log.d(owner.fragment.logTag, "ph#toDelete:\t" + number);
        owner.fragment.filterProvider = new DatabaseManager(owner.fragment.activity, new MobileFilters(), -1, null);
        owner.fragment.filterProvider.open();

        MobileFilters filter = new MobileFilters();
        filter.setMobileNumber(number);

        filter.setFilteringModeName(owner.fragment.table);
        EntityHolder where1 = new EntityHolder(filter);

        // First delete matches on number and table name.
        owner.fragment.filterProvider.delete(MobileFilters.class, where1);


        // A second filter is built and deleted the same way.
        MobileFilters filter1 = new MobileFilters();
        filter1.setMobileNumber(number);
        filter.setUri(uri);
        filter1.setFilteringModeName(owner.fragment.table);
        EntityHolder where2 = new EntityHolder(filter1);

        owner.fragment.filterProvider.delete(MobileFilters.class, where2);

        // Closed before refreshList, which replaces filterProvider with its own connection and
        // would leave this one unreachable.
        owner.fragment.filterProvider.close();
        owner.fragment.refreshList();
    }
}
