/*
 * Saves the whitelisting switch state through PrefsHelper: the appwhiteService key through the
 * two-argument putBoolean, and the "awl_status" key through the form that also names "awl_status".
 * A toast then reports the new state.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.Toast;

import org.lanrano.mkavach.R;

class WhiteListSwitchListener2 implements CompoundButton.OnCheckedChangeListener {
    final WhiteListFragment fragment;

    WhiteListSwitchListener2(WhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches store the same boolean under both keys; only the toast text differs.
        if (isChecked) {
            PrefsHelper.putBoolean(fragment.getActivity(), fragment.getString(R.string.appwhiteService), true);
            // The extra "awl_status" argument selects where PrefsHelper stores this key, apart
            // from the appwhiteService value.
            PrefsHelper.putBoolean(fragment.getActivity(), "awl_status", "awl_status", true);
            Toast.makeText(fragment.getActivity(), "AppWhiteListing Service Enable", Toast.LENGTH_SHORT).show();
        } else {
            PrefsHelper.putBoolean(fragment.getActivity(), fragment.getString(R.string.appwhiteService), false);
            PrefsHelper.putBoolean(fragment.getActivity(), "awl_status", "awl_status", false);
            Toast.makeText(fragment.getActivity(), "AppWhiteListing Service Disable", Toast.LENGTH_SHORT).show();
        }
    }
}
