/*
 * Handles the OK and Cancel buttons of the remote-credential screen. OK hides the status line and
 * validates. When the config-status flag is set, both the local password check and
 * checkCredentials against the saved value and key must pass; otherwise only checkCredentials
 * decides. On success it runs the action for the screen's mode, resets the per-activity attempt
 * count and finishes. On failure it counts attempts and closes the screen on the third.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.receivers.BluetoothReceiver;
import org.lanrano.mkavach.receivers.WifiReceiver;
import org.lanrano.mkavach.ui.at.AuthenticationRActivity;

public class AuthRClickListener implements View.OnClickListener {
    final AuthenticationRActivity activity;

    public AuthRClickListener(AuthenticationRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        final int clickId = v.getId();

        switch (clickId) {
            case R.id.bt_at_auth_ok_remote:

                LogUtil.debug(activity.tag, "auth remote ok clicked");

                // Any old error text is hidden before a new check, so it shows again only if this
                // attempt fails.
                AuthenticationRActivity.getStatusView(activity).setVisibility(View.GONE);

                boolean PasswordValidated;
                // The && stops at the first failed check, so credentials are checked only after
                // the local password passes.
                if (PrefsHelper.getBoolean(activity.getApplicationContext(), AppConfig.configStatusKey, false)) {
                    PasswordValidated = InputValidator.validatePassword(AuthenticationRActivity.getPasswordField(activity), activity.getApplicationContext())
                            && AuthenticationRActivity.checkCredentials(activity, AuthenticationRActivity.getSavedValue(activity), AuthenticationRActivity.getSavedKey(activity));
                } else {
                    PasswordValidated = AuthenticationRActivity.checkCredentials(activity, AuthenticationRActivity.getSavedValue(activity), AuthenticationRActivity.getSavedKey(activity));
                }
                if (PasswordValidated) {
                    switch (AuthenticationRActivity.getMode(activity)) {
                        case 99:
                            // Mode 99 keeps the transformed, trimmed password in
                            // AppConfig.emptyStringValue, then opens the main activity.
                            AppConfig.emptyStringValue = PasswordCacheManager.transformValue(AuthenticationRActivity.getPasswordField(activity).getText().toString().trim());
                            final Intent i = new Intent(activity.getApplicationContext(), MKavachActivity.class);
                            activity.startActivity(i);
                            break;
                        case 100:
                            final BluetoothAdapter mbtAdapter = BluetoothAdapter.getDefaultAdapter();
                            // Only when the adapter is off are BluetoothReceiver.authPending
                            // raised and the adapter enabled.
                            if (!mbtAdapter.isEnabled()) {
                                BluetoothReceiver.authPending = true;
                                mbtAdapter.enable();
                            }
                            break;
                        case 101:
                            final WifiManager mWifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            // Likewise, WifiReceiver.wifiReceiverActive is raised only when Wi-Fi
                            // is off and about to be enabled.
                            if (!mWifiManager.isWifiEnabled()) {
                                WifiReceiver.wifiReceiverActive = true;
                                mWifiManager.setWifiEnabled(true);
                            }
                            break;
                        default:
                            break;
                    }
                    AuthenticationRActivity.setAttempts(activity, 0);
                    activity.finish();
                } else {
                    // For example, the count goes 0 to 1 and shows " Attempts Left: 2", then 2 and
                    // shows " Attempts Left: 1". The third failure resets it to 0 and closes the
                    // screen with no message.
                    AuthenticationRActivity.setAttempts(activity, AuthenticationRActivity.getAttempts(activity) + 1);

                    if (AuthenticationRActivity.getAttempts(activity) >= 3) {

                        AuthenticationRActivity.getStatusView(activity).setVisibility(View.GONE);
                        AuthenticationRActivity.setAttempts(activity, 0);
                        activity.finish();
                    } else {
                        AuthenticationRActivity.getStatusView(activity).setVisibility(View.VISIBLE);
                        AuthenticationRActivity.getStatusView(activity).setText(" Attempts Left: "
                                + (3 - AuthenticationRActivity.getAttempts(activity)));
                    }
                }
                break;

            case R.id.bt_at_auth_cancel_remote:
                LogUtil.debug(activity.tag, "auth remote cancel clicked");
                activity.finish();
                break;
            default:
                break;
        }
    }
}
