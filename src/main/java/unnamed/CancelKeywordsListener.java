/*
 * Negative-button handler for a ConfigureKeywords dialog; pressing it cancels the dialog, and it
 * holds the screen that created it.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords;

public class CancelKeywordsListener implements DialogInterface.OnClickListener
{
	final ConfigureKeywords keywords;

	public CancelKeywordsListener(ConfigureKeywords contacts)
	{
		this.keywords = contacts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
	}
}
