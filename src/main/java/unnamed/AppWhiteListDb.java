/*
 * Keeps the whitelist of apps in the AppWhiteList table through DatabaseManager. Each row holds a
 * display name, a package name, a status kept in the type field, an app type and the icon as
 * Base64 text. Every method builds its own DatabaseManager, opens it, runs one operation and
 * closes it, so no connection is shared between calls. Queries and updates pass an AppWhiteList
 * with only the filter fields set, wrapped in an EntityHolder. addApp and getAppId check that the
 * table exists first; the other methods do not.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.entities.am.AppWhiteList;

public class AppWhiteListDb {

	/**
	 * Loads the stored database version into AppConfig.defaultIndex and, only if the table is
	 * missing, creates it with the next version. The pre-increment also leaves
	 * AppConfig.defaultIndex raised: version 4 creates the table with 5 and leaves 5 stored.
	 */
	public static void initDatabase(Context context) {

		AppWhiteList entity = new AppWhiteList();

		int version = DatabaseManager.getVersion(context);
		AppConfig.defaultIndex = version;

		if (!DatabaseManager.tableExists(context, AppWhiteList.class)) {

			DatabaseManager dbManager = new DatabaseManager(context, entity,
					++AppConfig.defaultIndex, null);
			dbManager.create();
			dbManager.close();
		}

	}

	/**
	 * for adding new apps to database
	 * 
	 * @param context
	 * @param appname
	 * @param appPackage
	 * @param status
	 * @param appIcon
	 * @param appType
	 * @return result ,0 if successfully added, 1 otherwise
	 */
	public static int addApp(Context context, String appname,
			String appPackage, int status, byte[] appIcon, int appType) {

		// Stays 1 unless the insert returns a row id other than -1; any exception, whether from
		// encoding the icon, opening the database or inserting, is caught and also yields 1.
		int result = 1;

		try {

			if (!DatabaseManager.tableExists(context, AppWhiteList.class))
				initDatabase(context);

			DatabaseManager dbManager = new DatabaseManager(context,
					new AppWhiteList(), AppConfig.invalidIndex, null);

			dbManager.open();
			try {

			AppWhiteList appEntity = new AppWhiteList();

			appEntity.setAppName(appname);
			appEntity.setPackageName(appPackage);
			appEntity.setType(status);
			appEntity.setAppType(appType);
			// The icon bytes are stored as Base64 text; getIconsByStatus and
			// AppInfoUtil.buildAppList decode them back.
			appEntity.setIcon(Base64.encodeToString(appIcon, Base64.DEFAULT));

			long rowId = dbManager.insert(appEntity);

			if (rowId != -1)
				result = 0;
			} finally {
				// Runs from finally, so the manager is closed even when building or inserting the
				// row throws.
				dbManager.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * get the stored status of an app from its package name
	 * 
	 * @param context
	 * @param appPackage
	 * @return status, or -1 if not found
	 */
	public static int getAppId(Context context, String appPackage) {
		// Returns the stored status from the type field. With several matching rows the last one
		// read wins, and -1 means either no table or no row.
		int result = -1;

		if (DatabaseManager.tableExists(context, AppWhiteList.class)) {
			DatabaseManager dbManager = new DatabaseManager(context,
					new AppWhiteList(), AppConfig.invalidIndex, null);
			dbManager.open();

			AppWhiteList apps = new AppWhiteList();

			apps.setPackageName(appPackage);

			DbEntity[] dbEntities = dbManager.select(AppWhiteList.class,
					new EntityHolder(apps));

			dbManager.close();

			if (dbEntities != null && dbEntities.length > 0) {
				for (DbEntity entity : dbEntities) {
					result = ((AppWhiteList) entity).getType();

				}
			}

		} else {
			LogUtil.debug("AppMNGRdbUtil", "table not found");
		}
		return result;
	}

	/**
	 * updates app status
	 * 
	 * @param context
	 * @param appPackage
	 * @param newStatus
	 */
	public static void updateAppStatus(Context context, String appPackage,
			int newStatus) {
		DatabaseManager dbManager = new DatabaseManager(context,
				new AppWhiteList(), AppConfig.invalidIndex, null);
		dbManager.open();
		AppWhiteList select = new AppWhiteList();
		select.setPackageName(appPackage);

		AppWhiteList newStatusEntity = new AppWhiteList();
		// Only the type field is set on this entity, so the update writes the new status to the
		// rows selected by package name.
		newStatusEntity.setType(newStatus);

		dbManager.update(newStatusEntity, new EntityHolder(select));
		dbManager.close();
	}

	@SuppressWarnings("unused")
	public static List getNamesByStatus(Context context, int status) {

		DatabaseManager dbManager = new DatabaseManager(context,
				new AppWhiteList(), AppConfig.invalidIndex, null);
		dbManager.open();

		AppWhiteList select = new AppWhiteList();
		select.setType(status);

		DbEntity[] dbEntities = dbManager.select(AppWhiteList.class,
				new EntityHolder(select));

		dbManager.close();

		// Null is returned when the select yields null, while an empty array gives an empty list;
		// buildAppList treats null as no list.
		ArrayList<String> appNames = null;

		if (dbEntities != null) {

			appNames = new ArrayList<String>();
			for (int i = 0; i < dbEntities.length; i++)
				appNames.add(((AppWhiteList) dbEntities[i]).getAppName());

			return appNames;
		}

		return appNames;
	}

	public static List getAllNames(Context context) {
		ArrayList<String> appNames = null;

		// Returns null when the table does not exist and does not create it.
		if (DatabaseManager.tableExists(context, AppWhiteList.class)) {

			DatabaseManager dbManager = new DatabaseManager(context,
					new AppWhiteList(), AppConfig.invalidIndex, null);
			dbManager.open();

			DbEntity[] dbEntities = dbManager.selectAll(AppWhiteList.class);

			dbManager.close();

			if (dbEntities != null) {

				appNames = new ArrayList<String>();
				for (int i = 0; i < dbEntities.length; i++)
					appNames.add(((AppWhiteList) dbEntities[i]).getAppName());

				return appNames;
			}
		}
		return appNames;
	}

	@SuppressWarnings("unused")
	public static void deleteApp(Context context, String appName) {
		DatabaseManager dbManager = new DatabaseManager(context,
				new AppWhiteList(), AppConfig.invalidIndex, null);
		dbManager.open();

		AppWhiteList select = new AppWhiteList();
		// Rows are selected by display name rather than by package name.
		select.setAppName(appName);
		dbManager.delete(AppWhiteList.class, new EntityHolder(select));

		dbManager.close();
	}

	@SuppressWarnings("unused")
	public static ArrayList getIconsByStatus(Context context, int status) {

		DatabaseManager dbManager = new DatabaseManager(context,
				new AppWhiteList(), AppConfig.invalidIndex, null);

		dbManager.open();

		AppWhiteList select = new AppWhiteList();
		select.setType(status);

		// This is the same status query as getNamesByStatus, so the icons line up by position with
		// the names returned there.
		DbEntity[] dbEntities = dbManager.select(AppWhiteList.class,
				new EntityHolder(select));

		dbManager.close();

		ArrayList<Bitmap> appIcons = null;

		if (dbEntities != null) {

			appIcons = new ArrayList<Bitmap>();
			for (int i = 0; i < dbEntities.length; i++) {
				byte[] decoded = Base64.decode(
						((AppWhiteList) dbEntities[i]).getIcon(),
						Base64.DEFAULT);
				Bitmap iconBitmap = BitmapFactory.decodeByteArray(decoded, 0,
						decoded.length);
				appIcons.add(iconBitmap);
			}

			return appIcons;
		}

		return appIcons;
	}

}
