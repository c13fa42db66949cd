/*
 * Saves the edit dialog's checkbox choices for one number in the fragment's table. It first asks
 * CsfManager whether the number has call, outgoing call or SMS filters in the other table; a
 * checked box whose filter already exists there is not saved but recorded in moveFor, and an
 * unchecked box deletes its filters here. moveFor then chooses which move confirmation to show,
 * and the list is refreshed at the end.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;

class SaveClickListener implements DialogInterface.OnClickListener {
    private final String number;
    private final String uri;
    private final CheckBox callCheck;
    private final CheckBox smsCheck;
    private final CheckBox secureSmsCheck;

    SaveClickListener(final FilterListFragment ctx, final String number, final String uri, final CheckBox callCheck,
                      final CheckBox smsCheck, final CheckBox secureSmsCheck) {
        this.fragment = ctx;
        this.number = number;
        this.uri = uri;
        this.callCheck = callCheck;
        this.smsCheck = smsCheck;
        this.secureSmsCheck = secureSmsCheck;
    }

    final FilterListFragment fragment;

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        // Sum of 1 when call filters must move and 2 when the SMS filter must move; e.g. both
        // already in the other table give 1 + 2 = 3.
        int moveFor = 0;
        final boolean existInsideSmsOfOther =
                fragment.filterManager.existsFilter(fragment.getActivity(), number, uri, fragment.otherTable, "INCOMING_SMS_FILTER");
        final boolean existInsideCallOfOther =
                fragment.filterManager.existsFilter(fragment.activity, number, uri, fragment.otherTable, "Call Filter");
        final boolean existInsideOutgoingCallOfOther =
                fragment.filterManager.existsFilter(fragment.activity, number, uri, fragment.otherTable, "OUTGOING_CALL_FILTER");

        // Either call kind in the other table blocks saving both, since the two call filters are
        // saved as a pair.
        boolean andRelation = false;
        if (existInsideCallOfOther || existInsideOutgoingCallOfOther) {
            andRelation = true;
        }

        if (callCheck.isChecked()) {
            Log.d(fragment.logTag, "Call Checked ....");

            Log.e(fragment.logTag, "in other table ..call.. " + (existInsideCallOfOther || existInsideOutgoingCallOfOther));

            if (!andRelation) {
                // Call and outgoing call are saved and deleted together; the dialog has one box
                // for both.
                fragment.filterManager.saveFilter(fragment.getActivity(), number, uri, fragment.table, "Call Filter");
                fragment.filterManager.saveFilter(fragment.getActivity(), number, uri, fragment.table, "OUTGOING_CALL_FILTER");
            } else {
                moveFor = 1;
            }
        } else {
            fragment.filterManager.deleteFilter(fragment.activity, number, uri, fragment.table, "Call Filter");
            fragment.filterManager.deleteFilter(fragment.activity, number, uri, fragment.table, "OUTGOING_CALL_FILTER");
        }

        if (smsCheck.isChecked()) {
            Log.d(fragment.logTag, "SMS Checked ....");

            Log.e(fragment.logTag, "in other table ..sms.. " + existInsideSmsOfOther);

            if (!existInsideSmsOfOther) {
                fragment.filterManager.saveFilter(fragment.activity, number, uri, fragment.table, "INCOMING_SMS_FILTER");
            } else {
                moveFor += 2;
            }
        } else {
            fragment.filterManager.deleteFilter(fragment.activity, number, uri, fragment.table, "INCOMING_SMS_FILTER");
        }

        Log.e(fragment.logTag, "moveFor:[call:1 sms:2 both:3] " + moveFor);

        // Each case passes its own filterToCheck string to showMoveConfirmation; 0 shows no
        // dialog.
        switch (moveFor) {
            case 1: //Call
                fragment.showMoveConfirmation(fragment.activity, "Number exist in " + fragment.otherTable + " for Call filter."
                                + "\nDo you want to move in " + fragment.table + " .", number, uri, fragment.table,
                        "Call Filter BOTH");
                break;
            case 2: //Sms
                fragment.showMoveConfirmation(fragment.activity, "Number exist in " + fragment.otherTable + " for SMS filter."
                                + "\nDo you want to move in " + fragment.table + " .", number, uri, fragment.table,
                        "INCOMING_SMS_FILTER");
                break;
            case 3: //Both
                fragment.showMoveConfirmation(fragment.activity, "Number exist in " + fragment.otherTable + " for Call/SMS filter."
                                + "\nDo you want to move in " + fragment.table + " .", number, uri, fragment.table,
                        "Call Filter All");
                break;
            default:
                break;
        }


        // Before KitKat on WhiteList, an unchecked secure SMS box deletes that filter; a checked
        // one adds nothing here.
        if (!MiscUtils.isKitKatOrHigher()) {
            if ((fragment.table.equalsIgnoreCase("WhiteList"))) {

                if (secureSmsCheck.isChecked()) {
                    Log.d(fragment.logTag, "Secure SMS checked");
                } else {
                    fragment.filterManager.deleteFilter(fragment.activity, number, uri, fragment.table, "SECURE_SMS_FILTER");
                }
            }
        }
        // Runs even while a move dialog is open, so the list shows what was saved so far.
        fragment.refreshList();
    }
}
