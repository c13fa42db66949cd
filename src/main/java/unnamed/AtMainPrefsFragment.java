/*
 * Builds the anti-theft settings screen from an XML preference resource and keeps its checkboxes
 * in step with the device. When the screen is created and again on every resume, it recomputes the
 * "LWSwitch" box from the stored recovery number, the trusted numbers' verification and whether
 * the device admin receiver is active, and it drops rows that are not offered. Clicks on the
 * "GPSSwitch", "sirenSwitch" and "LWSwitch" rows go through onPreferenceTreeClick, which opens
 * dialogs whose listeners keep this fragment and use its fields and isDeviceAdminActive. The
 * "TNums" and "RSIMs" rows open their own activities through onPreferenceClick.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.receivers.MDSDeviceAdminReceiver;
import org.lanrano.mkavach.ui.at.ATMainActivity;
import org.lanrano.mkavach.ui.at.RegisteredSIMCardsActivity;
import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

public class AtMainPrefsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    /**
     * Both fields stay null until isDeviceAdminActive first runs. DeviceAdminClickListener reads
     * them, so that method must be called before its dialog is shown.
     */
    DevicePolicyManager mDPM;
    ComponentName mAdminName;
    /**
     * These are the two sub-screen rows whose clicks are routed to onPreferenceClick.
     */
    PreferenceScreen tn;
    PreferenceScreen rs;

    /**
     * Fetches the policy service, rebuilds the admin component for the receiver and caches both in
     * the fields before asking whether that admin is active, so each call refreshes what the
     * listeners read.
     */
    final boolean isDeviceAdminActive(Context context) {
        mDPM = (DevicePolicyManager) context
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        mAdminName = new ComponentName(context, MDSDeviceAdminReceiver.class);
        return mDPM.isAdminActive(mAdminName);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_at_main);
        // findPreference returns null for a key absent from the resource, so each key used here
        // must exist in pref_at_main.
        tn = (PreferenceScreen) findPreference("TNums");
        tn.setOnPreferenceClickListener(this);
        rs = (PreferenceScreen) findPreference("RSIMs");
        rs.setOnPreferenceClickListener(this);
        CheckBoxPreference checkboxPref=(CheckBoxPreference)findPreference("LWSwitch");
        // Any unverified trusted number unchecks the location switch. No number ever checks it, so
        // if the list is empty or all numbers are verified, the stored state stays as it is.
        ArrayList<String> recoveryNumber=ATMainActivity.getTrustedNumbers(getActivity());
        for(String number :recoveryNumber){
            if(!ATMainActivity.isNumberVerified(getActivity(),number))
                checkboxPref.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This reads the same "GPSSwitch" preference as gpsSwitch, and it is this reference
            // whose state is set from location services below.
            CheckBoxPreference siren = (CheckBoxPreference) findPreference("GPSSwitch");
            CheckBoxPreference sbSwitch = (CheckBoxPreference) findPreference("SBSwitch");
            CheckBoxPreference sirenSwitch = (CheckBoxPreference) findPreference("sirenSwitch");
            CheckBoxPreference apSwitch = (CheckBoxPreference) findPreference("APSwitch");
            CheckBoxPreference gpsSwitch = (CheckBoxPreference) findPreference("GPSSwitch");
            CheckBoxPreference locSwitch = (CheckBoxPreference) findPreference("LWSwitch");

            locSwitch.setChecked(!TextUtils.isEmpty(ATMainActivity.getRecoveryNumber(getActivity())));

            try {
                locSwitch.setChecked(!TextUtils.isEmpty(ATMainActivity.getRecoveryNumber(getActivity())) && isDeviceAdminActive(getActivity())) ;
            } catch (Exception e) {
                AppLog.logException(e);
            }
            // These three rows are taken off the root screen on every resume.
            getPreferenceScreen().removePreference(sirenSwitch);
            getPreferenceScreen().removePreference(apSwitch);
            getPreferenceScreen().removePreference(sbSwitch);

            // From KitKat on, the GPS row is removed. Before KitKat, its box mirrors whether
            // location services are on.
            if (MiscUtils.isKitKatOrHigher()) {
                getPreferenceScreen().removePreference(gpsSwitch);
            } else {
                siren.setChecked(MiscUtils.isLocationEnabled(getActivity()));
                Log.e("ATmain", "resumeActvt()  " + PrefsHelper.getBoolean(getActivity(), "GPSSwitch", false) + " : " + siren.isChecked());
            }
        } catch (Exception e) {
        }
    }

    /**
     * A CheckBoxPreference has already toggled by the time this runs, so its isChecked gives the
     * state after the click.
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        String strKey = preference.getKey();

        // The settings prompt appears only when the switch's flag reads true and location services
        // are off. Its Cancel button unchecks the row again through
        // LocationSettingsDialogListener.
        if (strKey.equalsIgnoreCase("GPSSwitch")) {
            boolean gpsState = PrefsHelper.getBoolean(getActivity(), strKey, false);
            if (gpsState) {
                try {
                    boolean locationEnabled = MiscUtils.isLocationEnabled(getActivity());
                    if (!locationEnabled) {
                        DialogUtils.showDialogWithListener(getActivity(),
                                "Location Settings",
                                "This feature works only if location service for device is enable.",
                                null,
                                new LocationSettingsDialogListener(this),
                                false,
                                "Go to Settings",
                                "Cancel");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (strKey.equalsIgnoreCase("sirenSwitch")) {
            // Copies the switch's value into the "Siren_Status" store under "SIREN_STATUS", then
            // logs it read back from that store.
            boolean sirenState = PrefsHelper.getBoolean(getActivity(), strKey, false);
            PrefsHelper.putBoolean(getActivity(), "Siren_Status", "SIREN_STATUS", sirenState);
            Log.e("atMain", "sirenState: " + PrefsHelper.getBoolean(getActivity(), "Siren_Status", "SIREN_STATUS", false));
        } else if (strKey.equalsIgnoreCase("LWSwitch")) {
            AppLog.logError("LWswitch");
            // Without SEND_SMS the click only requests the permission and returns false without
            // calling super; the box keeps its toggled state.
            if (!PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.SEND_SMS)) {
                PermissionUtils.requestIfNotGranted(getActivity(), Manifest.permission.SEND_SMS);
                return false;
            }
            if (preference instanceof CheckBoxPreference) {

                // Turning the switch off needs no further checks and returns true.
                if (!((CheckBoxPreference) preference).isChecked()) {
                    AppLog.logError("state : " + ((CheckBoxPreference) preference).isChecked());
                    return true;
                }
            }
            // With a recovery number stored, camState is always true at this point for a checkbox,
            // because the unchecked case returned above. So the Enable button in
            // DeviceAdminClickListener opens the add-admin screen.
            if (!TextUtils.isEmpty(ATMainActivity.getRecoveryNumber(getActivity()))) {
                boolean camState = ((CheckBoxPreference) preference).isChecked();
                try {
                    if (!isDeviceAdminActive(getActivity())) {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("M-Kavach").setMessage("Require M-Kavach as Device Administrator");
                        builder.setCancelable(false).setPositiveButton("Enable", new DeviceAdminClickListener(
                                AtMainPrefsFragment.this, camState)).setNegativeButton("Cancel", null);

                        final AlertDialog adminDialog = builder.create();
                        adminDialog.show();

                        //Perform action after dialog dismiss
                        adminDialog.setOnDismissListener(new CameraAccessDismissListener(this));
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is reached when the admin is already active or when the admin check threw;
                // the box is forced on.
                if (preference instanceof CheckBoxPreference) {
                    ((CheckBoxPreference) preference).setChecked(true);
                }
            } else {
                ((CheckBoxPreference) preference).setChecked(false);
                // When no recovery number is stored, the switch stays off and the user is asked to
                // verify the first trusted number.
                final ArrayList<String> recoveryNumbers = ATMainActivity.getTrustedNumbers(getActivity());
                // If there is no list or its first entry is null, no dialog is shown.
                if (recoveryNumbers == null || recoveryNumbers.get(0) == null) {
                    return super.onPreferenceTreeClick(preferenceScreen, preference);
                }

                AlertDialog.Builder verifyDialog = new AlertDialog.Builder(getActivity());
                verifyDialog.setTitle("Verification Required")
                        .setMessage("Trusted number \"" + recoveryNumbers.get(0) + "\" not verified !");
                verifyDialog.setCancelable(true).setPositiveButton("Verify", new VerifyNumberClickListener(
                        this, recoveryNumbers)
                );
                verifyDialog.setNegativeButton("Cancel", null);
                AlertDialog verify = verifyDialog.create();
                verify.show();
            }
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }


    /**
     * The result is true for every key, so each click counts as handled, even when no activity was
     * started.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();

        if (key.equals("TNums")) {
            startActivity(new Intent(getActivity(), TrustedNumbersActivity.class));
        } else if (key.equals("RSIMs")) {
            startActivity(new Intent(getActivity(), RegisteredSIMCardsActivity.class));
        }
        return true;
    }
}
