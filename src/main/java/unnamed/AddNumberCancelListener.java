/*
 * Negative-button handler for the add-number dialog built by ContactMenuClickListener; it cancels
 * that dialog and holds a reference to the listener that created it.
 */
package unnamed;

import android.content.DialogInterface;

class AddNumberCancelListener implements DialogInterface.OnClickListener
{
	final ContactMenuClickListener owner;

	AddNumberCancelListener(ContactMenuClickListener contactMenuClickListener)
	{
		this.owner = contactMenuClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
