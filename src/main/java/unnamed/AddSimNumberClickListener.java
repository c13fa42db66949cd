/*
 * Handles the add button of the dialog for entering a SIM number. When the number field passes
 * validateRequired and the phone-state permission is held, it adds the SIM through the activity's
 * SIM manager using the given cards and field, refreshes the list and closes the dialog.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.lanrano.mkavach.ui.at.RegisteredSIMCardsActivity;

public class AddSimNumberClickListener implements View.OnClickListener {
    final RegisteredSIMCardsActivity activity;
    private final EditText numberField;
    private final DbEntity[] cards;
    private final AlertDialog dialog;
    public AddSimNumberClickListener(RegisteredSIMCardsActivity activity,EditText numberField,DbEntity[] cards,AlertDialog dialog){
        this.activity=activity;
        this.numberField=numberField;
        this.cards=cards;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {

        boolean isValidMobile = InputValidator
                .validateRequired(numberField);

        if (isValidMobile) {
            if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE)) {
                PermissionUtils.requestIfNotGranted(activity, Manifest.permission.READ_PHONE_STATE);
                // After the permission request the dialog stays open with the typed number, so the
                // user can press add again.
                return;
            }
            RegisteredSIMCardsActivity.getSimManager(activity).updateSimCard(activity.getApplicationContext(), cards,numberField);
            RegisteredSIMCardsActivity.refreshSimList(activity);
            dialog.dismiss();
        } else {
            // A failed check only clears the field and leaves the dialog open for another try.
            numberField.setText("");
        }

    }
}
