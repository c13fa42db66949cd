/*
 * Cancel button listener tied to a ContactActionListener owner; pressing it only cancels the
 * dialog, and the owner is never read.
 */
package unnamed;

import android.content.DialogInterface;

class MoveCancelListener implements DialogInterface.OnClickListener {
    final ContactActionListener owner;

    MoveCancelListener( final ContactActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick( final DialogInterface dialog,
            final int which) {
        dialog.cancel();
    }
}
