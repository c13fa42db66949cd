/*
 * Persists the two AppConfig flags collected by FlagsMultiChoiceListener through the fragment's
 * filter settings, slot 0 for isWiped and slot 1 for isDeviceLostFlag. It then logs the stored
 * flags as read back. The which argument is ignored, so it acts the same for any button it is
 * attached to.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;

public class FlagsOkClickListener implements DialogInterface.OnClickListener {
	final ApplicationSettingFragment settingsFragment;
	public FlagsOkClickListener(ApplicationSettingFragment settingsFragment){
		this.settingsFragment=settingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		ApplicationSettingFragment.getFilterSettingsManager(settingsFragment).setFilterState(settingsFragment.getApplicationContext(), 0,AppConfig.isWiped); 
		ApplicationSettingFragment.getFilterSettingsManager(settingsFragment).setFilterState(settingsFragment.getApplicationContext(), 1,
				AppConfig.isDeviceLostFlag );
		// Reads the flags back from the filter settings rather than AppConfig, so the log shows
		// what setFilterFlag actually stored.
		Log.e("appSettFrag", "********OkBtnPressed : updated FLAGS: "
				+ApplicationSettingFragment.getFilterSettingsManager(settingsFragment).getFilterSettings(settingsFragment.getApplicationContext())[0]+" : "+
				ApplicationSettingFragment.getFilterSettingsManager(settingsFragment).getFilterSettings(settingsFragment.getApplicationContext())[1]+"   *************");
	}

}
