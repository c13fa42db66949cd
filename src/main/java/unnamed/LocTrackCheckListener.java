/*
 * Copies the checkbox state into the static LocTrackSettingAlertDialog.abortCheck. The dialog's
 * cancel button later reads it to choose between stopping and scheduling location tracking.
 */
package unnamed;

import android.widget.CompoundButton;

import org.lanrano.mkavach.remote.LocTrackSettingAlertDialog;

public class LocTrackCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LocTrackSettingAlertDialog dialog;
    public LocTrackCheckListener(LocTrackSettingAlertDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        LocTrackSettingAlertDialog.abortCheck = isChecked;
        LogUtil.debug("alertLocTrack", "abortCheck: " + LocTrackSettingAlertDialog.abortCheck);

    }

}
