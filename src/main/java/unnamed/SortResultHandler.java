/*
 * Runs on the looper of the thread that built AppSortRunnable and applies the sorted result there.
 * A positive message code rebinds a new adapter over the filtered list. Every message then hides
 * the activity's indeterminate progress indicator.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.am.AM_MainActivity_new;

class SortResultHandler extends Handler{

	final AppSortRunnable runnable;
	
	SortResultHandler(AppSortRunnable appSortRunnable){
		super();
		runnable = appSortRunnable;
	}
	@Override
	public void handleMessage(Message msg) {
		
		if(msg.what>0){
			AM_MainActivity_new.setAdapterFor(runnable.activity, new InstalledAppAdapter( runnable.activity, R.layout.am_new_row_item, AM_MainActivity_new.getFilteredApps() ));
			runnable.activity.setListAdapter( AM_MainActivity_new.getAdapterOf(runnable.activity) );
			AM_MainActivity_new.getAdapterOf(runnable.activity).notifyDataSetChanged();
        }
		runnable.activity.setProgressBarIndeterminateVisibility(false);
	}
}
