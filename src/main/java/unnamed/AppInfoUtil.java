/*
 * Answers questions about installed apps and shows the answers to the user. It scans the
 * PackageManager's installed package list to map labels to package names, read icons and the
 * system flag, and pull permissions, traffic counters and install times into message dialogs. It
 * also turns rows of the AppWhiteList table into an IconTextAdapter, decoding their Base64 icons,
 * and converts drawables to PNG bytes for storage. Every lookup rescans the full package list and
 * compares names or labels ignoring case, so a label shared by two apps resolves to whichever
 * match that method's loop keeps.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.am.AppWhiteList;
import org.lanrano.mkavach.ui.am.AM_MainActivity;

public class AppInfoUtil {

	/**
	 * Returns one label per installed package, in the order PackageManager reports them, with
	 * duplicates kept. If this app's own label is present, List.remove(Object) drops only its
	 * first occurrence.
	 */
	public static List getAppLabels(Context context) {

		List<String> appLables = new ArrayList<String>();
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm
				.getInstalledPackages(PackageManager.GET_META_DATA);

		for (int index = 0; index < packages.size(); index++) {
			appLables.add(packages.get(index).applicationInfo.loadLabel(pm)
					.toString());
		}

		if (appLables.contains(context.getResources().getString(R.string.app_name)))
			appLables.remove(context.getResources().getString(R.string.app_name));

		return appLables;
	}

	/**
	 * The loop never breaks, so when several packages match ignoring case the last one's label
	 * wins; with no match the result stays "".
	 */
	public static String getAppLabel(Context context, String packageName) {
		String label = "";
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);

		for (int index = 0; index < packages.size(); index++) {
			PackageInfo packageInfo = packages.get(index);
			label = packageInfo.applicationInfo.packageName
					.equalsIgnoreCase(packageName) ? packageInfo.applicationInfo
					.loadLabel(pm).toString() : label;
		}

		return label;
	}

	/**
	 * builds an app list according to app status,or if status = 3 it shows all
	 * apps
	 * 
	 * @param context
	 * @param status
	 * @return Adapter
	 */
	public static IconTextAdapter buildAppList(Context context, int status) {
		IconTextAdapter adapter = null;

		// Status 3 is the all-apps case and reads every row; any other value is passed to the
		// database as a status filter.
		if (status != 3) {
			List<String> appList = AppWhiteListDb.getNamesByStatus(context,
					status);

			if (appList != null) {
				// Names and icons come from two separate queries on the same status, and
				// IconTextAdapter pairs them by position, so both queries must return rows in the
				// same order.
				ArrayList<Bitmap> listIcons = AppWhiteListDb.getIconsByStatus(
						context, status);
				adapter = new IconTextAdapter(context, appList, listIcons);
				return adapter;
			}
		} else {
			DatabaseManager dbManager = new DatabaseManager(context,
					new AppWhiteList(), AppConfig.invalidIndex, null);
			dbManager.open();

			DbEntity[] dbEntities = dbManager.selectAll(AppWhiteList.class);

			dbManager.close();

			if (dbEntities != null) {

				ArrayList<String> appList = new ArrayList<String>();
				ArrayList<Bitmap> listIcons = new ArrayList<Bitmap>();
				for (DbEntity entity : dbEntities) {
					AppWhiteList tempApp = (AppWhiteList) entity;
					appList.add(tempApp.getAppName());
					// Each stored icon is Base64 text of the PNG bytes made by drawableToBytes; it
					// is decoded back to a Bitmap here.
					byte[] decoded = Base64.decode(tempApp.getIcon(),
							Base64.DEFAULT);
					Bitmap iconBitmap = BitmapFactory.decodeByteArray(decoded,
							0, decoded.length);

					listIcons.add(iconBitmap);
				}

				adapter = new IconTextAdapter(context, appList, listIcons);
				return adapter;
			}
		}
		// Reached only when no adapter was built; loadLists itself asks for status 3, so an empty
		// table must not send it back there.
		if (status != 3)
			AM_MainActivity.loadLists(context);

		return adapter;
	}

	/**
	 * Works only for a BitmapDrawable; any other drawable type makes the cast throw, which is
	 * caught and yields null. The quality of 100 has no effect on PNG, which is lossless.
	 */
	public static byte[] drawableToBytes(Drawable d) {
		byte[] bytes = null;
		try {
			Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			bytes = stream.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * Unlike getAppLabel, this stops at the first package whose label matches ignoring case; ""
	 * means no match.
	 */
	public static String getPackageNameByLabel(Context context, String appLabel) {
		String appPackage = "";
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);

		for (int index = 0; index < packages.size(); index++) {
			PackageInfo packageInfo = packages.get(index);
			if (packageInfo.applicationInfo.loadLabel(pm).toString()
					.equalsIgnoreCase(appLabel)) {
				appPackage = packageInfo.packageName;
				return appPackage;
			}
		}

		return appPackage;
	}

	/**
	 * Returns true only when the package is found and FLAG_SYSTEM is clear; an unknown package
	 * gives false, the same as a system app.
	 */
	public static boolean isUserApp(Context context, String appPackage) {
		boolean flag = false;

		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);

		for (int index = 0; index < packages.size(); index++) {
			PackageInfo packageInfo = packages.get(index);

			if (packageInfo.applicationInfo.packageName
					.equalsIgnoreCase(appPackage)) {
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
					flag = true;
				break;
			}
		}

		return flag;
	}

	/**
	 * Null is returned both for a missing package and for a system app, because the match also
	 * requires FLAG_SYSTEM to be clear.
	 */
	public static Drawable getAppIcon(Context context, String appPackage) {
		Drawable icon = null;

		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);

		for (int index = 0; index < packages.size(); index++) {
			PackageInfo packageInfo = packages.get(index);

			if (packageInfo.applicationInfo.packageName
					.equalsIgnoreCase(appPackage)
					// if applications is user application
					&& (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				icon = packageInfo.applicationInfo.loadIcon(pm);
				break;
			}
		}

		return icon;
	}

	/**
	 * infoNumer picks the dialog: 0 lists requested permissions, 1 shows traffic counters and 2
	 * shows install and update dates; other values show nothing. The app is found by label, and
	 * because the loop does not break, the last package with a matching label is used.
	 */
	public static void showAppInfo(int infoNumer, Context context,
			String appSelected) {

         PackageManager m = context.getPackageManager();         

         PackageInfo singlePI = null;

         // The flags request receivers, services, providers and permissions; only
         // requestedPermissions is read below.
         List<PackageInfo> packs = m.getInstalledPackages(PackageManager.GET_RECEIVERS|PackageManager.GET_SERVICES|PackageManager.GET_PROVIDERS|PackageManager.GET_PERMISSIONS);

         for (PackageInfo packageInfo1 : packs) {

            System.out.println("Process Name: " + packageInfo1);
            if( packageInfo1.applicationInfo.loadLabel(m).toString().equalsIgnoreCase(appSelected)){

            singlePI = packageInfo1;
            
            }
         }
		switch (infoNumer) {
		case 0:

			String s = "";

			// The "No Permission Granted" dialog appears when no package matched or the package
			// requests no permissions. When it requests some but none resolve, s stays empty and
			// no dialog appears.
			if (singlePI != null && singlePI.requestedPermissions != null) {

				for (String str : singlePI.requestedPermissions) {
					try {
						// Each permission is resolved to its label and description; names the
						// system does not know throw NameNotFoundException and are left out.
						PermissionInfo pinfo = m.getPermissionInfo(str, PackageManager.GET_META_DATA);
						String strPermissionName = pinfo.loadLabel(m)
								.toString();
						CharSequence strPermissionDescription = pinfo
								.loadDescription(m);
						s += "\n \n" + strPermissionName.toUpperCase() + ":"
								+ "\n" + strPermissionDescription;

					} catch (PackageManager.NameNotFoundException e) {
						// permission unknown to the system, skip it
					}

				}

				if (!s.isEmpty())
					DialogUtils.showMessageDialog(
							context,
							context.getString(R.string.am_tittle_perms),
							appSelected.toUpperCase() + s, null, false);
			}

			else
				DialogUtils.showMessageDialog(
						context,
						context.getString(R.string.am_tittle_perms),
						"No Permission Granted", null, false);

			break;

		case 1:

			// Nothing is shown when no package matched the label.
			if (singlePI == null)
				break;
			int uid = singlePI.applicationInfo.uid;

			// TrafficStats counts bytes for the app's uid since device boot and returns
			// UNSUPPORTED when the device does not track them.
			long receivedData = TrafficStats.getUidRxBytes(uid);

			long sentData = TrafficStats.getUidTxBytes(uid);

			String dataInfo = "";

			// Only the received count decides the message; an unsupported sent count is printed as
			// 0. For example, rx 2048 and tx UNSUPPORTED give "Download : 2048 bytes" and "Upload
			// : 0 bytes".
			if (receivedData != TrafficStats.UNSUPPORTED)
				dataInfo = "\n Download : "
						+ receivedData
						+ " bytes"
						+ "\n Upload : "
						+ (sentData == TrafficStats.UNSUPPORTED ? 0 : sentData)
						+ " bytes";
			else
				dataInfo = " is not consuming data";

			DialogUtils.showMessageDialog(context,
					context.getString(R.string.am_tittle_dataUsage),
					appSelected.toUpperCase() + dataInfo, null, false);
			break;

		case 2:
			String appHistory = "";

			if (singlePI == null)
				break;

			// firstInstallTime and lastUpdateTime are epoch milliseconds; java.sql.Date prints
			// them as a yyyy-mm-dd date with no time of day.
			Date appInstalledDate = new Date(singlePI.firstInstallTime);

			Date appLastUpdatedDate = new Date(singlePI.lastUpdateTime);

			if (appInstalledDate != null)
				appHistory = "\nInstalled on : " + appInstalledDate +"\n";

			if (appLastUpdatedDate != null)
				appHistory += "Updated On : " + appLastUpdatedDate;

			if (!appHistory.isEmpty())
				DialogUtils.showMessageDialog(
						context,
						context.getString(R.string.am_tittle_appHistory),
						appSelected.toUpperCase() + appHistory, null, false);
			break;

		}
	}
}
