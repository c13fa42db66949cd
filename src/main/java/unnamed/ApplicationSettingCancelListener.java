/*
 * Handles the cancel button of the application-settings dialog. It closes the dialog and copies
 * the fragment's current call and SMS filter flags back into the global AppConfig values. It then
 * logs those flags next to the values held by the filter settings manager, so the two can be
 * compared.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;

public class ApplicationSettingCancelListener implements DialogInterface.OnClickListener {

	final ApplicationSettingFragment settingsFragment;

	public ApplicationSettingCancelListener(
			ApplicationSettingFragment settingsFragment) {
		super();
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		AppConfig.callFilterEnabled = ApplicationSettingFragment.isCallFilterEnabled(settingsFragment);
		AppConfig.smsFilterEnabled = ApplicationSettingFragment.isSmsFilterEnabled(settingsFragment);
		// Index 0 of the manager's array is logged beside the call flag, and index 1 beside the
		// SMS flag.
		Log.e("appSettFrag", "********CancelBtnPressed : FLAGS_before: "
				+ ApplicationSettingFragment.isCallFilterEnabled(settingsFragment)
				+ " : " + ApplicationSettingFragment.isSmsFilterEnabled(settingsFragment)
				+ " --------- flags_after: "
				+ ApplicationSettingFragment.getFilterSettingsManager(settingsFragment).getFilterSettings(settingsFragment.getApplicationContext())[0]
				+ " : "
				+ ApplicationSettingFragment.getFilterSettingsManager(settingsFragment).getFilterSettings(settingsFragment.getApplicationContext())[1]);

	}

}
