package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Sends the user to the system Usage Access settings, which the app locker feature needs.
 */
class UsageAccessClickListener
        implements DialogInterface.OnClickListener {

    final SettingsPreferenceFragment fragment;

    UsageAccessClickListener(SettingsPreferenceFragment preferenceFragment) {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Request code 1010 lets the fragment recognise the result when the user returns.
        this.fragment.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 1010);
        ToastUtils.showTopLongToast(this.fragment.getActivity(), "Required permission to use App locker feature. Turn on usage access !");
    }
}
