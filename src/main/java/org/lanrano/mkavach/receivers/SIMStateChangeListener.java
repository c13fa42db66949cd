/*
 * Sends SMS alerts when an unregistered SIM card appears. It acts only when the "ss" extra is
 * IMSI, LOADED or ICC_HOT_SWAP_INSERTED. isSimRegistered looks up the current subscriber ID in the
 * SIMCards table, and an unknown SIM triggers a text to each authorized number. The static
 * alertSent flag then suppresses further alerts until setAlertSent clears it, and a SimStateTimer
 * is started for this receiver.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import org.lanrano.mkavach.entities.at.SIMCards;
import org.lanrano.mkavach.ui.at.ATMainActivity;

import unnamed.AppConfig;
import unnamed.SimStateTimer;
import unnamed.SmsSender;
import unnamed.AppLog;
import unnamed.DatabaseManager;
import unnamed.EntityHolder;
import unnamed.DbEntity;

public class SIMStateChangeListener extends BroadcastReceiver {

    /**
     * Static, so it is shared by every instance of this receiver in the process and survives
     * between broadcasts.
     */
    private static boolean alertSent = false;
    private final int timeoutSeconds = 20;
    private CountDownTimer alertTimer;

    /**
     * Static setter that lets other classes reset alertSent, re-enabling alerts.
     */
    public static void setAlertSent(final boolean alertSent) {

        SIMStateChangeListener.alertSent = alertSent;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        Boolean dbExists = new File("/data/data/org.lanrano.mkavach/databases/cdac.db").exists();

        Log.d(getClass().getSimpleName(), "SIM binding is off -----> antitheft");
        String ss = intent.getStringExtra("ss");
        AppLog.logError("..........sim state.........." + ss);
        if (!TextUtils.isEmpty(ss)
                && ((ss.equals("IMSI")) || (ss.equals("LOADED")) || (ss
                .equals("ICC_HOT_SWAP_INSERTED")))) {
            if (!isSimRegistered(context) && !alertSent) {
                // The result is cast to ArrayList, so the returned list must be an ArrayList.
                final ArrayList<String> authorizedNumbers = (ArrayList<String>) ATMainActivity.getAuthorizedNumbers(context);
                for (String authorizedNumber : authorizedNumbers) {
                    AppLog.logError("............................sending alert : " + authorizedNumber);
                    SmsSender.sendSms(context, authorizedNumber, "Unregistered SIM card detected.", true, null);
                    // Set inside the loop, so an empty authorized list leaves it false and the
                    // next matching broadcast checks again.
                    alertSent = true;
                }

                // Instance field, so this check only stops a second timer on the same receiver
                // instance.
                if (alertTimer == null) {

                    // Runs for (20 + 1) * 1000 = 21000 ms with a tick every 1000 ms, and receives
                    // this receiver.
                    alertTimer = new SimStateTimer(this, (timeoutSeconds + 1) * 1000L, 1000L);
                    alertTimer.start();
                }

                return;
            }

        }
    }

    /**
     * The subscriber ID serves as the SIM serial number in the lookup; a null or empty query
     * result counts as unregistered.
     */
    protected boolean isSimRegistered(final Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String serialNumber = tm.getSubscriberId();
        SIMCards sim = new SIMCards();
        DatabaseManager dbHandler = new DatabaseManager(context, sim, AppConfig.invalidIndex, null);
        dbHandler.open();
        sim.setSerialNumber(serialNumber);
        DbEntity[] simQueryResult = dbHandler.select(SIMCards.class, new EntityHolder(sim));
        dbHandler.close();
        return simQueryResult != null && simQueryResult.length > 0;
    }
}
