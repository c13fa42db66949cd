/*
 * Opens the PIN reset screen marked as a forgotten password and finishes the login screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.lanrano.mkavach.ui.at.AuthenticationLActivity;
import org.lanrano.mkavach.ui.settings.ResetPinActivity;

public class ForgotPinClickListener implements View.OnClickListener {

    final AuthenticationLActivity activity;

    public ForgotPinClickListener(AuthenticationLActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ResetPinActivity.class);
        i.putExtra("FORGOT_PASSWORD", true);
        // CLEAR_TASK works only together with NEW_TASK, which is also set, so the existing task is
        // wiped. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the reset screen out of the back stack
        // and the recents list.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(i);
        activity.finish();
    }
}
