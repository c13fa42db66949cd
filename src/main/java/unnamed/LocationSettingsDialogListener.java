/*
 * Handles the buttons of the location-services prompt. Cancel unchecks "GPSSwitch" and, if the
 * fragment still has an activity, shows a toast. "Go to Settings" opens the system location
 * settings for a result with request code 1221.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.provider.Settings;
import android.widget.Toast;

class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    final AtMainPrefsFragment fragment;

    LocationSettingsDialogListener(AtMainPrefsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:

                ((CheckBoxPreference) fragment.findPreference("GPSSwitch")).setChecked(false);
                // The dialog can still be answered after the fragment has lost its activity, and a
                // toast needs a context.
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), "App will no longer send Location alert when phone locked.", Toast.LENGTH_SHORT).show();
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:

                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                fragment.startActivityForResult(settingsIntent, 1221);
                break;
            default:
                break;
        }
    }
}
