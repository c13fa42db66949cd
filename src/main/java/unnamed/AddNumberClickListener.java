/*
 * Handles the add button of the number dialog. It normalizes the typed number and rejects an empty
 * result; for a black list it also rejects a number that PhoneNumberMatcher reports as trusted. It
 * then searches the other list for the number under the filters picked by the call and SMS boxes.
 * If the number is not found, it inserts rows into the current list and registers contact
 * observers; if it is found, it asks for confirmation and leaves the move to
 * OverwriteConfirmListener. All database work uses the shared database field of the controller's
 * owner, which is replaced, opened and closed around each step.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;

/**
 * Holds the dialog widgets whose state decides which filter rows are searched and written when the
 * user confirms.
 */
class AddNumberClickListener implements DialogInterface.OnClickListener {
    private final EditText numberInput;
    private final CheckBox callCheckBox, smsCheckBox, secureSmsCheckBox;
    private final Context context;
    /**
     * Gives access, through owner.owner, to the list type, the other list's name, the helpers, the
     * shared database field and the tab switcher.
     */
    final FilterDialogController owner;

    AddNumberClickListener(FilterDialogController owner, EditText numberInput, Context context, CheckBox callCheckBox, CheckBox smsCheckBox, CheckBox secureSmsCheckBox) {
        this.owner = owner;
        this.numberInput = numberInput;
        this.context = context;
        this.callCheckBox = callCheckBox;
        this.smsCheckBox = smsCheckBox;
        this.secureSmsCheckBox = secureSmsCheckBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long numInserted = 0;
        String number = numberInput.getText().toString().trim();
        Log.v(FilterListFragment2.TAG, "adding number to records...");
        // Normalization can turn the input into an empty string, and that is the only rejection
        // here. The tab refresh at the end still runs after the toast.
        number = owner.owner.phoneNumberHelper.normalize(number, context);
        if (number.length() == 0) {

            Toast.makeText(context, "Invalid Number Format", Toast.LENGTH_SHORT).show();

        } else {
            // check presence in trusted List
            boolean numInTrustedList = false;
            // Only a black list consults the trusted list. For a white list numInTrustedList stays
            // false, so the number always goes on to the other-list check.
            if (owner.owner.listType.equalsIgnoreCase("BlackList")) {
                numInTrustedList = new PhoneNumberMatcher().isTrusted(context, number);
                Log.d(FilterListFragment2.TAG, "Number presence in Tursted List :" + numInTrustedList);
            }
            // num not present in trusted list
            if (!numInTrustedList) {
                Log.d(FilterListFragment2.TAG, "Contact Existence: " + owner.owner.contactHelper.contactExists(context, number));
                String tempURI;
                // A number found in contacts stores its lookup URI so a ContactChangeObserver can
                // follow it. An unknown number stores AppConfig.nullMarker, which later stops
                // observer registration.
                if (owner.owner.contactHelper.contactExists(context, number)) {
                    tempURI = owner.owner.contactHelper.getLookupUri(context, number).toString();
                    Log.d(FilterListFragment2.TAG, "tempURI: " + tempURI);
                    if (tempURI.isEmpty()) {
                        tempURI = "";
                    }
                } else {
                    tempURI = AppConfig.nullMarker;
                }
                final String URI = tempURI;
                Log.d(FilterListFragment2.TAG, "URI_ph#:\t" + URI);
                final boolean numpresent;
                // check number presence in other List
                owner.owner.database = new DatabaseManager(context, new MobileFilters(), -1, null);
                owner.owner.database.open();
                // mfObj is the search key for the other list, and the filter names set below
                // narrow it.
                MobileFilters mfObj = new MobileFilters();
                mfObj.setMobileNumber(number);
                mfObj.setUri(URI);
                mfObj.setFilteringModeName(owner.owner.otherListName);

                // With only call checked the key uses OUTGOING_CALL_FILTER, and with only SMS
                // checked it uses INCOMING_SMS_FILTER. When both are checked, the SMS assignment
                // wins here and is then replaced in the branch below.
                if (callCheckBox.isChecked()) { //call checked
                    Log.d("CDAC", "Call1 checked");
                    mfObj.setFilterName("OUTGOING_CALL_FILTER"); //out-going call filter
                }
                if (smsCheckBox.isChecked()) { //sms checked
                    Log.d("CDAC", "SMS1 checked");
                    mfObj.setFilterName("INCOMING_SMS_FILTER"); //incoming sms filter
                }
                // With both boxes checked there are two lookups, one under "Call Filter" and one
                // under INCOMING_SMS_FILTER, and a hit in either counts. For example, a number
                // stored in the other list only with INCOMING_SMS_FILTER gives callPresent2 false,
                // smsPresent2 true, so numpresent is true.
                if (callCheckBox.isChecked() && smsCheckBox.isChecked()) {
                    mfObj.setFilterName("Call Filter"); //call filter
                    DbEntity[] callSrchObjs = owner.owner.database.select(MobileFilters.class, new EntityHolder(mfObj));
                    // A null result and an empty array both count as absent.
                    boolean callPresent2 = callSrchObjs != null ? (callSrchObjs.length == 0 ? false : true) : false;
                    mfObj.setFilterName("INCOMING_SMS_FILTER"); //sms filter
                    DbEntity[] smsSrchObjs = owner.owner.database.select(MobileFilters.class, new EntityHolder(mfObj));
                    boolean smsPresent2 = smsSrchObjs != null ? (smsSrchObjs.length == 0 ? false : true) : false;
                    numpresent = (callPresent2 || smsPresent2) ? true : false;

                } else { //if sms or call(i.e any one) checked
                    DbEntity[] srchObjs = owner.owner.database.select(MobileFilters.class, new EntityHolder(mfObj));
                    numpresent = srchObjs != null ? (srchObjs.length == 0 ? false : true) : false;
                }
                owner.owner.database.close();

                // The counter is incremented after every database close in this method and in
                // OverwriteConfirmListener.
                AppConfig.defaultIndex++;
                Log.d(FilterListFragment2.TAG, "numPresent in other list [" + owner.owner.otherListName + "]: " + numpresent);
                // number not present in other List
                if (!numpresent) { //Not Present
                    Log.d(FilterListFragment2.TAG, "****************saving in records**************");

                    // Choosing call writes two rows with the same number and URI, first "Call
                    // Filter" and then OUTGOING_CALL_FILTER. Only the second insert's result is
                    // kept in numInserted.
                    if (callCheckBox.isChecked()) { //call checked
                        Log.d(FilterListFragment2.TAG, "[elsepart]\tCall Checked");
                        owner.owner.database = new DatabaseManager(context, new MobileFilters(), -1, null);
                        owner.owner.database.open();
                        MobileFilters msObj = new MobileFilters();
                        msObj.setUri(URI);
                        msObj.setMobileNumber(number);
                        msObj.setFilteringModeName(owner.owner.listType);
                        msObj.setFilterName("Call Filter");
                        owner.owner.database.insert(msObj);

                        msObj.setFilterName("OUTGOING_CALL_FILTER");
                        numInserted = owner.owner.database.insert(msObj);
                        owner.owner.database.close();
                        AppConfig.defaultIndex++;
                        // An observer is registered only for a real contact URI. Each checked
                        // block registers its own observer, so checking both call and SMS for a
                        // contact adds two observers on the same URI.
                        if (!URI.equalsIgnoreCase(AppConfig.nullMarker)) {
                            context.getContentResolver().registerContentObserver(Uri.parse(URI), true, new ContactChangeObserver(context, Uri.parse(URI)));
                        } else {
                            Log.d(FilterListFragment2.TAG, "[elsepart-Call Checked]\t\t\tURI for ph# is null");
                        }
                    }
                    if (smsCheckBox.isChecked()) { //sms checked
                        Log.d(FilterListFragment2.TAG, "[else]\tSMS Checked");
                        owner.owner.database = new DatabaseManager(context, new MobileFilters(), -1, null);
                        owner.owner.database.open();
                        MobileFilters msObj = new MobileFilters();
                        msObj.setUri(URI);
                        msObj.setMobileNumber(number);
                        msObj.setFilteringModeName(owner.owner.listType);
                        msObj.setFilterName("INCOMING_SMS_FILTER");
                        numInserted = owner.owner.database.insert(msObj);
                        owner.owner.database.close();
                        AppConfig.defaultIndex++;
                        if (!URI.equalsIgnoreCase(AppConfig.nullMarker)) {
                            context.getContentResolver().registerContentObserver(Uri.parse(URI), true, new ContactChangeObserver(context, Uri.parse(URI)));
                        } else {
                            Log.d(FilterListFragment2.TAG, "[elsepart-SMS Checked]\t\t\tURI for ph# is null");
                        }
                    }
                    // The secure SMS row is written only when its box is both visible and checked.
                    // A hidden box is ignored even if it is checked.
                    if(secureSmsCheckBox.getVisibility()==View.VISIBLE && secureSmsCheckBox.isChecked()){
                        Log.d(FilterListFragment2.TAG,"Secure SMS Checked");
                        owner.owner.database = new DatabaseManager(context, new MobileFilters(), -1, null);
                        owner.owner.database.open();
                        MobileFilters msObj = new MobileFilters();
                        msObj.setUri(URI);
                        msObj.setMobileNumber(number);
                        msObj.setFilteringModeName(owner.owner.listType);
                        msObj.setFilterName("SECURE_SMS_FILTER");
                        numInserted = owner.owner.database.insert(msObj);
                        owner.owner.database.close();
                        AppConfig.defaultIndex++;
                        // Assigning observer for the seleted contact
                        if (!URI.equalsIgnoreCase(AppConfig.nullMarker)) {
                            context.getContentResolver().registerContentObserver(Uri.parse(URI), true, new ContactChangeObserver(context, Uri.parse(URI)));
                        } else {
                            Log.d(FilterListFragment2.TAG, "[elsepart-SECSMS Checked]\t\t\tURI for ph# is null");
                        }

                    }

                    Log.d(FilterListFragment2.TAG, "Inserted rows: " + numInserted);
                    // numInserted holds the result of the last insert that ran. With call and SMS
                    // both checked, only a -1 from the SMS insert shows the duplicate toast. If no
                    // insert ran, it stays 0 and no toast appears.
                    if (numInserted == -1) {
                        Toast.makeText(context, number + " already in the list", Toast.LENGTH_SHORT).show();
                    }
                    // The tab is refreshed here and again at the end of onClick, so this path
                    // switches tabs twice.
                    if (owner.owner.listType.equalsIgnoreCase("WhiteList")) {
                        owner.owner.showTabFragment("csf_wl", R.id.wl_tab);
                    } else {
                        owner.owner.showTabFragment("csf_bl", R.id.bl_tab);
                    }
                } else {//Number present in other list
                    // The number already sits in the other list, so the user must confirm the
                    // move. OK hands the URI, the number and the call and SMS boxes to
                    // OverwriteConfirmListener; the secure SMS box is not passed on.
                    AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(context);
                    builder.setTitle(R.string.title_confirmation);

                    String confirmationMsg = owner.owner.listType.equalsIgnoreCase("BlackList")
                            ? number + " whitelisted, do you want to blacklist"
                            : number + " blacklisted, do you want to whitelist";
                    builder.setMessage(confirmationMsg);
                    builder.setPositiveButton(R.string.buttontext_ok, new OverwriteConfirmListener(this, context, URI, number, callCheckBox, smsCheckBox));
                    builder.setNegativeButton(R.string.cancel, new DismissCancelListener(this));

                    AlertDialog dialog1 = builder.create();
                    dialog1.show();
                }

            } else { //if num present in trusted list
                // A trusted number is never added to the black list, and no database work is done.
                Toast.makeText(context, R.string.toast_trustedpresence, Toast.LENGTH_SHORT).show();
            }
        }
        // This runs on every path, including right after the confirmation dialog is shown, so the
        // tab is refreshed before the user answers.
        if (owner.owner.listType.equalsIgnoreCase("WhiteList")) {
            owner.owner.showTabFragment("csf_wl", R.id.wl_tab);
        } else {
            owner.owner.showTabFragment("csf_bl", R.id.bl_tab);
        }
    }
}
