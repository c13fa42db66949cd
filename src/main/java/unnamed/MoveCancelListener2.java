/*
 * Cancel handler of the move confirmation dialog; it cancels the dialog and keeps the owning menu
 * listener without reading it.
 */
package unnamed;

import android.content.DialogInterface;

class MoveCancelListener2 implements DialogInterface.OnClickListener {
    final ItemMenuClickListener owner;

    MoveCancelListener2(final ItemMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
