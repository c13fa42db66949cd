/*
 * Filters the activity's app list as the user types in the search box. Each change rebuilds the
 * filtered list from all apps whose label starts with the typed text, ignoring case, sorts it by
 * label and notifies the adapter. Clearing the box hands back to applySortFor with ALPHA instead
 * of filtering.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.Collections;

import org.lanrano.mkavach.ui.am.AM_MainActivity_new;

public class AppSearchWatcher implements TextWatcher {

    final AM_MainActivity_new activity;

    public AppSearchWatcher(AM_MainActivity_new mainActivity){
        activity = mainActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String value = AM_MainActivity_new.searchBoxOf(activity).getText().toString();
        int length = value.length();
        if( !TextUtils.isEmpty( value ) ){
            try{
                //in every iteration Search String will change According to letters
                AM_MainActivity_new.getFilteredApps().clear();

                for( int i = 0; i < AM_MainActivity_new.getAllApps().size(); i++ ){
                    String name = AM_MainActivity_new.getAllApps().get( i ).loadLabel( AM_MainActivity_new.packageManagerOf(activity) ).toString();

                    // Labels shorter than the typed text cannot match and are skipped. Example:
                    // typing "ca" keeps "Calendar" and "Camera", whose first two letters match
                    // ignoring case, and drops "Clock".
                    if( length <= name.length() ){
                        String text = value;
                        if( text.equalsIgnoreCase( name.substring(0,length) ) ) {
                            AM_MainActivity_new.getFilteredApps().add(AM_MainActivity_new.getAllApps().get(i));
                        }
                    }else {
                        continue;
                    }
                }

                // Sorting is skipped when nothing matched, but the adapter is still notified so
                // that it shows an empty list.
                if( !AM_MainActivity_new.getFilteredApps().isEmpty() ){
                    Collections.sort( AM_MainActivity_new.getFilteredApps(), new AlphaComparator( activity ));
                    AM_MainActivity_new.getAdapterOf(activity).notifyDataSetChanged();
                }else{
                    AM_MainActivity_new.getFilteredApps().clear();
                    AM_MainActivity_new.getAdapterOf(activity).notifyDataSetChanged();
                }

            }catch(Exception e){
                // Any exception during filtering is logged with its message only, and the filtered
                // list keeps whatever had been added before the failure.
                AppLog.logError("" + e.getMessage());
            }
        }else{
        	//SetAdapter
            AM_MainActivity_new.applySortFor(activity, SortMode.ALPHA);

        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Cause nothing To Do
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cause nothing To Do
    }
}
