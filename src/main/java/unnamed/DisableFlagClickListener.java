package unnamed;

import android.content.DialogInterface;

/**
 * Turns the password cache setting off by storing the string "false", not a boolean.
 */
class DisableFlagClickListener
        implements DialogInterface.OnClickListener
{
    final SettingsPreferenceFragment fragment;

    DisableFlagClickListener(SettingsPreferenceFragment preferenceFragment)
    {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface,int i)
    {
        // A new PasswordCacheManager is created per click; it keeps no state between calls in this code.
        new PasswordCacheManager().saveSetting(this.fragment.getActivity(), AppConfig.cacheCheckKey, "false");
    }
}
