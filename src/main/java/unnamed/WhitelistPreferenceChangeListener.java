/*
 * Handles the app whitelisting switch. When SdkUtils.isSupported() is true it forces the feature
 * off, writing false to both preference stores, stopping ApplicationWhitelistingService and
 * unchecking the switch, and it rejects the change. Otherwise it stores the opposite of the
 * switch's current state and accepts the change. newValue itself is never read.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;
import android.preference.SwitchPreference;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.services.ApplicationWhitelistingService;
import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;

public class WhitelistPreferenceChangeListener implements Preference.OnPreferenceChangeListener{
	final ApplicationSettingFragment settingsFragment;
	public WhitelistPreferenceChangeListener(ApplicationSettingFragment settingsFragment){
		this.settingsFragment=settingsFragment;

	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean result=false;
		// Returning false leaves the preference unchanged, so setChecked(false) below is what
		// turns the switch off in this branch.
		if(SdkUtils.isSupported()){

			PrefsHelper.putBoolean(settingsFragment.getApplicationContext(),"awl_status","awl_status",
					false);
			PrefsHelper.putBoolean(settingsFragment.getApplicationContext(), settingsFragment.getString(R.string.appwhiteService),
					false);
			
			settingsFragment.getApplicationContext().stopService(new Intent(settingsFragment.getApplicationContext(),ApplicationWhitelistingService.class));
			if(preference instanceof  SwitchPreference){
             ((SwitchPreference)  preference).setChecked(false);
			}
			
		}else{
			// isChecked still reports the state before the change, so an unchecked switch stores
			// true. This cast throws ClassCastException if the preference is not a
			// SwitchPreference.
			if(!((SwitchPreference)  preference).isChecked()){
				
			PrefsHelper.putBoolean(settingsFragment.getApplicationContext(),"awl_status","awl_status",
					true);
			PrefsHelper.putBoolean(settingsFragment.getApplicationContext(), settingsFragment.getString(R.string.appwhiteService),
					true);
			}else{
				PrefsHelper.putBoolean(settingsFragment.getApplicationContext(),"awl_status","awl_status",
						false);
				PrefsHelper.putBoolean(settingsFragment.getApplicationContext(), settingsFragment.getString(R.string.appwhiteService),
						false);
				
			}

			// Returning true lets the preference take the new value, matching what was just
			// stored.
			result=true;
		}

		return result;
	}

}
