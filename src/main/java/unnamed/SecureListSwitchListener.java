/*
 * Writes the whitelisting switch state to two places: the appwhiteService key through
 * defaultEditor and the "awl_status" key through editor. It then commits both and shows a toast
 * with the new state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import org.lanrano.mkavach.R;

class SecureListSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SecureListFragment fragment;
    private final SharedPreferences.Editor defaultEditor;
    private final SharedPreferences.Editor editor;

    SecureListSwitchListener(SecureListFragment fragment, SharedPreferences.Editor defaultEditor, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.defaultEditor = defaultEditor;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches store the same boolean under both keys; only the toast text differs.
        if (isChecked) {
            defaultEditor.putBoolean(fragment.getString(R.string.appwhiteService), true);
            editor.putBoolean("awl_status", true);
            Toast.makeText(fragment.getActivity(), "AppWhiteListing Service Enable", Toast.LENGTH_SHORT).show();
        } else {
            defaultEditor.putBoolean(fragment.getString(R.string.appwhiteService), false);
            Toast.makeText(fragment.getActivity(), "AppWhiteListing Service Disable", Toast.LENGTH_SHORT).show();
            editor.putBoolean("awl_status", false);
        }
        // commit saves synchronously. The two editors are kept across toggles, so each commit
        // saves the latest value put into it.
        defaultEditor.commit();
        editor.commit();
    }
}
