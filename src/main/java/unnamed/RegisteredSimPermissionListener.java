/*
 * Answers the permission rationale dialog on the registered SIM cards screen. Only the positive
 * button acts, requesting the listed permissions again with code 124; other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import org.lanrano.mkavach.ui.at.RegisteredSIMCardsActivity;

public class RegisteredSimPermissionListener implements DialogInterface.OnClickListener {
    final RegisteredSIMCardsActivity activity;
    private final List permissions;
    public RegisteredSimPermissionListener(RegisteredSIMCardsActivity activity,List permissions){
        this.activity=activity;
        this.permissions=permissions;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The raw list is copied into a String array, so each element must be a permission string.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                //Yes button clicked
                // Make new permission request
                activity.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 124);
                break;
        }
    }
}
