/*
 * Shows the settings entries from the pref_at XML and opens the matching activity when one of
 * three entries is tapped. In onCreate the fragment registers itself as the click listener for
 * each entry, then dispatches on the preference key. The keys used in findPreference and
 * onPreferenceClick must therefore match those in the XML.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.LockScreenDetailsActivity;
import org.lanrano.mkavach.ui.at.RegisteredSIMCardsActivity;
import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

@SuppressWarnings("deprecation")
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
    PreferenceScreen trustedNumbersScreen;
    PreferenceScreen registeredSimsScreen;
    PreferenceScreen lockScreenScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_at);

        // Get a reference to the preferences
        trustedNumbersScreen = (PreferenceScreen) findPreference("TNums");
        // findPreference returns null for a key missing from the XML, and this setter call would
        // then throw during onCreate.
        trustedNumbersScreen.setOnPreferenceClickListener(this);
        registeredSimsScreen = (PreferenceScreen) findPreference("RSIMs");
        registeredSimsScreen.setOnPreferenceClickListener(this);
        lockScreenScreen = (PreferenceScreen) findPreference("LockScreenDetails");
        lockScreenScreen.setOnPreferenceClickListener(this);
    }

    /**
     * Returns true for every click, including keys that match none of the three branches.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Handle a click on a preference
        String key = preference.getKey();
        // Handle the preference based on which one was clicked
        if (key.equals("TNums")) {
            startActivity(new Intent(getActivity(),TrustedNumbersActivity.class));
        } else if (key.equals("RSIMs")) {
            startActivity(new Intent(getActivity(),RegisteredSIMCardsActivity.class));
        } else if (key.equals("LockScreenDetails")) {
            startActivity(new Intent(getActivity(),LockScreenDetailsActivity.class));
        }

        // Indicate the click was handled
        return true;
    }
}
