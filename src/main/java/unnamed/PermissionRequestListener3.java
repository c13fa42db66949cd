/*
 * Answers the permission rationale dialog on the lock-screen details screen. The positive button
 * asks again for the given permissions with request code 124; the negative button leaves them
 * denied.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import org.lanrano.mkavach.ui.at.LockScreenDetailsActivity;

public class PermissionRequestListener3 implements DialogInterface.OnClickListener {
    final LockScreenDetailsActivity activity;
    private final List permissions;
    public PermissionRequestListener3(LockScreenDetailsActivity activity,List permissions){
        this.activity=activity;
        this.permissions=permissions;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Make new permission request
                activity.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 124);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // do nothing
                break;
        }
    }
}
