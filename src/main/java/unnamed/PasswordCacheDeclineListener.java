package unnamed;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * Declining the turn-off dialog cancels it and ticks the password cache checkbox again, so the
 * cache stays enabled.
 */
class PasswordCacheDeclineListener
        implements DialogInterface.OnClickListener
{
    final SettingsPreferenceFragment fragment;

    PasswordCacheDeclineListener(SettingsPreferenceFragment preferenceFragment)
    {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface,int i)
    {
        dialogInterface.cancel();
        ((CheckBoxPreference)this.fragment.findPreference("pref_key_password_cache")).setChecked(true);
    }
}
