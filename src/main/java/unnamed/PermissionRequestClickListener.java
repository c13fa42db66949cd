/*
 * On the positive button of a permission dialog, asks the login activity to request the given
 * permissions with request code 124. Any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final AuthenticationLActivity activity;
    /**
     * This is a raw list. Every element must be a String, because toArray into a String[] throws
     * ArrayStoreException for any other type.
     */
    private final List permissions;

    public PermissionRequestClickListener(AuthenticationLActivity activity, List permissions) {

        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]),
                        124);
                break;
            default:
                break;
        }
    }
}
