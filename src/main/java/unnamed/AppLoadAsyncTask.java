/*
 * Loads the launchable installed apps on a background thread into the activity's shared app lists
 * while a progress dialog is shown. onPreExecute shows the dialog and binds an adapter over the
 * filtered list. Each accepted app triggers publishUpdate on the UI thread, which copies all apps
 * into a new filtered list and rebinds it. When loading ends, showResults sorts the filtered list
 * by the chosen mode, rebinds, dismisses the dialog and shows the search box. The lists are
 * reached through static accessors on AM_MainActivity_new, so other readers see partial results
 * while loading runs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.am.AM_MainActivity_new;

public class AppLoadAsyncTask extends AsyncTask {

	final AM_MainActivity_new activity;
	
	private Context context;
	private ProgressDialog progressDialog=null;
	/**
	 * The ALPHA default is replaced by the mode passed to the constructor.
	 */
	private SortMode sortMode = SortMode.ALPHA;
	
	public AppLoadAsyncTask( AM_MainActivity_new mainActivity, Context ctx, SortMode mode ){
		super();
		activity=mainActivity;
		context=ctx;
		sortMode = mode;
	}
	
	@Override
	protected Object doInBackground( Object... params ){
		// The raw AsyncTask overrides only forward to the typed helpers; params is ignored.
		return doInBackgroundWork();
	}
	
	@Override
	protected void onPostExecute( Object result ){
		// doInBackgroundWork always returns null, so the cast to Void holds.
		showResults( (Void)result );
	}
	
	@Override
	protected void onProgressUpdate( Object... values ){
		publishUpdate((Void[])values);
	}
	
	protected Void doInBackgroundWork( Void... params ){
		
		List< ApplicationInfo > apps = AM_MainActivity_new.packageManagerOf(activity).getInstalledApplications( PackageManager.GET_META_DATA );
        
        for( ApplicationInfo info : apps ){
        	try{
        		// Keeps only apps that have a launch intent and are not this app itself, comparing
        		// package names without regard to case. An exception for one app is printed and
        		// the loop goes on with the next.
        		if( AM_MainActivity_new.packageManagerOf(activity).getLaunchIntentForPackage( info.packageName ) != null && !context.getPackageName().toString().equalsIgnoreCase( info.packageName ) ){
        			AM_MainActivity_new.getAllApps().add( info );
        			// Each accepted app posts one progress update, so 40 launchable apps lead to
        			// 40 copies of the full list and 40 new adapters.
        			publishProgress( new Void[0] );
                }
        	}catch( Exception e ){
				e.printStackTrace();
            }
        }
        return null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	protected void showResults(Void v){
		
		// Any mode other than ALPHA, which here means LOCK_STATE, sorts with WhiteListComparator
		// so that apps with id 1 come first.
		if(sortMode.equals(SortMode.ALPHA)){
			Collections.sort( AM_MainActivity_new.getFilteredApps(), new AlphaComparator(activity) );
        }else{
        	Collections.sort(AM_MainActivity_new.getFilteredApps(), new WhiteListComparator(activity, context));
        }
        AM_MainActivity_new.setAdapterFor( activity, new InstalledAppAdapter( activity, R.layout.am_new_row_item, AM_MainActivity_new.getFilteredApps() ) );
        activity.setListAdapter( AM_MainActivity_new.getAdapterOf(activity) );
        AM_MainActivity_new.getAdapterOf(activity).notifyDataSetChanged();
        
        // progressDialog is assigned only in onPreExecute, so this step relies on the task having
        // been started through execute.
        progressDialog.dismiss();
        AM_MainActivity_new.searchBoxOf(activity).setVisibility( View.VISIBLE );
		super.onPostExecute( v );
	}
	
	@Override
	protected void onPreExecute(){
        progressDialog = ProgressDialog.show( activity, null, "Loading application info..." );
        AM_MainActivity_new.setAdapterFor( activity, new InstalledAppAdapter( activity, R.layout.am_new_row_item, AM_MainActivity_new.getFilteredApps() ) );
        activity.setListAdapter( AM_MainActivity_new.getAdapterOf(activity) );
		super.onPreExecute();
	}
	
	protected void publishUpdate( Void... values ){
		AM_MainActivity_new.searchBoxOf(activity).setVisibility( View.VISIBLE );
		// The null check guards only the copy; the adapter is rebuilt over whatever filtered list
		// exists at that point.
		if(AM_MainActivity_new.getAllApps() != null)
			AM_MainActivity_new.setFilteredApps( new ArrayList(AM_MainActivity_new.getAllApps()) );
        AM_MainActivity_new.setAdapterFor( activity, new InstalledAppAdapter( activity, R.layout.am_new_row_item, AM_MainActivity_new.getFilteredApps() ) );
        activity.setListAdapter( AM_MainActivity_new.getAdapterOf(activity) );
        AM_MainActivity_new.getAdapterOf(activity).notifyDataSetChanged();
	}
}
