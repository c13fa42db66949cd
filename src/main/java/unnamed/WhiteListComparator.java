/*
 * Orders apps so that those whose AppWhiteListDb id is 1 come first. Within each group, apps are
 * ordered by display label, ignoring case.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Comparator;

import org.lanrano.mkavach.ui.am.AM_MainActivity_new;

public class WhiteListComparator implements Comparator {

	
	final AM_MainActivity_new activity;

	private Context context;
	@Override
	public int compare(Object leftSide, Object rightSide) {
		return compareLabels( (ApplicationInfo)leftSide, (ApplicationInfo)rightSide );
	}

	public WhiteListComparator(AM_MainActivity_new mainActivity, Context ctx){
		activity = mainActivity;
		context = ctx;
	}
	
	public int compareLabels( ApplicationInfo info1, ApplicationInfo info2 ){
        // Ids are read from AppWhiteListDb on each compare.
        boolean res1 = AppWhiteListDb.getAppId( context,info1.packageName ) == 1;

        boolean res2 = AppWhiteListDb.getAppId( context,info2.packageName ) == 1;

		if(res1 == res2){
			String app1 = info1.loadLabel( AM_MainActivity_new.packageManagerOf(activity) ).toString();
			String app2 = info2.loadLabel( AM_MainActivity_new.packageManagerOf(activity) ).toString();
			return app1.compareToIgnoreCase(app2);
		}
		
		// Boolean.compare(res2, res1) is negative when only info1 has id 1, which places it first.
		// Example: an id-1 app "Zeta" sorts before an id-0 app "Beta".
		return Boolean.compare( res2, res1 );
	}

}
