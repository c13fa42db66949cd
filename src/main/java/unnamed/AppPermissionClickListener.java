/*
 * Dialog button handler that stores an access status for one app in AppWhiteListDb: action 0
 * writes status 1, and any other action writes 0. If the app is the camera package reported by
 * MiscUtils, the camera-access preference is set to match. The activity's adapter is then
 * refreshed if one exists.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;

import org.lanrano.mkavach.ui.am.AM_MainActivity_new;

public class AppPermissionClickListener implements DialogInterface.OnClickListener {

	final AM_MainActivity_new  activity;
	private final int action;
	private final ApplicationInfo info;
	public AppPermissionClickListener(AM_MainActivity_new mainActivity,int act,ApplicationInfo applicationInfo ){
        activity = mainActivity;
        action = act;
        info = applicationInfo;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Example: action 0 for the camera package writes status 1 and sets pref_key_camera_access
		// to true; action 1 writes 0 and sets it to false.
		if(action==0){
            AppWhiteListDb.updateAppStatus( AM_MainActivity_new.contextOf(activity),info.packageName,1 );
            if( info.packageName.toString().equalsIgnoreCase( MiscUtils.getCameraAppPackage( AM_MainActivity_new.contextOf(activity) ) ) ){
                PrefsHelper.setBoolean( AM_MainActivity_new.contextOf(activity),"pref_key_camera_access",true );
            }
        }else{
            AppWhiteListDb.updateAppStatus( AM_MainActivity_new.contextOf(activity),info.packageName,0 );
            if(info.packageName.toString().equalsIgnoreCase(MiscUtils.getCameraAppPackage( AM_MainActivity_new.contextOf(activity) ))){
                PrefsHelper.setBoolean( AM_MainActivity_new.contextOf(activity),"pref_key_camera_access",false );
            }
        }

        // The adapter may be null before the list has loaded, and then the refresh is skipped.
        if( AM_MainActivity_new.getAdapterOf(activity)!=null){
            AM_MainActivity_new.getAdapterOf(activity).notifyDataSetChanged();
        }
	}

}
