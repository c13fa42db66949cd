/*
 * Negative-button handler for the move-between-lists confirmation raised by SaveNumberListener; it
 * only cancels that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener
{
	final SaveNumberListener owner;

	ConfirmCancelListener(SaveNumberListener contactMenuClickListener)
	{
		this.owner = contactMenuClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
