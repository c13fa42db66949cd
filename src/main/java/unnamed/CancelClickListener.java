/*
 * Negative-button handler of the add-number dialog that only cancels the dialog; the stored
 * controller is not used.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final FilterDialogController owner;

    CancelClickListener(FilterDialogController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
