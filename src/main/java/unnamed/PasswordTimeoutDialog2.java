package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Single-choice dialog for the password timeout; labels and stored values come from parallel
 * arrays in AppConfig.
 */
public class PasswordTimeoutDialog2 extends DialogFragment{
    final SettingsPreferenceFragment fragment;
    PasswordCacheManager prefs = new PasswordCacheManager();
    private DialogInterface.OnClickListener listener = new PasswordTimeoutChoiceListener(this);


    public PasswordTimeoutDialog2() {

        this.fragment = null;
    }

    PasswordTimeoutDialog2(SettingsPreferenceFragment currentFragment) {

        this.fragment = currentFragment;
    }

    public Dialog onCreateDialog(Bundle bundle)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Password Timeout");
        builder.setSingleChoiceItems(AppConfig.timerLabels, getSavedCacheIndex(), this.listener);
        return builder.create();
    }

    /**
     * Stores the chosen timeout, marks the cache enabled and ticks the checkbox, so all three stay
     * in step.
     */
    final void saveCacheTime(String cacheTime)
    {
        Log.d("cdac", "cacheTime : " + cacheTime);
        this.prefs.saveSetting(getActivity(), "password_cache_limit", cacheTime);
        this.prefs.saveSetting(getActivity(), AppConfig.cacheCheckKey, "true");
        new PasswordCacheManager().checkPasswordCache(getActivity());
        if (this.fragment != null)
            ((CheckBoxPreference)this.fragment.findPreference("pref_key_password_cache")).setChecked(true);
        try {
            // The label is found by the value's index in timerSeconds; a value not found gives
            // index -1 and throws, which is ignored so no toast shows.
            Toast.makeText(this.fragment.appContext, "Password Timeout : " + AppConfig.timerLabels[Arrays.asList(AppConfig.timerSeconds).indexOf(cacheTime)], Toast.LENGTH_SHORT).show();

        } catch (Exception ignored) { }
    }

    /**
     * Returns the stored timeout's position for the preselected radio item.
     */
    private int getSavedCacheIndex()
    {
        String savedLimit = this.prefs.getSettingValue(getActivity(), "password_cache_limit");
        int index = Arrays.asList(AppConfig.timerSeconds).indexOf(savedLimit);
        // A missing or unknown stored value falls back to the first option.
        if (index == -1)
            return 0;
        return index;
    }
}
