/*
 * Shows the numbers stored for one filtering mode, BlackList or WhiteList, and lets the user edit,
 * move or delete them. refreshList reads the MobileFilters rows for the table, groups them by
 * number and builds one encoded label per number for ConfigureListAdapter. A tap opens an edit
 * dialog whose checkboxes drive the check listeners and whose Save goes to SaveClickListener; a
 * long press opens a menu handled by ItemMenuClickListener. Those helper classes reach back into
 * this fragment's package-private fields, sharing filterProvider, table, otherTable and activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;

public class FilterListFragment extends Fragment implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * Also used as the log tag by the helper listeners, through their fragment reference.
     */
    final String logTag = getClass().getSimpleName();
    private View rootView;
    private ListView listView;
    /**
     * Shared connection slot: each user here and in the listeners assigns a new DatabaseManager,
     * opens it and closes it before returning, so no connection is held between calls.
     */
    DatabaseManager filterProvider;
    /**
     * Mode name used as the filtering-mode value in the queries; onCreateView overwrites the
     * constructor argument from the tag.
     */
    String table;
    /**
     * The opposite mode, used as the move target and for the cross-table checks in
     * SaveClickListener.
     */
    String otherTable = "";
    /**
     * Used by ItemMenuClickListener to normalize numbers read from a contact uri.
     */
    PhoneNumberMatcher contactResolver = new PhoneNumberMatcher();
    /**
     * Used by SaveClickListener to look up, save and delete single filters.
     */
    CsfManager filterManager = new CsfManager();
    /**
     * Labels handed to the adapter; rebuilt on each refresh with one entry per distinct number.
     */
    private String[] rowLabels = null;
    /**
     * Set from getActivity() in onCreateView; refreshList and the dialogs use it, so they depend
     * on onCreateView having run.
     */
    Context activity;

    /**
     * this method will make fragment to  know that weather it is black or
     * white list
     * @param table whether to blacklist or Whitelist
     */
    public FilterListFragment(String table) {
        this.table = table;
    }

    /** Used when the framework re-creates the fragment; the list is then told by its tag. */
    public FilterListFragment() {
    }

    /**
     * Inflates the list layout, sets table and otherTable, fills the list and registers this
     * fragment for taps and long presses.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.e("filterFrag", ".......onCreate()...............................configListFrag");
        activity = getActivity();
        rootView = inflater.inflate(R.layout.csf_configurelist, container, false);
        listView = (ListView) rootView.findViewById(R.id.lists);

        // Zero divider height removes the line between rows.
        listView.setDividerHeight(0);

        // Rewrites table from the argument key to the stored mode name; the key is read back from
        // the tag, which FilterListFragment2 sets to the same key and which survives both.
        if ("csf_bl".equalsIgnoreCase(getTag())) {
            table = "BlackList";
            otherTable = "WhiteList";
        } else {
            table = "WhiteList";
            otherTable = "BlackList";
        }

        Log.e(logTag, "Table : " + table + "     Reverse Table : " + otherTable);
        // refreshList needs rootView, listView and activity, all assigned above.
        refreshList();

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        return rootView;
    }

    /**
     * Rebuilds the list from the database: one query for all rows of the table, then one query per
     * distinct number that turns its filter names into four flags. Each label is the flags joined
     * with '#', then '|', the number, '|' and the uri; e.g. rows "Call Filter" and
     * "OUTGOING_CALL_FILTER" for 5551234 with uri U give "true#true#false#false#|5551234|U".
     */
    final void refreshList() {
        Log.e(logTag, "\n.....CONFIGURElistFrag..............U P D A T E.......table: " + table);

        filterProvider = new DatabaseManager(activity, new MobileFilters(), -1, null);
        filterProvider.open();
        MobileFilters filter = new MobileFilters();
        filter.setFilteringModeName(table);
        EntityHolder where = new EntityHolder(filter);

        DbEntity[] res = filterProvider.select(MobileFilters.class, where);
        Log.d(logTag, "----" + table + "------record fetched: " + res);

        // A null result and an empty one are handled alike: close the connection, drop the adapter
        // and show the empty view.
        if (res == null) {
            filterProvider.close();

            listView.setAdapter(null);
            listView.setEmptyView(rootView.findViewById(R.id.emptyView_lists));
            return;
        }

        if (res.length == 0) {
            filterProvider.close();
            listView.setAdapter(null);
            listView.setEmptyView(rootView.findViewById(R.id.emptyView_lists));
            return;
        }

        // collectNumbers removes repeats, since one number can have several rows, one per filter
        // name, as the per-number query below relies on.
        ArrayList<String> numbers = collectNumbers(res);

        rowLabels = new String[numbers.size()];
        for (int i = 0; i < numbers.size(); i++) {


            MobileFilters filter1 = new MobileFilters();
            filter1.setMobileNumber(numbers.get(i));
            filter1.setFilteringModeName(table);

            EntityHolder wheres = new EntityHolder(filter1);
            // Matches number and table together to get every filter row of this number.
            DbEntity[] results = filterProvider.select(MobileFilters.class, wheres);
            // call, outgoing call, sms, secure sms
            boolean[] filterTypes = {false, false, false, false};

            String number = null;
            number = numbers.get(i);

            // Stays "NULL" when the query returns null; otherwise it takes the uri of the last row
            // read.
            String uri = "NULL";

            if (results != null) {

                for (int k = 0; k < results.length; k++) {
                    MobileFilters result = (MobileFilters) results[k];
                    String filterName = result.getFilterName();

                    if (filterName.equalsIgnoreCase("Call Filter")) {
                        filterTypes[0] = true;
                    }
                    if (filterName.equalsIgnoreCase("OUTGOING_CALL_FILTER")) {
                        filterTypes[1] = true;
                    }
                    // SMS flags are only collected before KitKat; from KitKat on they stay false.
                    if (!MiscUtils.isKitKatOrHigher()) {
                        if (filterName.equalsIgnoreCase("INCOMING_SMS_FILTER")) {
                            filterTypes[2] = true;
                        }
                        if (filterName.equalsIgnoreCase("SECURE_SMS_FILTER")) {
                            filterTypes[3] = false;
                        }
                    }
                    uri = result.getUri();
                }
            }

            StringBuffer sb = new StringBuffer();
            for (boolean i1 : filterTypes) {
                sb.append(i1).append("#");
            }
            String split = sb.toString();
            // row format: flags#...|number|uri
            rowLabels[i] = split + "|" + number + "|" + uri;
        }
        // Closed only after the loop, which reuses the connection for each per-number query.
        filterProvider.close();
        AppConfig.defaultIndex++;
        // One label per distinct number, in the order collectNumbers returned them.
        listView.setAdapter(new ConfigureListAdapter(activity, R.layout.csf_configurelist_row, rowLabels));
        // The empty view set on an earlier empty refresh is hidden once rows exist.
        rootView.findViewById(R.id.emptyView_lists).setVisibility(View.GONE);
    }

    /**
     * Returns the distinct mobile numbers in first-seen order, skipping null entries; e.g. rows A,
     * B, A give [A, B]. res must not be null, since its length is read first, and contains makes
     * the cost grow with the square of the row count.
     */
    public static ArrayList collectNumbers(DbEntity[] res) {
        ArrayList<String> temp = new ArrayList<String>();
        Log.i("ConfigureListActivity", "resLength:\t" + res.length);
        for (int i = 0; i < res.length; i++) {
            if (res[i] != null) {
                MobileFilters filter = (MobileFilters) res[i];
                if (!temp.contains(filter.getMobileNumber()))
                    temp.add(filter.getMobileNumber());
            }
        }
        for (int i = 0; i < temp.size(); i++) {
            Log.i("ConfigureListActivity", "black/white list num:\t" + temp.get(i));
        }
        return temp;
    }

    /**
     * Reloads on each resume so changes made while the fragment was not shown appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Opens the edit dialog for a tapped row. It reads the number and uri from the row's
     * TextViews, resolves the stored number, rebuilds the four filter flags for it, pre-checks the
     * boxes and wires Save, Cancel and the three checkbox listeners.
     */
    @Override
    public void onItemClick(final AdapterView parent, final View view, final int pos, final long id) {
        Log.d(logTag, "Item Pressed.......configureListFrag,,,,,,,,");
        // Get the item that was clicked
        @SuppressWarnings("unchecked")
        String item = "" + parent.getItemAtPosition(pos);
        final Context context = parent.getContext();

        if (!item.equalsIgnoreCase("")) {
            final TextView tv = (TextView) view.findViewById(R.id.num);
            final String uri = ((TextView) view.findViewById(R.id.num_uri)).getText().toString();
            // Each '(' is turned into a space; otherwise the displayed text is used unchanged.
            final String number = tv.getText().toString().replace("(", " ");

            filterProvider = new DatabaseManager(activity, new MobileFilters(), -1, null);
            filterProvider.open();
            MobileFilters filter1 = new MobileFilters();


            String name = number;
            // With the null marker as uri the displayed number is used; otherwise the stored
            // number of the last row with that uri in this table wins, so an entry is found by uri
            // even if its number changed.
            if (uri.equalsIgnoreCase(AppConfig.nullMarker)) {
                filter1.setMobileNumber(name);
            } else {

                MobileFilters filter = new MobileFilters();
                filter.setFilteringModeName(table);
                filter.setUri(uri);
                EntityHolder wheres = new EntityHolder(filter);
                DbEntity[] results = filterProvider.select(MobileFilters.class, wheres);

                if (results != null && results.length != 0) {
                    for (int k = 0; k < results.length; k++) {
                        MobileFilters result = (MobileFilters) results[k];
                        name = result.getMobileNumber();
                    }
                }

                if (name.length() == 0)
                    Log.d(logTag, "Contact Updated");

                filter1.setMobileNumber(name);
            }
            filter1.setFilteringModeName(table);
            filter1.setUri(uri);

            EntityHolder wheres1 = new EntityHolder(filter1);
            // Matches number, table and uri, so the flags reflect only rows of this exact entry.
            DbEntity[] results1 = filterProvider.select(MobileFilters.class, wheres1);
            // call, outgoing call, sms, secure sms
            boolean[] filterTypes = {false, false, false, false};


            if (results1 != null) {
                for (int k = 0; k < results1.length; k++) {
                    MobileFilters result1 = (MobileFilters) results1[k];
                    String filterName = result1.getFilterName();

                    if (filterName.equalsIgnoreCase("Call Filter")) {
                        filterTypes[0] = true;
                    }
                    if (filterName.equalsIgnoreCase("OUTGOING_CALL_FILTER")) {
                        filterTypes[1] = true;
                    }
                    if (!MiscUtils.isKitKatOrHigher()) {
                        if (filterName.equalsIgnoreCase("INCOMING_SMS_FILTER")) {
                            filterTypes[2] = true;
                        }
                        if (filterName.equalsIgnoreCase("SECURE_SMS_FILTER")) {
                            filterTypes[3] = false;
                        }
                    }
                }
            }

            // Closed before any dialog is built, as the dialog listeners open their own
            // connections.
            filterProvider.close();
            AppConfig.defaultIndex++;

            System.err.println("clicked.............................................................: " + name);



            AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(activity);
            builder.setTitle(R.string.csf_editNumber_title);

            final View dialogView = View.inflate(context, R.layout.csf_editnumber_dialog, null);

            final TextView textView = (TextView) dialogView.findViewById(R.id.textView_edit);
            CheckBox callCheck = (CheckBox) dialogView.findViewById(R.id.callCheck1);
            CheckBox smsCheck = (CheckBox) dialogView.findViewById(R.id.smsCheck1);
            CheckBox secureSmsCheck = (CheckBox) dialogView.findViewById(R.id.securesmsCheck1);

            if (!MiscUtils.isKitKatOrHigher()) {
                if (table.equalsIgnoreCase("BlackList")) {
                    secureSmsCheck.setVisibility(View.GONE);
                } else {
                    secureSmsCheck.setVisibility(View.VISIBLE);
                }
            }

            // Only the call and SMS flags are mapped to checkboxes; the outgoing call flag follows
            // the call box.
            if (filterTypes[0]) {
                Log.d(logTag, "Calls Enabled");
                callCheck.setChecked(true);
            }

            if (filterTypes[2]) {
                Log.d(logTag, "SMS Enabled");
                smsCheck.setChecked(true);
            }

            if (filterTypes[3]) {
                if (table.equalsIgnoreCase("WhiteList")) {
                    Log.d(logTag, "Secure SMS Enabled");
                    secureSmsCheck.setChecked(false);
                }
            }

            // From KitKat on the SMS box is hidden and cleared, matching the SMS flags that are
            // never set on these versions.
            if (MiscUtils.isKitKatOrHigher()) {
                smsCheck.setVisibility(View.GONE);
                smsCheck.setChecked(false);
            }

            secureSmsCheck.setVisibility(View.GONE);
            secureSmsCheck.setChecked(false);

            builder.setView(dialogView);
            // append adds the name after any text the layout already gives this TextView.
            textView.append(name);


            // Save receives the resolved stored number, not the displayed text, so its writes
            // target the existing rows.
            builder.setPositiveButton(R.string.buttontext_save, new SaveClickListener(this, name, uri, callCheck, smsCheck, secureSmsCheck))
                    .setNegativeButton(R.string.cancel, new DialogCancelListener(this));

            AlertDialog createdDialog = builder.create();
            // Touches outside do not close the dialog; only the buttons do.
            createdDialog.setCanceledOnTouchOutside(false);
            createdDialog.show();

            // The checkbox listeners take the created dialog so they can toggle its Save button.
            callCheck.setOnClickListener(new CallCheckListener(this, callCheck, smsCheck, secureSmsCheck, createdDialog));

            smsCheck.setOnClickListener(new SmsCheckListener(this, callCheck, smsCheck, secureSmsCheck, createdDialog));

            secureSmsCheck.setOnClickListener(new SecureSmsCheckListener(this, callCheck, smsCheck, secureSmsCheck, createdDialog));

        }
    }

    /**
     * Shows a two-item menu, move to the other table or delete, handled by ItemMenuClickListener.
     * Returning true consumes the long press, so no tap is reported for it.
     */
    @Override
    public boolean onItemLongClick(final AdapterView parent, final View view, final int pos, final long id) {
        Log.d(logTag, "Item Long Pressed..configureListFrag.....");

        @SuppressWarnings("unchecked")
        final String item = "" + parent.getItemAtPosition(pos);
        final Context context = parent.getContext();
        // Cuts the number between the first and last '|' of the item; e.g.
        // "true#true#false#false#|5551234|U" gives "5551234".
        final String number = item.substring(item.indexOf('|') + 1, item.lastIndexOf('|'));
        Log.i(logTag, "item: " + item);

        if (!item.equalsIgnoreCase("")) {
            final TextView tv = (TextView) view.findViewById(R.id.num);
            final String uri = ((TextView) view.findViewById(R.id.num_uri)).getText().toString();
            final String number_forTV = tv.getText().toString().replace("(", " ");

            final String[] items = {
                    "Move to " + otherTable,
                    "Delete"
            };

            AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(activity);
            builder.setTitle("Options");
            // The menu listener gets the displayed text as number and the number cut from the item
            // as its fallback contact name.
            builder.setItems(items, new ItemMenuClickListener(this, number_forTV, uri, context, number, item, tv));

            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        return true;
    }

    /**
     * Asks whether to move the number; the Move button hands the number, uri and filterToCheck to
     * FilterConfirmListener, and the negative button to CancelFilterDialogListener.
     */
    public void showMoveConfirmation(Context context, String msg, String number_forTV, String uri, String movingTableName, String filterToCheck) {

        AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
        builder.setTitle(R.string.title_confirmation);
        builder.setMessage(msg);
        builder.setPositiveButton("Move", new FilterConfirmListener(this, context, number_forTV, uri, filterToCheck))
                .setNegativeButton(R.string.cancel, new CancelFilterDialogListener(this));
        AlertDialog d = builder.create();
        d.show();
    }
}
