package unnamed;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * After the dialog, re-syncs the camera checkbox with the granted usage access and the stored app
 * status.
 */
class CameraAccessClickListener
        implements DialogInterface.OnClickListener {
    final SettingsPreferenceFragment fragment;

    CameraAccessClickListener(SettingsPreferenceFragment preferenceFragment) {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            CheckBoxPreference checkBoxPreference =
                    (CheckBoxPreference) this.fragment.findPreference("pref_key_camera_access");

            // Without usage access, camera blocking is switched off and its stored status reset to
            // 0.
            if (!this.fragment.isUsageAccessGranted(this.fragment.getActivity())) {
                checkBoxPreference.setChecked(false);
                AppWhiteListDb.updateAppStatus(this.fragment.activityContext, MiscUtils.getCameraAppPackage(this.fragment.activityContext), 0);
            }
            // The checkbox follows the stored status, which is ticked only when it equals 1, so
            // the UI always matches storage.
            if (AppWhiteListDb.getAppId(this.fragment.getActivity(), MiscUtils.getCameraAppPackage(this.fragment.activityContext)) == 1) {
                checkBoxPreference.setChecked(true);
            } else {
                checkBoxPreference.setChecked(false);
            }


        } catch (Exception e) {
            AppLog.logException(e);
        }
    }
}
