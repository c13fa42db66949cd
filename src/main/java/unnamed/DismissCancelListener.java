/*
 * Cancel handler of the overwrite confirmation dialog; it only cancels the dialog and ignores the
 * stored listener.
 */
package unnamed;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnClickListener {
    final AddNumberClickListener owner;

    DismissCancelListener(AddNumberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
