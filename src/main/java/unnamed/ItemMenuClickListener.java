/*
 * Handles the long-press menu of a list row: item 0 moves the number to the fragment's other table
 * and item 1 deletes it, each after a confirmation dialog. Before the switch it picks the number
 * to act on: the displayed number when the uri is the null marker, otherwise the number read from
 * the contact uri, normalized by the fragment's PhoneNumberMatcher, falling back to the number cut
 * from the row label. The move path first reads the stored filter flags and stops for a number
 * whose only filter is secure SMS. The confirmed actions run in MoveConfirmListener or
 * DeleteConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;

class ItemMenuClickListener implements DialogInterface.OnClickListener {
    final FilterListFragment fragment;
    /**
     * Displayed number text, with '(' already replaced by spaces.
     */
    private final String number;
    private final String uri;
    private final Context context;
    private final TextView numberView;
    /**
     * Number cut from the row label, used when the contact uri gives no number.
     */
    private final String contactName;
    /**
     * Full row label; an empty label skips the flag check in the move path.
     */
    private final String item;

    ItemMenuClickListener(final FilterListFragment fragment, final String number, final String uri,
                          final Context context, final String contactName, final String item, final TextView numberView) {
        this.fragment = fragment;
        this.number = number;
        this.uri = uri;
        this.context = context;
        this.numberView = numberView;
        this.item = item;
        this.contactName = contactName;
    }

    @Override
    public void onClick(final DialogInterface di, final int which) {
        // The menu is cancelled first, so the confirmation dialog opens on its own.
        di.cancel();
        // Defaults to the displayed number; replaced only when a contact uri is present.
        String normalizedNumber = number;

        if (uri.equalsIgnoreCase(AppConfig.nullMarker)) {
            Log.d(fragment.logTag, "URI is null for " + normalizedNumber);
        } else {
            final String[] tempName =
                    ContactsUtils.getNumberFromUri(context, Uri.parse(uri));
            Log.v(fragment.logTag, "name:" + number);
            // A null first element means the contact gave no number, so the label number is
            // normalized instead.
            if (tempName[0] == null) {
                normalizedNumber = fragment.contactResolver.normalize(contactName, fragment.activity);
            } else {
                Log.d(fragment.logTag, "ph#from_URI: " + tempName[0]);
                normalizedNumber = fragment.contactResolver.normalize(tempName[0], fragment.activity);
                if (normalizedNumber.length() == 0) {
                    Log.d(fragment.logTag, "Contact Updated");
                }
            }
        }

        switch (which) {
            case 0:
                Log.d(fragment.logTag, "Clicked Move ...");

                if (!item.equalsIgnoreCase("")) {
                    final String tempNumberForTv =
                            numberView.getText().toString().replace("(", " ");
                    // Starts as the displayed text; with a uri it becomes the stored number of the
                    // last row with that uri in this table.
                    String oldNumber = tempNumberForTv;
                    fragment.filterProvider = new DatabaseManager(fragment.activity, new MobileFilters(), -1, null);
                    fragment.filterProvider.open();
                    MobileFilters filter1 = new MobileFilters();

                    if (uri.equalsIgnoreCase(AppConfig.nullMarker)) {
                        filter1.setMobileNumber(oldNumber);
                    } else {
                        final MobileFilters filter = new MobileFilters();
                        filter.setFilteringModeName(fragment.table);
                        filter.setUri(uri);
                        final EntityHolder wheres = new EntityHolder(filter);
                        final DbEntity[] results = fragment.filterProvider.select(MobileFilters.class, wheres);
                        String tempNumber = oldNumber;

                        if (results != null && results.length != 0) {
                            for (int k = 0; k < results.length; k++) {
                                final MobileFilters result = (MobileFilters) results[k];
                                tempNumber = result.getMobileNumber();
                            }
                        }
                        oldNumber = tempNumber;
                        filter1.setMobileNumber(oldNumber);
                    }
                    filter1.setFilteringModeName(fragment.table);
                    filter1.setUri(uri);

                    final EntityHolder wheres = new EntityHolder(filter1);
                    // All rows for this number, table and uri. Unlike the fragment's list code,
                    // all four filter names are checked on every Android version.
                    final DbEntity[] results = fragment.filterProvider.select(MobileFilters.class, wheres);
                    // call, outgoing call, sms, secure sms
                    boolean[] filterTypes = {false, false, false, false};


                    if (results != null) {
                        for (int k = 0; k < results.length; k++) {
                            final MobileFilters result1 = (MobileFilters) results[k];
                            final String filterName = result1.getFilterName();

                            if (filterName.equalsIgnoreCase("Call Filter")) {
                                filterTypes[0] = true;
                            }
                            if (filterName.equalsIgnoreCase("OUTGOING_CALL_FILTER")) {
                                filterTypes[1] = true;
                            }
                            if (filterName.equalsIgnoreCase("INCOMING_SMS_FILTER")) {
                                filterTypes[2] = true;
                            }
                            if (filterName.equalsIgnoreCase("SECURE_SMS_FILTER")) {
                                filterTypes[3] = true;
                            }
                        }
                    }

                    Log.e(fragment.logTag, "Inside For : "
                            + filterTypes[0] + "|" + filterTypes[1] + "|" +
                            filterTypes[2] + "|" + filterTypes[3]);

                    // A number whose only filter is secure SMS is not moved. filterProvider is
                    // closed before the break, and the Toast is shown only while the fragment is
                    // added.
                    if (!filterTypes[0] && !filterTypes[1]
                            && !filterTypes[2] && filterTypes[3] && fragment.isAdded()) {
                        Toast.makeText(fragment.getActivity(), "Only Secure Msg number can't be blacklisted.",
                                Toast.LENGTH_SHORT).show();
                        fragment.filterProvider.close();
                        break;
                    }

                    // Closed on the path that continues to the confirmation dialog.
                    fragment.filterProvider.close();
                }

                // Reached when the label is empty or the number has some filter besides secure
                // SMS; e.g. flags false|false|false|true stop at the break above,
                // true|true|false|true go on here.
                AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(fragment.activity);
                builder.setTitle(R.string.title_confirmation);
                builder.setMessage("Are you sure of moving number to " + fragment.otherTable + "?");
                final String finalNormalizedNumber = normalizedNumber;
                // Gets the normalized number, which can differ from the stored text when a uri is
                // present.
                builder.setPositiveButton("Move", new MoveConfirmListener(this, finalNormalizedNumber, uri))
                        .setNegativeButton(R.string.cancel, new MoveCancelListener2(this));
                final AlertDialog dialog1 = builder.create();
                dialog1.show();
                break;

            case 1: //delete
                Log.d(fragment.logTag, "Clicked Delete ...");

                // Reuses the builder variable declared in case 0; its scope is the whole switch
                // block.
                builder = DialogBuilderFactory.createBuilder(fragment.activity);
                builder.setTitle(R.string.title_confirmation);
                builder.setMessage("Are you sure of deleting this number ?");
                final String finalNumberToDelete = normalizedNumber;
                // Delete uses the same normalized number and uri as the move path.
                builder.setPositiveButton("OK", new DeleteConfirmListener(this, finalNumberToDelete, uri))
                        .setNegativeButton(R.string.cancel, new CancelDialogListener(this));

                final AlertDialog dialog = builder.create();
                dialog.show();

                break;
            default:
                break;
        }
    }
}
