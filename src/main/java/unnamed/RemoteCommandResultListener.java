/*
 * Reacts to a remote-command check result. Only request code 101 is handled, with a long toast
 * saying whether remote commands are supported. msg, resultCode and all other request codes are
 * ignored.
 */
package unnamed;

import android.widget.Toast;

import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;

public class RemoteCommandResultListener implements ResultListener{
	final ApplicationSettingFragment settingsFragment;

	public RemoteCommandResultListener(ApplicationSettingFragment settingsFragment){
		this.settingsFragment=settingsFragment;
	}
	@Override
	public void onResult(byte requestCode, boolean result, String msg,
			int resultCode) {
		switch (requestCode) {
		case 101:
			if(result){
				// Any exception from building or showing the toast is swallowed, so a missing
				// context simply shows nothing.
				try{
					Toast.makeText(settingsFragment.getApplicationContext(), "Remote command supported.You may update device details in settings.", Toast.LENGTH_LONG).show();
				}catch(Exception e){

				}

			}
			else{
				try{
					Toast.makeText(settingsFragment.getApplicationContext(), "Remote command not supported", Toast.LENGTH_LONG).show();
				}catch(Exception e){

				}

			}
		}
		
	}

}
