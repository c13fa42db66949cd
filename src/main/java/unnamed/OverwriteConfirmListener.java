/*
 * Runs when the user confirms moving a number from the other list into the current one. It opens
 * the shared database and, when the other list is the white list, first deletes the number's
 * secure SMS row there. For each checked box it then looks for the matching row in the other list:
 * a found row is updated to the current list, and a missing one is inserted fresh. Finally it
 * closes the database, shows a toast if the last write returned -1, and refreshes the list tab.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;

class OverwriteConfirmListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String uri, number;
    private final CheckBox callCheckBox, smsCheckBox;
    final AddNumberClickListener owner;

    OverwriteConfirmListener(AddNumberClickListener owner, Context context, String uri, String number, CheckBox callCheckBox, CheckBox smsCheckBox) {
        this.owner = owner;
        this.context = context;
        this.uri = uri;
        this.number = number;
        this.callCheckBox = callCheckBox;
        this.smsCheckBox = smsCheckBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int otherListDelete = -1;
        long numInserted = 0;

        // A single connection serves every delete, select, update and insert below and is closed
        // once at the end.
        owner.owner.owner.database = new DatabaseManager(context, new MobileFilters(), -1, null);
        owner.owner.owner.database.open();

        // delete from other List if it is WhiteList
        if (owner.owner.owner.otherListName.equalsIgnoreCase("WhiteList")) {

            // Only the secure SMS row is removed here. Rows under call and SMS filters are moved
            // or added by the branches below.
            MobileFilters msObj = new MobileFilters();
            msObj.setFilteringModeName(owner.owner.owner.otherListName);
            msObj.setUri(uri);
            msObj.setMobileNumber(number);
            msObj.setFilterName("SECURE_SMS_FILTER");
            owner.owner.owner.database.delete(MobileFilters.class, new EntityHolder(msObj));
        }
        // smFilters carries the new values (current list, number, URI), while srchMObj finds the
        // number's rows in the other list.
        MobileFilters smFilters = new MobileFilters();
        smFilters.setFilteringModeName(owner.owner.owner.listType);
        smFilters.setMobileNumber(number);
        smFilters.setUri(uri);
        MobileFilters srchMObj = new MobileFilters();
        srchMObj.setMobileNumber(number);
        srchMObj.setUri(uri);
        srchMObj.setFilteringModeName(owner.owner.owner.otherListName);
        if (callCheckBox.isChecked()) { //call checked
            Log.d(FilterListFragment2.TAG, "Call checked");
            srchMObj.setFilterName("OUTGOING_CALL_FILTER");
            EntityHolder whereClause = new EntityHolder(srchMObj);
            // Presence is judged only by the OUTGOING_CALL_FILTER row; its "Call Filter" companion
            // is assumed to exist alongside it.
            DbEntity[] _srchObjs = owner.owner.owner.database.select(MobileFilters.class, whereClause);

            boolean present = _srchObjs != null ? (_srchObjs.length != 0 ? true : false) : false;
            if (present) { //out-going call filter is present
                //updating incoming call filter and out-going call filter
                otherListDelete = owner.owner.owner.database.update(smFilters, whereClause).intValue();
                // The companion "Call Filter" row is updated with a new holder built after the
                // filter name change, and that update's result is kept.
                srchMObj.setFilterName("Call Filter");
                whereClause = new EntityHolder(srchMObj);
                numInserted = owner.owner.owner.database.update(smFilters, whereClause).intValue();
                Log.d(FilterListFragment2.TAG, "UPDATE to call in/out filters:\t" + numInserted);
            } else { //out-going call filter is not present
                Log.d(FilterListFragment2.TAG, "SAVE in call in in/out filter");
                //saving incoming call filter and out-going call filter
                smFilters.setFilterName("Call Filter");
                // As in the add path, call rows come in pairs: "Call Filter" first, then
                // OUTGOING_CALL_FILTER, whose result is kept.
                owner.owner.owner.database.insert(smFilters);

                smFilters.setFilterName("OUTGOING_CALL_FILTER");
                numInserted = owner.owner.owner.database.insert(smFilters);
            }
        }
        // The call branch can leave smFilters named OUTGOING_CALL_FILTER, so both SMS branches
        // reset the name to INCOMING_SMS_FILTER before writing.
        if (smsCheckBox.isChecked()) { //sms checked
            Log.d(FilterListFragment2.TAG, "SMS checked");
            srchMObj.setFilterName("INCOMING_SMS_FILTER");
            EntityHolder whereClause = new EntityHolder(srchMObj);
            DbEntity[] _srchObjs = owner.owner.owner.database.select(MobileFilters.class, whereClause);
            boolean present = _srchObjs != null ? (_srchObjs.length != 0 ? true : false) : false;

            if (present) { //incoming sms filter is present
                //updating incoming sms filter
                smFilters.setFilterName("INCOMING_SMS_FILTER");
                numInserted = owner.owner.owner.database.update(smFilters, whereClause).intValue();
                Log.d(FilterListFragment2.TAG, "UPDATE in sms-filter:\t" + numInserted);
            } else { //incoming sms filter is not present
                //sms filter is not existing so saving it
                smFilters.setFilterName("INCOMING_SMS_FILTER");
                numInserted = owner.owner.owner.database.insert(smFilters);
                Log.d(FilterListFragment2.TAG, "SAVE in sms-filter:\t" + numInserted);
            }
        }
        owner.owner.owner.database.close();
        AppConfig.defaultIndex++;
        // numInserted reflects only the last write. With neither box checked it stays 0 and no
        // toast appears, although the secure SMS delete may already have run.
        if (numInserted == -1) {
            Toast.makeText(context, number + " already in the list", Toast.LENGTH_SHORT).show();
        }

        // The tab matching the current list is shown, so the moved number appears in it.
        if (owner.owner.owner.listType.equalsIgnoreCase("WhiteList")) {
            owner.owner.owner.showTabFragment("csf_wl", R.id.wl_tab);
        } else {
            owner.owner.owner.showTabFragment("csf_bl", R.id.bl_tab);
        }
    }
}
