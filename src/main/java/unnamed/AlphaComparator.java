/*
 * Orders ApplicationInfo entries by their display labels, ignoring case, loading each label
 * through the activity's package manager. It sorts the filtered app list after loading and after
 * each search.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import java.util.Comparator;
import java.util.Locale;

import org.lanrano.mkavach.ui.am.AM_MainActivity_new;

public class AlphaComparator implements Comparator {

	final AM_MainActivity_new activity;

	
		
	/**
	 * Both sides are cast to ApplicationInfo, so sorting a list that holds any other type throws
	 * ClassCastException.
	 */
	@Override
	public int compare(Object leftSide, Object rightSide) {
		return compareLabels( (ApplicationInfo)leftSide, (ApplicationInfo)rightSide );
	}

	public AlphaComparator(AM_MainActivity_new mainActivity){
		
		activity = mainActivity;
	}
	
	/**
	 * Labels are loaded anew on every comparison. Example: "camera" against "Clock" compares
	 * "camera" with "clock", and 'a' is less than 'l', so the result is negative.
	 */
	public int compareLabels( ApplicationInfo info1, ApplicationInfo info2 ){
		
		String app1 = info1.loadLabel( AM_MainActivity_new.packageManagerOf(activity) ).toString().toLowerCase( Locale.getDefault() );
		String app2 = info2.loadLabel( AM_MainActivity_new.packageManagerOf(activity) ).toString().toLowerCase( Locale.getDefault() );
		
		return app1.compareToIgnoreCase(app2);
	}
}
