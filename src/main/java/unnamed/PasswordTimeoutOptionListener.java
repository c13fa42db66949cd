/*
 * Stores the timeout chosen at list position i, taken from AppConfig.timerSeconds, on the login
 * activity and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

class PasswordTimeoutOptionListener implements DialogInterface.OnClickListener {
    final PasswordTimeoutDialog dialog;

    PasswordTimeoutOptionListener(PasswordTimeoutDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // If the dialog's activity field is null, its host activity is used. The index i must be
        // within timerSeconds.
        AuthenticationLActivity.setTimeoutSeconds(dialog.activity != null ? dialog.activity : (AuthenticationLActivity) dialog.getActivity(), AppConfig.timerSeconds[i]);
        dialogInterface.dismiss();
    }
}
