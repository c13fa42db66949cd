package unnamed;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.util.Log;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.remote.RegistrationActivity;

/**
 * Receives task results and routes them by flag: 4000 device details update, 4111 app update, 7111
 * plugin install, 7222 plugin uninstall.
 */
class PluginResponseHandler implements StatusListener {

    final SettingsPreferenceFragment fragment;

    PluginResponseHandler(SettingsPreferenceFragment preferenceFragment) {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onStatus(boolean successful, String message, int flag) {

        // A new notification helper is created on each callback, bound to the current activity.
        this.fragment.contextHelper = new NotificationHelper(this.fragment.getActivity());
        Log.e(this.fragment.tag, "boolean: " + successful + " strng: " + message);
        if (successful) {
            // Even a successful call can report an unregistered device; registration is then
            // opened after the notification.
            if (message.equals("Device not registered")) {
                if (flag == 4000) {
                    this.fragment.contextHelper.showFullNotificationCompat("Device details Update", message, R.drawable.notifi_warning, message);
                }
                if (flag == 4111) {
                    this.fragment.contextHelper.showFullNotificationCompat("Mobile App Update", message, R.drawable.notifi_warning, message);
                }
                this.fragment.openDeviceRegistration();
            } else {
                if (flag == 4000) {
                    this.fragment.contextHelper.showFullNotificationCompat("Device details Update", "Update successfully done !", R.drawable.notifi_success, "Device details Updated");
                }
                if (flag == 4111) {
                    this.fragment.contextHelper.showFullNotificationCompat("Mobile App Update", "App details updated successfully", R.drawable.notifi_success, "App details update done");
                }
            }
            // Install success needs both the flag and the exact message, and the fragment must
            // still be attached so getActivity() is not null.
            if (flag == 7111 && message.equals("install : SUCCESS") && this.fragment.isAdded()) {
                Toast.makeText(this.fragment.appContext, "JS-Guard plugin installed", Toast.LENGTH_SHORT).show();
                this.fragment.getActivity().finish();
                // Finishing and restarting with no animation reloads the screen so the preferences
                // show the new plugin state.
                this.fragment.getActivity().overridePendingTransition(0, 0);
                this.fragment.startActivity(this.fragment.getActivity().getIntent().setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION));

            }
            if (flag == 7222 && message.equals("uninstall : SUCCESS") && this.fragment.isAdded()) {
                try {
                    // Any failure to stop Firefox is ignored so the screen is still reloaded after
                    // uninstall.
                    MiscUtils.killFirefox(this.fragment.getActivity());
                } catch (Exception ignored) {
                }
                Toast.makeText(this.fragment.appContext, "JS-Guard plugin un-installed", Toast.LENGTH_SHORT).show();
                this.fragment.getActivity().finish();
                this.fragment.getActivity().overridePendingTransition(0, 0);
                this.fragment.startActivity(this.fragment.getActivity().getIntent().setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        } else {
            // An unknown user goes to registration; no flag-based handling runs for this message.
            if (message.equals("username not found")) {
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), RegistrationActivity.class));
            } else {
                if (message.equals("Device not registered")) {
                    if (flag == 4000) {
                        this.fragment.contextHelper.showFullNotificationCompat("Device details Update", message, R.drawable.notifi_warning, message);
                    }
                    if (flag == 4111) {
                        this.fragment.contextHelper.showFullNotificationCompat("Mobile App Update", message, R.drawable.notifi_warning, message);
                    }
                    this.fragment.openDeviceRegistration();
                } else {
                    if (flag == 4000) {
                        this.fragment.contextHelper.showFullNotificationCompat("Device details Update", message, R.drawable.notifi_warning, message);
                    }
                    if (flag == 4111) {
                        this.fragment.contextHelper.showFullNotificationCompat("Mobile App Update", message, R.drawable.notifi_warning, message);
                    }
                    // A failed install or uninstall always clears the stored flag, and unticks the
                    // checkbox only while the fragment is attached.
                    if (flag == 7111) {
                        if (this.fragment.isAdded())
                            ((CheckBoxPreference) this.fragment.findPreference("pref_key_websecurity")).setChecked(false);
                        PrefsHelper.putBoolean(this.fragment.appContext, AppConfig.webSecCheckKey, false);
                        if (message.equals("no firefox")) {
                            Toast.makeText(this.fragment.appContext, "You need Firefox to install this plugin.", Toast.LENGTH_LONG).show();
                        }
                    }
                    if (flag == 7222) {
                        if (this.fragment.isAdded())
                            ((CheckBoxPreference) this.fragment.findPreference("pref_key_websecurity")).setChecked(false);
                        PrefsHelper.putBoolean(this.fragment.appContext, AppConfig.webSecCheckKey, false);
                        if (message.equals("no firefox")) {
                            Toast.makeText(this.fragment.appContext, "No plugin !! Firefox is not installed on device.", Toast.LENGTH_LONG).show();
                        }

                    }
                }
            }
        }
    }
}
