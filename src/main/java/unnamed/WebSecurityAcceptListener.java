package unnamed;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * Handles accepting the web security dialog by ticking the checkbox and storing true, keeping both
 * in step.
 */
class WebSecurityAcceptListener
        implements DialogInterface.OnClickListener
{
    final SettingsPreferenceFragment fragment;

    WebSecurityAcceptListener(SettingsPreferenceFragment preferenceFragment)
    {
        this.fragment = preferenceFragment;
    }

    public void onClick(DialogInterface dialogInterface,int which)
    {
        ((CheckBoxPreference)this.fragment.findPreference("pref_key_websecurity")).setChecked(true);
        PrefsHelper.putBoolean(this.fragment.getActivity(), AppConfig.webSecCheckKey, true);
    }
}
