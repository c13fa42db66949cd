/*
 * Button handler for a filter dialog that only cancels it, which also triggers any cancel listener
 * registered on the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelFilterDialogListener implements DialogInterface.OnClickListener {
	
	final FilterListFragment owner;
	
	CancelFilterDialogListener(FilterListFragment filterListFragment) {
		owner = filterListFragment;
	}
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
