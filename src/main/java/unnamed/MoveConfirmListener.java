/*
 * Carries out a confirmed move of a number from the fragment's table to otherTable. From WhiteList
 * it continues only when PhoneNumberMatcher does not report the number as trusted, and shows a
 * toast otherwise; from BlackList it always continues. A move out of WhiteList first deletes the
 * number's SECURE_SMS_FILTER row, then the rows matching uri, number and table are updated to the
 * other mode, and on success the list is refreshed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;

class MoveConfirmListener implements DialogInterface.OnClickListener {
    final ItemMenuClickListener owner;
    private final String number;
    private final String uri;

    MoveConfirmListener(final ItemMenuClickListener owner, final String number, final String uri) {
        this.owner = owner;
        this.number = number;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.filterProvider = new DatabaseManager(owner.fragment.activity, new MobileFilters(), -1, null);
        owner.fragment.filterProvider.open();
        // e.g. table WhiteList with a trusted number gives isPresent false; table BlackList gives
        // true without the trust lookup.
        boolean isPresent = owner.fragment.table.equalsIgnoreCase("WhiteList") ?
                !new PhoneNumberMatcher().isTrusted(owner.fragment.activity, number) : true;

        if (isPresent) {
            //Deleting SMS 'Secure Msg'  while Moving Number from White to Blacklist
            if (owner.fragment.otherTable.equalsIgnoreCase("BlackList")) {
                MobileFilters filter4 = new MobileFilters();
                filter4.setUri(uri);
                filter4.setMobileNumber(number);
                filter4.setFilteringModeName(owner.fragment.table);
                filter4.setFilterName("SECURE_SMS_FILTER");
                EntityHolder wheres4 = new EntityHolder(filter4);
                owner.fragment.filterProvider.delete(MobileFilters.class, wheres4);
            }

            // The connection opened above is closed before it is replaced; the second is closed at
            // the end.
            owner.fragment.filterProvider.close();
            owner.fragment.filterProvider = new DatabaseManager(owner.fragment.activity, new MobileFilters(), -1, null);
            owner.fragment.filterProvider.open();
            // Match criteria: uri, number and the current table.
            final MobileFilters filter3 = new MobileFilters();
            filter3.setUri(uri);
            filter3.setMobileNumber(number);
            filter3.setFilteringModeName(owner.fragment.table);
            final EntityHolder wheres3 = new EntityHolder(filter3);

            // Update values: only the filtering mode is set, to the other table.
            MobileFilters filter2 = new MobileFilters();
            filter2.setFilteringModeName(owner.fragment.otherTable);

            // Only a positive count from update is taken as success; otherwise no toast and no
            // refresh.
            if (owner.fragment.filterProvider.update(filter2, wheres3) > 0) {
                Toast.makeText(owner.fragment.activity.getApplicationContext(),
                        "Moved Successfully", Toast.LENGTH_SHORT).show();
                owner.fragment.refreshList();
            }
        } else {
            Toast.makeText(owner.fragment.activity, R.string.toast_trustedpresence, Toast.LENGTH_SHORT).show();

        }
        // On the trusted branch this closes the first connection, which was never replaced there.
        owner.fragment.filterProvider.close();
    }
}
