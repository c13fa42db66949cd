/*
 * Empty click handler for the registered SIM cards screen; its button takes no action beyond the
 * dialog's own dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.RegisteredSIMCardsActivity;

public class SimIgnoreListener implements DialogInterface.OnClickListener {
    final RegisteredSIMCardsActivity activity;
    public SimIgnoreListener(RegisteredSIMCardsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
