/*
 * Runs AM_MainActivity.loadLists with the activity's context on a background thread. It returns
 * null and defines no UI-thread callback.
 */
package unnamed;

import android.os.AsyncTask;

import org.lanrano.mkavach.ui.am.AM_MainActivity;

public class AppLoadTask extends AsyncTask{

	final AM_MainActivity activity;
	
	public AppLoadTask( AM_MainActivity aMActivity ){
		super();
		activity = aMActivity;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadApps();
	}
	
	protected String loadApps( String... params ){
        AM_MainActivity.loadLists( activity.activityContext );
        return null;
    }
}
