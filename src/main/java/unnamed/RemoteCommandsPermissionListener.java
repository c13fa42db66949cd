/*
 * Handles the remote commands screen's rationale dialog. The positive button asks again for the
 * listed permissions with request code 124; any other button is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import org.lanrano.mkavach.ui.at.RemoteCommandsActivity;

public class RemoteCommandsPermissionListener implements DialogInterface.OnClickListener {
    final RemoteCommandsActivity activity;
    private final List permissions;
    public RemoteCommandsPermissionListener(RemoteCommandsActivity activity,List permissions){
        this.activity=activity;
        this.permissions=permissions;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The raw list is copied to a String array, so each element must be a permission string.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                //Yes button clicked
                // Make new permission request
                activity.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 124);
                break;

        }
    }
}
