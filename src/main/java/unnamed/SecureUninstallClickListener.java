package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class SecureUninstallClickListener
        implements DialogInterface.OnClickListener {
    final SettingsPreferenceFragment fragment;
    private final EditText passwordField;

    SecureUninstallClickListener(SettingsPreferenceFragment preferenceFragment, EditText editText) {
        this.fragment = preferenceFragment;
        this.passwordField = editText;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // Uninstall proceeds only after the entered password passes validation.
        if (InputValidator.validatePassword(this.passwordField, this.fragment.getActivity())) {
            // The flag is stored before the uninstall starts, so later code can tell this
            // uninstall came from settings.
            PrefsHelper.putBoolean(this.fragment.getActivity(), "from_settings_secure_uninstall", true);
            try {
                // Device admin is removed first when present, since an active admin app is
                // expected to resist uninstall.
                if (this.fragment.devicePolicyManager != null) {
                    if (this.fragment.adminComponent != null) {
                        this.fragment.devicePolicyManager.removeActiveAdmin(this.fragment.adminComponent);
                    }
                }
                SettingsPreferenceFragment.uninstallApp(this.fragment.getActivity());
                // Returning here skips the invalid password toast; an exception clears the flag
                // and also skips it.
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                PrefsHelper.putBoolean(this.fragment.getActivity(), "from_settings_secure_uninstall", false);
                return;
            }
        }
        ToastUtils.showCenterToast(this.fragment.getActivity(), "invalid password");
    }
}
