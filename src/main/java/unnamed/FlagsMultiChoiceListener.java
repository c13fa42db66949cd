/*
 * Mirrors each tick in a two-item multi-choice dialog into global AppConfig flags: item 0 sets
 * isWiped and item 1 sets isDeviceLostFlag, and other indexes change nothing. FlagsOkClickListener
 * persists these values later.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;

public class FlagsMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final ApplicationSettingFragment settingsFragment;

	public FlagsMultiChoiceListener(ApplicationSettingFragment settingsFragment){
		this.settingsFragment=settingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if (which == 0) {
			AppConfig.isWiped = isChecked;
		}
		if (which == 1) {
			AppConfig.isDeviceLostFlag = isChecked;
		}

		Log.e("appSettFrag", "final flags multichoice: "
				+ AppConfig.isWiped + " : "
				+ AppConfig.isDeviceLostFlag);

	}

}
