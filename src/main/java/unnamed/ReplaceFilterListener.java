package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;

/**
 * Confirm handler that moves a number into owner.listType. It deletes the number's rows from the
 * other list, both those matched by URI and those matched by number alone. It then inserts call
 * rows, plus SMS rows on older API levels, unless the number is already in the target list.
 */
class ReplaceFilterListener implements DialogInterface.OnClickListener {
    private final String number;
    private final Uri uri;
    final FilterListFragment2 owner;

    ReplaceFilterListener(FilterListFragment2 owner, String number, Uri uri) {
        this.owner = owner;
        this.number = number;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean present; //delete from the alternate list
        owner.database = new DatabaseManager(owner.context, new MobileFilters(), -1, null);
        owner.database.open();

        //obj1 :: for same number with "otherListName" list name
        MobileFilters obj1 = new MobileFilters();
        obj1.setFilteringModeName(owner.otherListName);
        obj1.setMobileNumber(number);
        obj1.setUri(uri.toString());

        //delete from other list by that uri as well as by that pH number from instance obj1
        //delete entry with same number stored with the uri
        present = owner.database.delete(MobileFilters.class, new EntityHolder(obj1));
        Log.d(FilterListFragment2.TAG, "*********uri********deleted from other list : " + present);

        //delete entry with same number which was with null uri
        //obj2 :: for same number with alternate list name
        MobileFilters obj2 = new MobileFilters();
        obj2.setFilteringModeName(owner.otherListName);
        obj2.setMobileNumber(number);
        DbEntity[] _srchObjs = owner.database.select(MobileFilters.class, new EntityHolder(obj2));
        present = (_srchObjs != null && _srchObjs.length != 0) ? true : false;

        if (present) { //entry with same number exists in another list
            present = owner.database.delete(MobileFilters.class, new EntityHolder(obj2));
            Log.d(FilterListFragment2.TAG, "******ph#*****deleted from other list : " + present);
        } else {
            Log.e(FilterListFragment2.TAG, "******     _srchObjs for mobileFilter .... NULL");
        }
        //Checking for Secure Sms Table if the other list is WhiteList
        if (owner.otherListName.equalsIgnoreCase("WhiteList")) {
            //delete from the sec. sms table too
            obj1.setFilterName("SECURE_SMS_FILTER");
            owner.database.delete(MobileFilters.class, new EntityHolder(obj1));
            obj2.setFilterName("SECURE_SMS_FILTER");
            owner.database.delete(MobileFilters.class, new EntityHolder(obj2));
        }
        //***Next saving the number in the new list***
        obj2 = new MobileFilters();
        obj2.setMobileNumber(number); //with null uri
        obj2.setFilteringModeName(owner.listType);
        EntityHolder ewObj2 = new EntityHolder(obj2);
        // Presence in the target list is checked by number only, so an existing row under any URI
        // blocks the insert.
        _srchObjs = owner.database.select(MobileFilters.class, ewObj2);
        present = (_srchObjs != null && _srchObjs.length != 0) ? true : false;

        if (!present) { //not present in the required list
            obj2 = new MobileFilters();
            obj2.setMobileNumber(number);
            obj2.setFilteringModeName(owner.listType);
            obj2.setUri(uri.toString());
            Log.e(FilterListFragment2.TAG, "**************\tsaving in same list\t*************");

            obj2.setFilterName("Call Filter");
            owner.database.insert(obj2);
            obj2.setFilterName("OUTGOING_CALL_FILTER");
            long row = owner.database.insert(obj2);
            //Database support for sms acc. to api level
            if (!MiscUtils.isKitKatOrHigher()) {
                obj2.setFilterName("INCOMING_SMS_FILTER");
                row = owner.database.insert(obj2);
            }
            //Registering Observer
            if (!uri.toString().equalsIgnoreCase(AppConfig.nullMarker)) {
                owner.context.getContentResolver().registerContentObserver(uri, true, new ContactChangeObserver(owner.context, uri));
            }
            // The secure-SMS row is added only for the WhiteList below KitKat, and only when the
            // previous insert returned a positive row id.
            if (owner.listType.equalsIgnoreCase("WhiteList") && row > 0 && (!MiscUtils.isKitKatOrHigher())) {
                obj2.setFilterName("SECURE_SMS_FILTER");
                row = owner.database.insert(obj2);
            }

            if (row == -1) { //insertion failed
                Toast.makeText(owner.context, number + " already in the list", Toast.LENGTH_SHORT).show();
                Log.e(FilterListFragment2.TAG, "**************\tsaving in same list\t*********\tFAILED\t****");
            }


        } else { //present in the same list
            // Only the first matching row is used for the toast.
            obj2 = (MobileFilters) _srchObjs[0];
            // name for contact
            String nameFrmUri = ContactsUtils.getDisplayNameFromUri(owner.context, Uri.parse(obj2.getUri()));
            // The toast falls back to the stored number when no contact name is found for the
            // row's URI.
            String name = (nameFrmUri == null) ? obj2.getMobileNumber() : nameFrmUri;
            LogUtil.debug(FilterListFragment2.TAG, "\n.....contact....exist in the same .........\ndisplayName: " + ContactsUtils.getDisplayNameFromUri(owner.context, Uri.parse(obj2.getUri())) + "\nPH#forURI: " + obj2.getMobileNumber());
            Toast.makeText(owner.context, number + " already in list as: " + name, Toast.LENGTH_SHORT).show();

        }
        owner.database.close();
        AppConfig.defaultIndex++;
        if (owner.listType.equalsIgnoreCase("WhiteList")) {
            owner.showTabFragment("csf_wl", R.id.wl_tab);
        } else {
            owner.showTabFragment("csf_bl", R.id.bl_tab);
        }
    }
}
