package unnamed;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

import java.util.List;

/**
 * Checks whether a service of the given class appears among the running services.
 */
public class ServiceUtils {
	public static boolean isServiceRunning(Context context, Class service) {
		boolean serviceRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServices = activityManager
				.getRunningServices(Integer.MAX_VALUE);

		for (RunningServiceInfo serviceInfo : runningServices) {
			// Only class names are compared, not packages.
			if (service.getName().equals(serviceInfo.service.getClassName())) {
				serviceRunning = true;
				break;
			}
		}
		return serviceRunning;
	}
}
