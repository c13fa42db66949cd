/*
 * Writes the switch state to two stores on each change: the appwhiteService key in the default
 * preferences, and the awl_status key in the awl_status file. It then shows a toast naming the new
 * state. Both editors come from AppListFragment.onPrepareOptionsMenu.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import org.lanrano.mkavach.R;

class WhiteListSwitchListener implements CompoundButton.OnCheckedChangeListener{

    final AppListFragment fragment;
    private final SharedPreferences.Editor prefsEditor;
    private final SharedPreferences.Editor statusEditor;

    WhiteListSwitchListener(AppListFragment appListFragment,SharedPreferences.Editor editor,SharedPreferences.Editor statusEditor){
        super();
        fragment = appListFragment;
        prefsEditor = editor;
        this.statusEditor = statusEditor;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if( isChecked == true ){
            prefsEditor.putBoolean( fragment.getString( R.string.appwhiteService ),true );
            statusEditor.putBoolean( "awl_status", true );
            Toast.makeText(fragment.getActivity(), "AppWhiteListing Service Enable", Toast.LENGTH_SHORT).show();
        }
        else{
            prefsEditor.putBoolean( fragment.getString( R.string.appwhiteService ),false );
            Toast.makeText(fragment.getActivity(), "AppWhiteListing Service Disable", Toast.LENGTH_SHORT).show();
            statusEditor.putBoolean( "awl_status", false );
        }
        // Both editors are committed after either branch, so the two stores end up holding the
        // same value.
        prefsEditor.commit();
        statusEditor.commit();
    }
}
