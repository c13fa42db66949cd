/*
 * Dialog button listener that finishes the settings screen it was built with, whichever button
 * index it receives, and leaves filter state untouched.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;

public class FinishActivityClickListener implements DialogInterface.OnClickListener
{

	final ApplicationSettingFragment settingsFragment;

	public FinishActivityClickListener(ApplicationSettingFragment settingsFragment)
	{
		super();
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		settingsFragment.finish();
	}
}
