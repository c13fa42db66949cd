/*
 * Handles the Enable button of the device-admin prompt. Without an active admin and with
 * cameraDisabled true, it shows a toast and opens the system screen for adding the fragment's
 * admin component, with an explanation. With the admin active, it applies cameraDisabled through
 * the fragment's policy manager and logs the resulting state. Without an admin and with
 * cameraDisabled false, it does nothing.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;

import org.lanrano.mkavach.R;

class DeviceAdminClickListener implements DialogInterface.OnClickListener {
    final AtMainPrefsFragment fragment;
    /**
     * This is the switch's checked state passed in as camState; true asks the policy manager to
     * disable the camera.
     */
    private final boolean cameraDisabled;

    DeviceAdminClickListener(AtMainPrefsFragment fragment, boolean camState) {

        this.fragment = fragment;
        this.cameraDisabled = camState;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // isDeviceAdminActive runs first here, so fragment.mDPM and fragment.mAdminName are set
        // before either branch uses them.
        if (!fragment.isDeviceAdminActive(fragment.getActivity()) && cameraDisabled) {
            ToastUtils.postText(fragment.getActivity(), "M-Kavach must be device admin", false);
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, fragment.mAdminName);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    fragment.getString(R.string.device_admin_description));
            fragment.startActivity(intent);
        } else if (fragment.isDeviceAdminActive(fragment.getActivity())) {

            try {
                fragment.mDPM.setCameraDisabled(fragment.mAdminName, cameraDisabled);
                AppLog.logIndentedError(3, "camera enabled/disabled action : " + fragment.mDPM.getCameraDisabled(fragment.mAdminName));
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }
    }
}
