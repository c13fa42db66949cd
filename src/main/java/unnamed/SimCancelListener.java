/*
 * Does nothing when its button on the registered SIM cards screen is clicked, so pressing that
 * button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.RegisteredSIMCardsActivity;

public class SimCancelListener implements DialogInterface.OnClickListener {
    final RegisteredSIMCardsActivity activity;
    public SimCancelListener(RegisteredSIMCardsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
