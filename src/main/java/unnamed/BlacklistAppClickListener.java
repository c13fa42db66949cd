/*
 * When clicked, puts one package on the app list with status 1. It looks up the app's label and
 * icon, then inserts a new row if the package has no id yet, or otherwise updates the existing
 * row's status and rebuilds the app list. Afterwards it cancels notification 1 and closes the
 * tracker screen.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import org.lanrano.mkavach.ui.datatracker.DisplayDataTracker;

public class BlacklistAppClickListener implements View.OnClickListener {
    final DisplayDataTracker tracker;
    private final String packageName;
    
    public BlacklistAppClickListener(DisplayDataTracker displayDataTracker, String packageName) {
        this.tracker = displayDataTracker;
        this.packageName = packageName;
    }

    @Override
	public void onClick(View v) {
		//
		// Add this app to the BlackList 
		//
		final PackageManager pm = tracker.getPackageManager();
		ApplicationInfo ai;
		String appName;
		try {
			ai = pm.getApplicationInfo(packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
			// A package that is not installed leaves the info null, so its label falls back to
			// "???".
			ai = null;
		}
		appName = (String) ((ai != null) ? pm.getApplicationLabel(ai) : "???");
		int tag = -1;

		// Whether the package is a user app chooses between
		// the one and none flags.
		if (AppInfoUtil.isUserApp(tracker.getApplicationContext(), packageName))
			tag = AppConfig.oneFlag;
		else
			tag = AppConfig.noneFlag;

		Drawable d = AppInfoUtil.getAppIcon(tracker.getApplicationContext(), packageName);
		// The list stores the icon as bytes, so the Drawable is converted before insertion.
		byte[] icon = AppInfoUtil.drawableToBytes(d);

		int retValue=-1;
		// getAppId returns -1 when the package has no row, which chooses insert over update; both
		// branches record status 1.
		if((retValue=AppWhiteListDb.getAppId(tracker.getApplicationContext(), packageName))==-1)
		{
			AppWhiteListDb.addApp(tracker.getApplicationContext(), appName, packageName,
					1, icon, tag);
			Toast.makeText(tracker.getApplicationContext(), "Adding to black list", Toast.LENGTH_SHORT).show();
		}
		else
		{
			AppWhiteListDb.updateAppStatus(tracker.getApplicationContext(), packageName,1);
			Toast.makeText(tracker.getApplicationContext(), "Adding to black list", Toast.LENGTH_SHORT).show();
			AppInfoUtil.buildAppList(tracker.getApplicationContext(),1);			
		}
				
		NotificationManager notificationManager = (NotificationManager) tracker.getSystemService(Context.NOTIFICATION_SERVICE);
		
		//cancel the existing notification
		
		tracker.getApplicationContext();
		// Notification id 1 is cancelled before finish, so it does not remain once the screen
		// closes.
		notificationManager.cancel(1);		
		tracker.finish();
	}
}
