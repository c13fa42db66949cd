/*
 * Closes the registration activity when any button of the attached dialog is pressed; which is not
 * read.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.remote.RegistrationActivity;

public class RegistrationOkListener implements DialogInterface.OnClickListener {
    final RegistrationActivity activity;
    public RegistrationOkListener(RegistrationActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();
    }
}
