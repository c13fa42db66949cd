/*
 * Dialog button handler that, on the positive button only, asks VerifyRecoveryNumberActivity for
 * the given permissions with request code 124. The answer then arrives in that activity's
 * onRequestPermissionsResult under that code.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    final VerifyRecoveryNumberActivity activity;
    private final List permissions;

    public PermissionRequestListener(VerifyRecoveryNumberActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:

                // Every list element must be a String, or toArray throws ArrayStoreException.
                activity.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]),
                        124);
                break;
        }
    }
}
