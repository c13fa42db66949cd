/*
 * Re-syncs the "pref_key_camera_access" checkbox when the device-admin dialog closes. If the admin
 * is still inactive, it unchecks the box and sets the camera app's whitelist status to 0. Then the
 * camera app's whitelist id alone sets the final state. Any exception, including a missing
 * preference, is logged.
 */
package unnamed;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

class CameraAccessDismissListener implements DialogInterface.OnDismissListener {

    final AtMainPrefsFragment fragment;

    CameraAccessDismissListener(AtMainPrefsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            CheckBoxPreference camPref = (CheckBoxPreference) fragment.findPreference("pref_key_camera_access");
            if (!fragment.isDeviceAdminActive(fragment.getActivity())) {
                camPref.setChecked(false);
                //Change app status
                AppWhiteListDb.updateAppStatus(fragment.getActivity(), MiscUtils.getCameraAppPackage(fragment.getActivity()), 0);
            }
            // The id check overrides the unchecking above: the box ends checked only when the id
            // equals 1.
            int id = AppWhiteListDb.getAppId(fragment.getActivity(), MiscUtils.getCameraAppPackage(fragment.getActivity()));
            if (id == 1) {
                camPref.setChecked(true);
            } else {
                camPref.setChecked(false);
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }
}
