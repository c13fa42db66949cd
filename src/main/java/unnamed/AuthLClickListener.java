/*
 * Handles the OK and Cancel buttons of the local password screen. OK first makes sure
 * READ_PHONE_STATE and SEND_SMS are granted; if either is missing, it requests the missing ones
 * and goes no further on that click. With both granted and a valid password, it carries out the
 * action tied to the screen's mode, then resets the mode and attempt state and finishes. A wrong
 * password that passes the required-field check counts an attempt, and the fifth one sends the
 * user home and sets the max-attempts flag. Cancel finishes the screen, first going home for modes
 * 99, 102 and 104.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.services.WSService;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

public class AuthLClickListener implements View.OnClickListener {

    /**
     * Screen whose static accessors hold the password field, attempts label, mode and attempt
     * count used below.
     */
    final AuthenticationLActivity activity;

    public AuthLClickListener(AuthenticationLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int clickId = v.getId();
        boolean secureReturn, justAuth_NOredirect;

        switch (clickId) {
            case R.id.bt_at_auth_ok_local:
                // Exactly one branch runs per click: one request for both permissions, one for the
                // single missing permission, or the password check once both are granted.
                boolean phoneStatePermissionGranted = PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE);
                boolean smsPermissionGranted = PermissionUtils.isPermissionGranted(activity, Manifest.permission.SEND_SMS);
                if (!phoneStatePermissionGranted && !smsPermissionGranted) {
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.READ_PHONE_STATE);
                    permissions.add(Manifest.permission.SEND_SMS);
                    PermissionUtils.requestIfMissing(activity, permissions);
                } else if (!phoneStatePermissionGranted) {
                    PermissionUtils.requestIfNotGranted(activity, Manifest.permission.READ_PHONE_STATE);
                } else if (!smsPermissionGranted) {
                    PermissionUtils.requestIfNotGranted(activity, Manifest.permission.SEND_SMS);
                } else if (InputValidator.validatePassword(AuthenticationLActivity.getPasswordField(activity), activity.getApplicationContext())) {
                    // Marks authentication as finished: the in-progress flag and
                    // "pending_cache_auth_status" go false, and "pending_notifiAuth" goes true.
                    AuthenticationLActivity.setAuthInProgress(activity, false);
                    PrefsHelper.putBoolean(activity.getApplicationContext(), "pending_cache_auth_status", false);

                    PrefsHelper.putBoolean(activity.getApplicationContext(), "pending_notifiAuth", true);

                    // These extras from the intent that launched the screen decide whether a
                    // protected app is being unlocked and whether to skip opening the main screen.
                    secureReturn = activity.intent.getBooleanExtra("secureApp", false);
                    justAuth_NOredirect = activity.intent.getBooleanExtra("JUST_AUTH_NO_REDIRECT", false);
                    String _curActivity = activity.intent.getStringExtra("currentapp");
                    AppLog.logWithTag("authLA", "111  secureReturn : " + secureReturn + "   justAuth_NOredirect : " + justAuth_NOredirect + " : " + _curActivity);
                    switch (AuthenticationLActivity.getMode(activity)) {
                        case 99:
                            // Mode 99 keeps the transformed, trimmed password in
                            // AppConfig.emptyStringValue. It then either finishes or opens the
                            // main activity, and the common tail below runs in both cases.
                            AppConfig.emptyStringValue = PasswordCacheManager.transformValue(AuthenticationLActivity.getPasswordField(activity).getText().toString().trim());
                            if (justAuth_NOredirect) {
                                activity.finish();
                            } else {
                                Intent i = new Intent(activity.getApplicationContext(),
                                        MKavachActivity.class);
                                activity.startActivity(i);
                            }

                            break;
                        case 100:
                            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                                    .getDefaultAdapter();
                            // Only when Bluetooth is off is BLUETOOTH_AUTHENTICATED stored before
                            // the adapter is enabled and the toast shown.
                            if (!mBluetoothAdapter.isEnabled()) {
                                PrefsHelper.putBoolean(activity.getApplicationContext(),
                                        "BLUETOOTH_AUTHENTICATED", true);
                                mBluetoothAdapter.enable();
                                Toast.makeText(activity, "Bluetooth turned ON",
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case 101:
                            WifiManager mWifiManager = (WifiManager) activity
                                    .getApplicationContext().getSystemService(
                                            Context.WIFI_SERVICE);
                            // As with Bluetooth, "WIFI_AUTHENTICATED" is stored and Wi-Fi enabled
                            // only when it is off.
                            if (!mWifiManager.isWifiEnabled()) {
                                PrefsHelper.putBoolean(activity.getApplicationContext(),
                                        "WIFI_AUTHENTICATED", true);
                                mWifiManager.setWifiEnabled(true);
                                Toast.makeText(activity, "WiFi turned ON",
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case 103:

                            // Mobile data is flagged and switched on with no check of its current
                            // state.
                            PrefsHelper.putBoolean(activity.getApplicationContext()
                                    , "IS_MOBILE_DATA_AUTHENTICATED"
                                    , true);
                            MiscUtils.setMobileDataEnabled(activity, true);
                            Toast.makeText(activity, "Mobile data turned ON", Toast.LENGTH_SHORT).show();
                            break;
                        case 104:
                            //we need to secure certain apps

                            if (secureReturn) {
                                // Only a launch carrying the "secureApp" extra acts here: the
                                // calling app's name is saved through WSService, kept in
                                // WSService.lastPackage and copied to AppConfig.serverMessage.
                                PrefsHelper.putBoolean(activity, "isSecAppAuth", true);
                                //pref store, save the lastpackage
                                WSService.saveLastApp(activity, _curActivity);
                                WSService.lastPackage = _curActivity;
                                AppConfig.serverMessage = _curActivity;

                                if (AuthenticationLActivity.getMode(activity) == 102) {
                                    AppConfig.isBackupRunning = true;
                                    PrefsHelper.putBoolean(activity.getApplicationContext(), AppConfig.secCameraAccessCheckKey, true);
                                    //autostart camera
                                    Intent autoStartCamera = activity.getApplicationContext().getPackageManager().
                                            getLaunchIntentForPackage(MiscUtils.getCameraAppPackage(activity.getApplicationContext()));
                                    if (IntentUtils.canResolveIntent(activity.getApplicationContext(), autoStartCamera)) {
                                        activity.startActivity(autoStartCamera);
                                    }
                                }

                                AppLog.logError("LA_ll" + AppConfig.serverMessage);
                                activity.finish();
                            }
                            break;
                        default:
                            break;
                    }
                    // Every successful path ends here: a chosen cache time is stored, the attempts
                    // reset, the mode goes back to its previous value and the max-attempts flag clears.
                    AuthenticationLActivity.saveTimeout(activity);
                    AuthenticationLActivity.setAttempts(0);
                    AuthenticationLActivity.setMode(activity, AuthenticationLActivity.getLastMode(activity));
                    PrefsHelper.putBoolean(activity, "MAX_PASSWORD_ATTEMPTS", false);
                    activity.finish();

                } else if (InputValidator.validateRequired(AuthenticationLActivity.getPasswordField(activity))) {
                    AuthenticationLActivity.getPasswordField(activity).setText("");
                    // A failed attempt in mode 102 clears AppConfig.isBackupRunning, and one in
                    // mode 104 clears AppConfig.serverMessage.
                    if (AuthenticationLActivity.getMode(activity) == 102) {
                        AppConfig.isBackupRunning = false;

                    } else if (AuthenticationLActivity.getMode(activity) == 104) {
                        AppConfig.serverMessage = "";
                    }
                    AuthenticationLActivity.getAttemptsLabel(activity).setVisibility(View.VISIBLE);
                    TextView attemptsLabel = AuthenticationLActivity.getAttemptsLabel(activity);
                    // For example, with no earlier failures the count goes 0 to 1 and the label
                    // reads "Attempts Left:4". The fifth failure sets it to 5 and shows "Attempts
                    // Left:0", and then the lockout below runs.
                    int attempts = AuthenticationLActivity.getAttempts() + 1;
                    AuthenticationLActivity.setAttempts(attempts);
                    attemptsLabel.setText("Attempts Left:" + (5 - attempts));

                    // On lockout, the count is reset to 0 so that the next session starts fresh,
                    // while MAX_PASSWORD_ATTEMPTS stays true until a later successful login clears
                    // it.
                    if (AuthenticationLActivity.getAttempts() >= 5) {
                        ToastUtils.showCenterToast(activity, "MKavach : Max login attempts reached. try later...");
                        PrefsHelper.putBoolean(activity, "isSecAppAuth", false);
                        AuthenticationLActivity.getAttemptsLabel(activity).setVisibility(View.GONE);
                        PrefsHelper.putBoolean(activity, "MAX_PASSWORD_ATTEMPTS", true);
                        AuthenticationLActivity.setAttempts(0);
                        Log.e("cdac", "finished prior AuthLA to lock");
                        MiscUtils.goHome(activity);
                        activity.finish();
                    }
                }
                break;
            case R.id.bt_at_auth_cancel_local:
                // Modes 100, 101 and 103 just close the screen. Any mode not listed leaves the
                // screen open.
                switch (AuthenticationLActivity.getMode(activity)) {
                    case 99:
                    case 102:
                    case 104:
                        MiscUtils.goHome(activity);
                        activity.finish();
                        break;
                    case 100:
                    case 101:
                    case 103:
                        activity.finish();
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }
}
