package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Handles confirming plugin removal; the result comes back through the fragment's registration
 * callback.
 */
class UninstallPluginClickListener implements DialogInterface.OnClickListener {
    final SettingsPreferenceFragment fragment;

    UninstallPluginClickListener(SettingsPreferenceFragment preferenceFragment) {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sets the shared static debug flag before the uninstall task is started.
        SettingsPreferenceFragment.debugEnabled = true;
        Toast.makeText(this.fragment.getActivity(), "Uninstalling the web security plugin", Toast.LENGTH_LONG).show();
        // The application context is passed so the task does not hold the activity after it is
        // closed.
        new UninstallPluginTask(this.fragment.getActivity().getApplicationContext(), this.fragment.registrationCallback).execute(new Void[0]);
    }
}
