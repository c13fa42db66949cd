/*
 * Shows the password-timeout picker whenever the switch turns on. Turning the switch off does
 * nothing here.
 */
package unnamed;

import android.app.FragmentManager;
import android.widget.CompoundButton;

import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

public class PasswordTimeoutSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final AuthenticationLActivity activity;

    public PasswordTimeoutSwitchListener(AuthenticationLActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            FragmentManager fm = activity.getFragmentManager();
            // A new dialog is built for each check and shown in the activity's fragment manager
            // under the tag "PasswordTimeOutDialog".
            PasswordTimeoutDialog pwdTimeoutDialog = new PasswordTimeoutDialog(activity);
            pwdTimeoutDialog.show(fm, "PasswordTimeOutDialog");
        }
    }
}
