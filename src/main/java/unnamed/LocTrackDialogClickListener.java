/*
 * Handles the two buttons of the location-tracking prompt. Cancel settles tracking according to
 * the abortCheck flag set by the checkbox listener. Settings opens the system location screen for
 * a result.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.receivers.LocationTrackingReceiver;
import org.lanrano.mkavach.remote.LocTrackSettingAlertDialog;
import org.lanrano.mkavach.services.LocationTrackService;

public class LocTrackDialogClickListener implements View.OnClickListener {

    final LocTrackSettingAlertDialog dialog;

    public LocTrackDialogClickListener(LocTrackSettingAlertDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Checked means stop tracking and unchecked means schedule it again. In both cases
            // LocationTrackService is stopped and the dialog closed.
            case R.id.bt_loc_track_cancel:
                if (LocTrackSettingAlertDialog.abortCheck) {
                    new LocationTrackingReceiver().stopTracking(dialog);
                } else {

                    new LocationTrackingReceiver().scheduleTracking(dialog);
                }

                Intent intent = new Intent(dialog.getApplicationContext(),
                        LocationTrackService.class);

                dialog.stopService(intent);

                dialog.finish();
                break;
            case R.id.bt_loc_track_settings:

                Intent onGPS = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The result comes back to the dialog under its locationSettingsRequestCode; the
                // dialog stays open meanwhile.
                dialog.startActivityForResult(onGPS, dialog.locationSettingsRequestCode);

                break;

            default:
                break;
        }

    }

}
