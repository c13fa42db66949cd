/*
 * Deletes a trusted number when the user confirms with the positive button: it removes the number
 * from the activity's numberStore and refreshes the list. Other buttons do nothing.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

class DeleteNumberDialogListener implements DialogInterface.OnClickListener {
    final TrustedNumberItemClickListener outer;
    private final String number;

    DeleteNumberDialogListener(TrustedNumberItemClickListener outer,String number){
        this.outer=outer;
        this.number=number;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // If READ_PHONE_STATE is missing it is requested and the method returns without
                // deleting, so the user has to tap the item and confirm again.
                if (!PermissionUtils.isPermissionGranted(outer.activity, Manifest.permission.READ_PHONE_STATE)) {
                    PermissionUtils.requestIfNotGranted(outer.activity, Manifest.permission.READ_PHONE_STATE);
                    return;
                } else {
                    //Yes button clicked

                    outer.activity.numberStore.removeTrustedNumber(number);
                    TrustedNumbersActivity.refreshTrustedNumbers(outer.activity);
                }
                break;
        }
    }
}
