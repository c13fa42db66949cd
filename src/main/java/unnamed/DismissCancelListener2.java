/*
 * Dismisses the dialog on click; DialogUtils uses it for choice-dialog cancel buttons.
 */
package unnamed;

import android.content.DialogInterface;

class DismissCancelListener2 implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
