package unnamed;

import android.app.FragmentManager;
import android.content.DialogInterface;

/**
 * Opens the password timeout chooser as a DialogFragment under the tag "PasswordTimeOutDialog".
 */
class PasswordTimeoutClickListener implements DialogInterface.OnClickListener {

    final SettingsPreferenceFragment fragment;


    PasswordTimeoutClickListener(SettingsPreferenceFragment preferenceFragment) {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        FragmentManager fragmentManager = this.fragment.getFragmentManager();
        new PasswordTimeoutDialog2(this.fragment).show(fragmentManager, "PasswordTimeOutDialog");
    }
}
