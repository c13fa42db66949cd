package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Looks up icons and labels for installed packages.
 */
public class IconResolver {
	@SuppressLint("NewApi")
	public static Drawable getAppIcon(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();

		List<PackageInfo> packages = packageManager
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		Drawable appIcon = null;

		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);

			// The match ignores case. A system app with that name is skipped, so it falls through
			// to the default icon.
			if (packageInfo.applicationInfo.packageName
					.equalsIgnoreCase(packageName)) {
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					appIcon = packageInfo.applicationInfo
							.loadIcon(packageManager);
					return appIcon;
				}
				continue;
			}
		}
		// The Theme overload of getDrawable is used only from Lollipop on.
		if (VersionChecker.isAtLeast(android.os.Build.VERSION_CODES.LOLLIPOP)) {
			return context.getResources().getDrawable(
					android.R.drawable.sym_def_app_icon, context.getTheme());
		} else {
			return context.getResources().getDrawable(
					android.R.drawable.sym_def_app_icon);
		}
	}

	/**
	 * Returns null when the package cannot be found or loaded.
	 */
	public static String getAppLabel(Context context, String packageName) {
		String app_name = null;

		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_name = packageInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString();
		} catch (Exception e) {
			e.printStackTrace();
			app_name = null;
		}
		return app_name;
	}

	/**
	 * Falls back to the platform default icon id when the package is not found.
	 */
	public static int getAppIconResId(Context context, String packageName) {
		int drawableResourceId = android.R.drawable.sym_def_app_icon;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(packageName, 0);
			drawableResourceId = appInfo.icon;
		} catch (NameNotFoundException e) {

		}
		return drawableResourceId;
	}
}
