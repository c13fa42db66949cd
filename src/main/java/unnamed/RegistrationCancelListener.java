/*
 * When the dialog this listener is attached to is cancelled, dismisses the activity's
 * registrationDialog.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.remote.RegistrationActivity;

public class RegistrationCancelListener implements DialogInterface.OnCancelListener {

final RegistrationActivity activity;
    public RegistrationCancelListener(RegistrationActivity activity){
        this.activity=activity;
    }


    @Override
    public void onCancel(DialogInterface dialog) {

        activity.registrationDialog.dismiss();

    }
}
