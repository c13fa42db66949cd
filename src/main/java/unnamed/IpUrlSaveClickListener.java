/*
 * Saves a server address typed into a dialog field. A non-blank value, trimmed, replaces the
 * global address and the server URLs are rebuilt from it. Blank input keeps the previous address.
 * Both branches show a toast with the address now in effect.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;

public class IpUrlSaveClickListener implements DialogInterface.OnClickListener
{

	final ApplicationSettingFragment settingsFragment;

	private final EditText ipField;

	public IpUrlSaveClickListener(ApplicationSettingFragment settingsFragment, EditText ipField)
	{
		super();
		this.settingsFragment = settingsFragment;
		this.ipField = ipField;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		if (!ipField.getText().toString().trim().isEmpty())
		{
			AppConfig.serverAddress = ipField.getText().toString().trim();
			// This must follow the assignment so that the URLs are derived from the new address
			// rather than the old one.
			AppConfig.setServerUrls();
			Toast.makeText(settingsFragment, "IP/URL set to : " + AppConfig.serverAddress, Toast.LENGTH_SHORT)
					.show();
		}
		else
			Toast.makeText(settingsFragment, "IP/URL set to : " + AppConfig.serverAddress, Toast.LENGTH_SHORT)
					.show();
	}
}
