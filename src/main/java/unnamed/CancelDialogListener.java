/*
 * Button handler that only cancels its dialog; cancel() also runs any cancel listener set on that
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final ItemMenuClickListener owner;
	
	 CancelDialogListener(ItemMenuClickListener itemMenuClickListener) {
		owner = itemMenuClickListener;
	}
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
