/*
 * Dialog button handler that, on the positive button only, calls ATMainActivity.requestPermissions
 * for the permission names captured at construction, with request code 124. Other buttons do
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import org.lanrano.mkavach.ui.at.ATMainActivity;

public class PermissionRequestListener2 implements DialogInterface.OnClickListener {
    final ATMainActivity activity;
    private final List permissions;

    public PermissionRequestListener2(ATMainActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The list is copied into a String array, so every element must be a String or
                // toArray throws ArrayStoreException.
                activity.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 124);
                break;
            default:
                break;
        }

    }
}
