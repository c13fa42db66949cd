/*
 * Moves a contact from the list the activity is showing to the opposite list. A move out of the
 * whitelist is refused with a toast when PhoneNumberMatcher reports the number as trusted.
 * Otherwise, when the target is the blacklist, the contact's secure-SMS row is deleted first. A
 * fresh store then updates the rows for this number, name and current list so their list type
 * becomes the opposite one. A positive count shows a success toast and reloads the list.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

class MoveFilterClickListener implements DialogInterface.OnClickListener {
    final ContactActionListener owner;
    private final String phone;
    private final String contactName;
    private final Context context;

    MoveFilterClickListener( final ContactActionListener owner,
            final String phone, final String contactName,
            final Context context) {
        this.owner = owner;
        this.phone = phone;
        this.contactName = contactName;
        this.context = context;
    }

    @Override
    public void onClick( final DialogInterface dialog,
            final int which) {
        ConfigureListActivity.setFilterStore(owner.activity, new DatabaseManager(ConfigureListActivity.getAppContext(owner.activity), new MobileFilters(), -1, null));
        ConfigureListActivity.getFilterStore(owner.activity).open();
        // cont records whether the move may go ahead; it starts false, and only the trusted check
        // in the whitelist case can leave it false.
        boolean cont = false;
        if(ConfigureListActivity.getListType(owner.activity).equalsIgnoreCase("WhiteList")){
            // is the contact a trusted contact
            if(!new PhoneNumberMatcher().isTrusted(ConfigureListActivity.getAppContext(owner.activity), phone))
                cont = true;
            else
                Toast.makeText(ConfigureListActivity.getAppContext(owner.activity), R.string.toast_trustedpresence,Toast.LENGTH_SHORT).show();
        }
        else
            cont = true;
        if(cont){
            // The delete template names SECURE_SMS_FILTER together with the current list type,
            // number and name.
            if(ConfigureListActivity.getOppositeListType(owner.activity).equalsIgnoreCase("BlackList")){
                //delete existing filter
                MobileFilters tempMobileFilters=new MobileFilters();
                tempMobileFilters.setUri(contactName);
                tempMobileFilters.setMobileNumber(phone);
                tempMobileFilters.setFilteringModeName(ConfigureListActivity.getListType(owner.activity));
                tempMobileFilters.setFilterName("SECURE_SMS_FILTER");
                ConfigureListActivity.getFilterStore(owner.activity).delete(MobileFilters.class, new EntityHolder(tempMobileFilters));
            }
            ConfigureListActivity.getFilterStore(owner.activity).close();
            // A second manager replaces the one just closed, so the update runs on a newly opened
            // store.
            ConfigureListActivity.setFilterStore(owner.activity, new DatabaseManager(ConfigureListActivity.getAppContext(owner.activity), new MobileFilters(), -1, null));
            ConfigureListActivity.getFilterStore(owner.activity).open();
            MobileFilters whereClauseValues=new MobileFilters();
            whereClauseValues.setUri(contactName);
            whereClauseValues.setMobileNumber(phone);
            whereClauseValues.setFilteringModeName(ConfigureListActivity.getListType(owner.activity));
            EntityHolder whereClause=new EntityHolder(whereClauseValues);
            MobileFilters values=new MobileFilters();
            values.setFilteringModeName(ConfigureListActivity.getOppositeListType(owner.activity));
            // Only a result above zero counts as a move; zero rows updated shows no toast and
            // skips the reload.
            if(ConfigureListActivity.getFilterStore(owner.activity).update(values, whereClause)>0L){
                Toast.makeText(context, "Moved Successfully", Toast.LENGTH_SHORT).show();
                ConfigureListActivity.reloadList(owner.activity);
            }
        }
        // Runs on both paths and closes whichever manager the activity holds at this point.
        ConfigureListActivity.getFilterStore(owner.activity).close();
    }
}
