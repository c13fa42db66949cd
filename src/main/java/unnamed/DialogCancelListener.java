/*
 * Negative-button handler that cancels its dialog; onClick does not read the stored fragment.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final FilterListFragment fragment;

    DialogCancelListener(final FilterListFragment ctx) {
        this.fragment = ctx;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
