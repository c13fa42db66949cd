/*
 * Watches for outgoing calls and decides, from the app's outgoing-call filter, whether to cancel
 * each one. It proceeds only if the database file and the MobileFilters table exist, then reads
 * the status of the OUTGOING_CALL_FILTER row, seeding default filter rows instead when the Filters
 * table is missing. When that status is on, it normalizes the dialed number and checks it against
 * the black and white lists. A blacklisted number cancels the call and is logged, notified and
 * toasted. A number on neither list, not stored in graylist preferences and not trusted, gets a
 * block dialog only when it cannot be normalized and passes isValidUssd.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.Date;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.Filters;
import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.CSFMainActivity;

import unnamed.AppConfig;
import unnamed.DialogBuilderFactory;
import unnamed.MiscUtils;
import unnamed.NotificationHelper;
import unnamed.PrefsHelper;
import unnamed.CsfManager;
import unnamed.BlockEventHandler;
import unnamed.PhoneNumberMatcher;
import unnamed.ToastUtils;
import unnamed.DatabaseManager;
import unnamed.EntityHolder;
import unnamed.DbEntity;

public class OutCallReceiver extends BroadcastReceiver {

    final String tag = getClass().getName();
    /**
     * Starts empty, so when no filter row is read the on-check below fails and the call goes
     * through.
     */
    String filterStatus = "";
    PhoneNumberMatcher numberResolver = new PhoneNumberMatcher();
    DialogBuilderFactory callHelper = new DialogBuilderFactory();
    boolean mobileFilterEnabled;
    DatabaseManager avFilters = null;
    CsfManager listManager = new CsfManager();
    private NotificationHelper notificationHelper;

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {

        notificationHelper = new NotificationHelper(context);

        String action = intent.getAction();

        if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {

            // Without the app's database file nothing is filtered and the call is left untouched.
            Boolean dbExists = context.getDatabasePath("cdac.db").exists();
            Log.d(tag, "Configured: " + dbExists);
            if (dbExists) {

                // This manager is opened only around the static table check; mobileFilterEnabled
                // gates all further work.
                avFilters = new DatabaseManager(context, new MobileFilters(), AppConfig.invalidIndex, null);
                avFilters.open();
                mobileFilterEnabled = DatabaseManager.tableExists(context,
                        MobileFilters.class);
                avFilters.close();
                if (mobileFilterEnabled) {
                    // Extras carry the dialed number; if they are null the call passes unchecked.
                    Bundle b = intent.getExtras();// to get dailed number
                    // Timestamp taken at receipt, used both for the blocked-call log and for the
                    // block dialog.
                    long date;
                    {
                        Date currentDate = new Date();
                        date = currentDate.getTime();
                    }

                    if (b != null) {

                        // Chooses between reading the existing OUTGOING_CALL_FILTER row and
                        // seeding the default rows.
                        boolean filterTableExists = DatabaseManager.tableExists(context, Filters.class);
                        Filters filter = new Filters();
                        DbEntity[] filterResult = null;
                        avFilters = new DatabaseManager(context, new Filters(), AppConfig.invalidIndex, null);
                        filter.setName("OUTGOING_CALL_FILTER");
                        // The filter with only its name set serves as the select condition, so
                        // rows are matched by name.
                        EntityHolder conditions = new EntityHolder(filter);
                        if (filterTableExists) {
                            avFilters.open();
                            filterResult = avFilters.select(Filters.class, conditions);
                        } else {
                            // Seeding path: filterResult stays null, so filterStatus stays empty
                            // and this call is not filtered even though rows are written.
                            try {
                                filter = new Filters();

                                // Uses defaultIndex, which is incremented after a successful seed.
                                avFilters = new DatabaseManager(context, new Filters(), AppConfig.defaultIndex, null);
                                // Re-checked so the table is created and filled only once.
                                if (!DatabaseManager.tableExists(context, Filters.class)) {
                                    avFilters.create();
                                    filter.setName("Call Filter");
                                    filter.setFilteringModeName("Gray");
                                    filter.setStatus(AppConfig.offValue);
                                    // insert all default values here.
                                    avFilters.insert(filter);

                                    // The same Filters object is reused, so each insert keeps mode
                                    // "Gray" and the off status and differs only in name.
                                    filter.setName("OUTGOING_CALL_FILTER");
                                    avFilters.insert(filter);

                                    filter.setName("INCOMING_SMS_FILTER");
                                    avFilters.insert(filter);

                                    // The autoSpam row sets mode and status again, to the same
                                    // values as the earlier rows.
                                    filter.setName(AppConfig.autoSpamKey);
                                    filter.setFilteringModeName("Gray");
                                    filter.setStatus(AppConfig.offValue);
                                    avFilters.insert(filter);

                                    avFilters.close();
                                    AppConfig.defaultIndex++;

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Closes whichever manager avFilters refers to last, the reading one or
                        // the seeding one.
                        avFilters.close();
                        if (filterResult != null) {
                            Log.d(tag, "filterResultLength: " + filterResult.length);
                            if (filterResult.length != 0) {
                                // Every matching row overwrites filterStatus, so with duplicate
                                // rows the last one returned decides.
                                for (int i = 0; i < filterResult.length; i++) {
                                    filterStatus = ((Filters) filterResult[i]).getStatus();
                                }
                            }
                        }
                        Log.d(tag, "call FIlter status:" + filterStatus);

                        // Case-insensitive match against the configured on value; any other
                        // status, including empty, skips filtering.
                        if (filterStatus.equalsIgnoreCase(AppConfig.onValue)) {
                            Log.d(tag, "Inside filter on");
                            // number dialed by the user for this call
                            String clgId = b.getString("android.intent.extra.PHONE_NUMBER");

                            // An empty normalized result means the input was not read as a phone
                            // number, so the raw dialed string (for example a USSD code) is kept.
                            String formattedCallId = numberResolver.normalize(clgId, context);

                            if (formattedCallId.length() != 0) {
                                clgId = formattedCallId;
                            }
                            Log.d(tag, "dialed num. : " + clgId);

                            // Both lists are read fresh from storage on every call.
                            String[] blackListedNums = listManager.getFilterNumbers(context, "BlackList",
                                    "OUTGOING_CALL_FILTER");

                            String[] whiteListedNums = listManager.getFilterNumbers(context, "WhiteList",
                                    "OUTGOING_CALL_FILTER");

                            Log.i(tag, "Blacklisted Numbers ");
                            listManager.logArray(blackListedNums);
                            Log.i(tag, "Whitelisted Numbers");
                            listManager.logArray(whiteListedNums);

                            boolean blacklisted = numberResolver.matchesList(clgId, blackListedNums);
                            boolean whitelisted = numberResolver.matchesList(clgId, whiteListedNums);

                            Log.d(tag, "Is Blacklisted ?" + blacklisted);
                            Log.d(tag, "Is Whitelisted ?" + whitelisted);

                            // Its result picks the branch: true leads to the blacklist check,
                            // false to the graylist path.
                            boolean isBlocked = numberResolver.matchesEither(blackListedNums, whiteListedNums, clgId);

                            Log.d(tag, "Present in either lists? : " + isBlocked);
                            int strPos = clgId.indexOf("#");

                            Log.d(tag, "Graylisting ..............");
                            // When this is true but the number is not blacklisted, nothing is done
                            // and the call proceeds.
                            if (isBlocked) {
                                if (blacklisted) {
                                    // A null result plus an aborted broadcast cancels the outgoing
                                    // call, so later receivers never see it.
                                    setResultData(null);
                                    abortBroadcast();
                                    Log.d(tag, "dailed num is blacklisted,\tBlocked in Graylist Rule");

                                    // Records the blocked number with the receipt time under the
                                    // "OutCall" type.
                                    listManager.saveBlockedLog(context, clgId, date, AppConfig.nullMarker, "OutCall");
                                    int smsCount = listManager.getUnreadCount(context, clgId, "OutCall");
                                    // The notification opens the main activity on the inbox view.
                                    notificationHelper.showIntentNotification("Outgoing Call Blocked",
                                            "Login Mkavach to check see contents.", R.drawable.ic_callblock_24,
                                            "Outgoing Call Blocked", MiscUtils.buildNotificationIntent(context,
                                                    CSFMainActivity.class, AppConfig.typeInbox));

                                    ToastUtils.showCenterToast(context, "M-Kavach : Out going call blocked");
                                    return;
                                }
                            } else {
                                // A stored number equal to the dialed one lets this call through
                                // once and clears the stored value, so the next call to it is
                                // checked again.
                                if (PrefsHelper.getString(context, "graylist", "number", "").equalsIgnoreCase(clgId)) {

                                    PrefsHelper.putString(context, "graylist", "number", "");
                                } else {

                                    PhoneNumberMatcher trustResolver = new PhoneNumberMatcher();
                                    // Trusted numbers skip the dialog entirely and the call
                                    // proceeds.
                                    boolean isTrustedNumber = trustResolver.isTrusted(context, clgId);

                                    Log.d(tag, "is dailed num trusted: \t" + isTrustedNumber);
                                    // if number is not in trusted list then
                                    // gray list
                                    // show block dialog

                                    if (!(isTrustedNumber)) {
                                        // check if it a phone number or not.
                                        String formattedCalledId = trustResolver.normalize(clgId, context);

                                        Log.d(tag, "calling valid num.:\t" + formattedCalledId);
                                        // if either blacklisted nor
                                        // whitelisted
                                        // , then show dialog in
                                        // current
                                        // context
                                        if (!formattedCalledId.equalsIgnoreCase("")) {
                                            Log.d(tag, "calling valid num.:\t" + formattedCalledId);
                                        } else if (isValidUssd(clgId)) {
                                            Log.d(tag, "calling USSD number--> \t\t" + clgId);
                                            try {
                                                // The handler gets the same type, number and receipt
                                                // time as the blocked-call log.
                                                BlockEventHandler blockHelper = new BlockEventHandler(context,
                                                        "OutCall", clgId, date, AppConfig.nullMarker);
                                                blockHelper.showBlockDialog();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Log.d(tag, "invalid num :\t" + clgId);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * Accepts a string only if it starts with '*', ends with '#', has no '+', has no '#' except
     * the last, and has no doubled "**" or "##". For example "*99*1#" passes every check, "*123##"
     * fails the inner '#' check and "**123#" fails the doubled-character loop.
     */
    public boolean isValidUssd(final String clgId) {

        // Starts true; the first failing check sets false and skips the rest.
        boolean validUSSD = true; // for USSD codes starting with *code*

        if (!(clgId.startsWith("*"))) {
            validUSSD = false;
        } else if (!(clgId.endsWith("#"))) {
            validUSSD = false;
        } else if (clgId.contains("+")) {
            validUSSD = false;
        } else if (clgId.substring(1, clgId.length() - 1).contains("#")) {
            validUSSD = false;
        } else {
            // Stops one before the end so charAt(i + 1) stays in range.
            for (int i = 0; i < (clgId.length() - 1); i++) {
                if ((clgId.charAt(i) == '*') || (clgId.charAt(i) == '#')) {
                    if (clgId.charAt(i) == clgId.charAt(i + 1)) {
                        validUSSD = false;
                        break;
                    }
                }
            }
        }
        Log.i(tag, "in validUSSD():\t\t" + clgId + (validUSSD ? " validUSSD" : " InvalidUSSD"));
        return validUSSD;
    }
}
