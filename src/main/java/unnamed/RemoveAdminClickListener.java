package unnamed;

import android.content.DialogInterface;

/**
 * Removes the fragment's device admin component through its DevicePolicyManager when the dialog
 * button is pressed.
 */
class RemoveAdminClickListener
        implements DialogInterface.OnClickListener
{
    final SettingsPreferenceFragment fragment;

    RemoveAdminClickListener(SettingsPreferenceFragment preferenceFragment)
    {
        this.fragment = preferenceFragment;
    }

    public void onClick(DialogInterface dialogInterface, int which)
    {
        this.fragment.devicePolicyManager.removeActiveAdmin(this.fragment.adminComponent);
    }
}
