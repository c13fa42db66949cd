package unnamed;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * Performs the same camera checkbox re-sync as CameraAccessClickListener, but when the dialog is
 * dismissed by any means.
 */
class CameraAccessDismissListener2
        implements DialogInterface.OnDismissListener
{
    final SettingsPreferenceFragment fragment;

    CameraAccessDismissListener2(SettingsPreferenceFragment preferenceFragment) {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            CheckBoxPreference checkBoxPreference =
                    (CheckBoxPreference) this.fragment.findPreference("pref_key_camera_access");
            // Without usage access, camera blocking is forced off in both the UI and storage.
            if (!this.fragment.isUsageAccessGranted(this.fragment.getActivity())) {
                checkBoxPreference.setChecked(false);
                AppWhiteListDb.updateAppStatus(this.fragment.activityContext, MiscUtils.getCameraAppPackage(this.fragment.activityContext), 0);
            }
            // A stored status of 1 means ticked; any other value unticks the checkbox.
            if (AppWhiteListDb.getAppId(this.fragment.getActivity(), MiscUtils.getCameraAppPackage(this.fragment.activityContext)) == 1) {
                checkBoxPreference.setChecked(true);
            }
            else {
                checkBoxPreference.setChecked(false);
            }


        } catch (Exception e) {
            AppLog.logException(e);
        }
    }
}
