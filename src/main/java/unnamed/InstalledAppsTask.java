/*
 * Fills the AppWhiteList table in the background with the device's launchable apps. doInBackground
 * creates the table if needed, lists the installed applications and keeps those with a launch
 * intent. It stores each one with its label, package, PNG icon bytes, status 0 and
 * AppConfig.oneFlag as its type. The result is always 0, and onPostExecute hands it to
 * handleResult, which a subclass can override.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.entities.am.AppWhiteList;

public class InstalledAppsTask extends AsyncTask<Integer, Integer, Integer> {

	PackageManager packageManager;
	AppInfoUtil appInfoUtil;

	Context context;

	public InstalledAppsTask(Context context) {
		this.context = context;
		packageManager = context.getPackageManager();
		appInfoUtil = new AppInfoUtil();
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return loadInstalledApps(params);
	}

	protected Integer loadInstalledApps(Integer... params) {

		if (!DatabaseManager.tableExists(context, AppWhiteList.class))
			AppWhiteListDb.initDatabase(context);

		List<ApplicationInfo> packages = packageManager
				.getInstalledApplications(PackageManager.GET_META_DATA);

		// Only apps with a launcher intent are kept; a package whose lookup throws is logged and
		// dropped.
		packages = filterLaunchable(context, packages);

		for (ApplicationInfo packageInfo : packages) {
			String tempAppName = packageInfo.loadLabel(packageManager)
					.toString();
			String tempAppPkg = packageInfo.packageName;
			Drawable appIcon = packageInfo.loadIcon(packageManager);
			int appType = AppConfig.oneFlag;

			// drawableToBytes returns null for icons that are not BitmapDrawables. The result of
			// addApp is ignored, so a failed insert is skipped without notice.
			byte[] iconBytes = AppInfoUtil.drawableToBytes(appIcon);

			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage(tempAppPkg);
			// Every app is stored with status 0 and AppConfig.oneFlag as its type.
			if (intent != null)
				AppWhiteListDb.addApp(context, tempAppName, tempAppPkg, 0,
						iconBytes, appType);
		}

		return 0;
	}

	private List<ApplicationInfo> filterLaunchable(Context context,
			List<ApplicationInfo> packages) {
		List<ApplicationInfo> filteredPackages = new ArrayList<ApplicationInfo>();

		for (ApplicationInfo packageInfo : packages)
			try {
				Intent launchable = context.getPackageManager()
						.getLaunchIntentForPackage(packageInfo.packageName);
				if (launchable != null)
					filteredPackages.add(packageInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}

		return filteredPackages;
	}

	protected void handleResult(Integer result) {
		// The base AsyncTask.onPostExecute does nothing, so unless handleResult is overridden the
		// result is dropped.
		super.onPostExecute(result);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

}
