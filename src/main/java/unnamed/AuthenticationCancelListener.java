/*
 * Runs when the activity's dialog is cancelled: it logs the event, dismisses the progress dialog
 * and reports a failed login to loginCallback as (false, empty message, 0).
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.AuthenticationRActivity;

public class AuthenticationCancelListener implements DialogInterface.OnCancelListener {
    final AuthenticationRActivity activity;
    public AuthenticationCancelListener(AuthenticationRActivity activity){
        this.activity=activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        AppLog.debug( activity.tag,"dialog cancelled listener");
        activity.progressDialog.dismiss();
        activity.loginCallback.onStatus(false, "", 0);
    }
}
