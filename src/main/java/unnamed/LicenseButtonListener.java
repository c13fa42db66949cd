/*
 * Click handler for the licence screen. Accepting stores the licence flag, then opens setup if
 * configuration is not done, or authentication if it is. Cancelling only logs. Every click,
 * whatever the button, finishes the licence screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.lanrano.mkavach.LicenseActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.config.ConfigActivity;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

public class LicenseButtonListener implements View.OnClickListener {
    final LicenseActivity activity;

    public LicenseButtonListener(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_license_ok:
                // set license accepted to true
                PrefsHelper.putBoolean(activity, activity.licenseKey, true);
                // check configuration ...
                // if configuration not done start configure activity
                if (!PrefsHelper.getBoolean(activity.context, AppConfig.configStatusKey, false)) {
                    Intent intent = new Intent(activity, ConfigActivity.class);
                    activity.startActivity(intent);
                }

                // else start authentication activity
                else {
                    Intent intent = new Intent(activity, AuthenticationLActivity.class);
                    // NEW_TASK with CLEAR_TASK discards the existing task, and NO_HISTORY with
                    // EXCLUDE_FROM_RECENTS keeps the authentication screen off the back stack and
                    // out of the recents list. Back therefore cannot return to earlier screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                break;
            case R.id.bt_license_cancel:
                System.out.println("LICENSE CANCELLED");
                break;
        }

        // This runs after both cases and for any other id, so the licence screen closes even on
        // cancel.
        activity.finish();
    }

}
