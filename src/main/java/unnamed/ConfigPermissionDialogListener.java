/*
 * Dialog button handler for ConfigActivity that requests a stored list of runtime permissions when
 * the positive button is pressed. Any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import org.lanrano.mkavach.config.ConfigActivity;

public class ConfigPermissionDialogListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;
    /**
     * Raw list. Every element must be a String, or toArray into a String array throws
     * ArrayStoreException.
     */
    private final List permissions;

    public ConfigPermissionDialogListener(ConfigActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The grant result reaches the activity's onRequestPermissionsResult with request
                // code 124.
                activity.requestPermissions(
                        (String[]) permissions
                                .toArray(new String[permissions.size()]),
                        124);
                break;
        }
    }
}
