/*
 * Dialog button handler that only cancels the dialog it belongs to, leaving the stored fragment
 * untouched.
 */
package unnamed;

import android.content.DialogInterface;

class FilterCancelListener implements DialogInterface.OnClickListener {
    final FilterListFragment2 owner;

    FilterCancelListener(FilterListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
