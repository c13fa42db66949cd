/*
 * Dialog button listener that only cancels its dialog. Cancel, unlike dismiss, also runs any
 * cancel listener registered on that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final ApplicationSettingFragment	settingsFragment;

	public DismissDialogClickListener(ApplicationSettingFragment settingsFragment)
	{
		super();
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
	}

}
