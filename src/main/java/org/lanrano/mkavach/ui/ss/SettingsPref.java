/*
 * Settings screen that places the restore settings fragment in the content area and handles the
 * action-bar menu and runtime permission results. Results for request codes 123 and 124 are sorted
 * into denials that can still be asked again and denials marked never ask again. A re-ask dialog
 * covers the first group. For the second group, a counter kept in preferences under TRIAL shows an
 * app-settings dialog on every second such result. Every user interaction and every resume runs
 * the password cache check.
 */
package org.lanrano.mkavach.ui.ss;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.settings.MKavachAboutActivity;

import unnamed.AppLog;
import unnamed.OpenAppSettingsListener;
import unnamed.PasswordCacheManager;
import unnamed.PermissionRequestListener4;
import unnamed.PermissionUtils;
import unnamed.PrefsHelper;
import unnamed.RestoreSettingsFragment;
import unnamed.ToastUtils;

public class SettingsPref extends PreferenceActivity {
    public static EditText editField;
    /**
     * Static, so it is shared by all instances and is set or read through the static accessors.
     */
    private static View currentView = null;

    public static View getCurrentView() {
        return currentView;
    }

    public static void setCurrentView(View currentView) {
        SettingsPref.currentView = currentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new RestoreSettingsFragment(null)).commit();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onUserInteraction() {
        new PasswordCacheManager().checkPasswordCache(this);
        super.onUserInteraction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The base context is passed here, while onUserInteraction passes the activity itself.
        new PasswordCacheManager().checkPasswordCache(this.getBaseContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up returns to the main activity: CLEAR_TOP removes the screens stacked above it,
                // REORDER_TO_FRONT moves it forward, and this screen then finishes.
                Intent it = new Intent(getApplicationContext().getApplicationContext(),
                        MKavachActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(it);
                this.finish();
                break;
            }

            // Help is consumed with no action, so it returns true without reaching the superclass.
            case R.id.help:
                break;

            case R.id.about:
                startActivity(new Intent(getApplicationContext().getApplicationContext(),
                        MKavachAboutActivity.class));
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A length mismatch is only logged; the loop below steps through grantResults.
        if (grantResults.length != permissions.length) {
            AppLog.logDebug("......check.........grantresult and permissions array are not of same length. " +
                    grantResults.length + ":" + permissions.length);
        }

        switch (requestCode) {
            case 123:
            case 124: {
                // An empty result, as when the request is interrupted, changes nothing.
                if (grantResults.length > 0) {
                    List<String> denied_never_ask = new ArrayList<String>();
                    List<String> denied_can_ask = new ArrayList<String>();

                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            AppLog.logDebug("permission granted: " + permissions[i]);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            // A denial whose rationale may still be shown can be asked again;
                            // otherwise it is treated as never ask again.
                            if (PermissionUtils.shouldShowRationale(this, permissions[i])) {
                                AppLog.logError("permission denied: can show rationale: " + permissions[i]);
                                denied_can_ask.add(permissions[i]);
                            } else {
                                AppLog.logError("permission denied with [flag : never ask again] : " + permissions[i]);
                                denied_never_ask.add(permissions[i]);
                            }
                        }
                    } // end of loop to parse result
                    // Re-askable denials take priority: if any exist, the never-ask list is
                    // ignored for this result and the counter stays unchanged.
                    if (!denied_can_ask.isEmpty()) {
                        ToastUtils.showAlertDialog(
                                2, this,
                                "Permissions Required",
                                PermissionUtils.buildRationale("App required these permission :", denied_can_ask),
                                new PermissionRequestListener4(this, denied_can_ask),
                                "OK", "Cancel");
                    } else if (!denied_never_ask.isEmpty()) {
                        // count denials; the settings dialog is shown on the second one
                        PrefsHelper.putInt(getApplicationContext(), "TRIAL", PrefsHelper.getInt(getApplicationContext(),
                                "TRIAL", 0) + 1);
                        // For example, the first never-ask result raises TRIAL from 0 to 1 and
                        // shows nothing. The next one raises it to 2, shows the settings dialog
                        // and resets it to 0. The count is stored in preferences, so it persists
                        // across launches.
                        if (PrefsHelper.getInt(getApplicationContext(), "TRIAL", 0) == 2) {
                            ToastUtils.showAlertDialog(
                                    2, this,
                                    "Permissions Required",
                                    PermissionUtils.buildRationale("App required these permission.Open app settings...", denied_never_ask),
                                    new OpenAppSettingsListener(this),
                                    "OK", "Cancel");
                            PrefsHelper.putInt(getApplicationContext(), "TRIAL", 0);
                        }
                    }
                }
                break;
            }
            default: {
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }
}
