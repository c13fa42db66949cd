/*
 * Sorts all apps with WhiteListComparator on whatever thread runs it, then copies them into a new
 * filtered list. It then signals SortResultHandler, which rebinds the adapter and hides the
 * progress indicator.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;

import org.lanrano.mkavach.ui.am.AM_MainActivity_new;

public class AppSortRunnable implements Runnable {

	final AM_MainActivity_new activity;
	
	private final Handler handler;
	public AppSortRunnable(AM_MainActivity_new mainActivity){
		
        activity = mainActivity;
        // A Handler built here binds to the constructing thread's looper, so its messages run on
        // that thread and not on the sorting thread.
        handler = new SortResultHandler(this);
    }

	@Override
	public void run() {
		
		// Looper.prepare throws if the thread already has a looper, so run has to execute on a
		// thread that has none.
		AppLog.logError("running sorting");
		//prepare looper
		Looper.prepare();
		
		// With a null or empty list, nothing is sorted and no message is sent.
		if(AM_MainActivity_new.getAllApps() != null && !AM_MainActivity_new.getAllApps().isEmpty()){

            Collections.sort( AM_MainActivity_new.getAllApps(), new WhiteListComparator(activity, activity.getApplicationContext()) );
            AM_MainActivity_new.setFilteredApps(new ArrayList(AM_MainActivity_new.getAllApps()));
			handler.sendEmptyMessage(1);
		}
		//start loop; it returns at once as the looper is quit first
		Looper.myLooper().quit();
		Looper.loop();
	}

}
