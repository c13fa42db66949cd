/*
 * Removes one registered SIM number through the activity's SIM manager, then refreshes the list
 * and closes the confirmation dialog.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;

import org.lanrano.mkavach.ui.at.RegisteredSIMCardsActivity;

public class DeleteSimClickListener implements View.OnClickListener {
    final RegisteredSIMCardsActivity activity;
    private final String number;
    private final AlertDialog dialog;
    public DeleteSimClickListener(RegisteredSIMCardsActivity activity,String number,AlertDialog dialog){
        this.activity=activity;
        this.number=number;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        // Without READ_PHONE_STATE nothing is removed and the dialog stays open; the permission is
        // requested and the user must click again.
        if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestIfNotGranted(activity, Manifest.permission.READ_PHONE_STATE);
            return;
        }
        RegisteredSIMCardsActivity.getSimManager(activity).deleteSimCard(activity.getApplicationContext(), number);
        RegisteredSIMCardsActivity.refreshSimList(activity);
        dialog.dismiss();
    }


}
