package unnamed;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * Handles declining the web security dialog: cancels it, unticks the checkbox and stores false.
 */
class WebSecurityDeclineListener
        implements DialogInterface.OnClickListener
{
    final SettingsPreferenceFragment fragment;

    WebSecurityDeclineListener(SettingsPreferenceFragment preferenceFragment)
    {
        this.fragment = preferenceFragment;
    }

    public void onClick(DialogInterface dialogInterface, int which)
    {
        // Cancelling first fires any cancel listener before the preference state is changed.
        dialogInterface.cancel();
        ((CheckBoxPreference)this.fragment.findPreference("pref_key_websecurity")).setChecked(false);
        PrefsHelper.putBoolean(this.fragment.getActivity(), AppConfig.webSecCheckKey, false);
    }
}
