/*
 * Wraps DatabaseManager for two tables, one of AccessLogEntry rows and one of PathRecord rows.
 * initTables creates each table if it is missing. Every other method opens a manager for one
 * entity type, runs a single insert, select or delete, and closes it before returning.
 */
package unnamed;

import android.content.Context;

public class TrackedFileStore {

	public void initTables(Context applicationContext) {
		AccessLogEntry obj = new AccessLogEntry();
		// The stored database version is read and then incremented before each manager is built,
		// so both managers advance AppConfig.defaultIndex: starting from version 3, they get 4 and
		// 5.
		AppConfig.defaultIndex = DatabaseManager.getVersion(applicationContext);
		DatabaseManager dbManager = new DatabaseManager(applicationContext, obj, ++AppConfig.defaultIndex, null);
		// The manager is built even when the table exists, but create and close run only when the
		// table is missing.
		if (!DatabaseManager.tableExists(applicationContext, AccessLogEntry.class)) {
			LogUtil.debug("DBtest", "db_value in aprovider " + Integer.toString(AppConfig.defaultIndex));
			dbManager.create();
			dbManager.close();
		}

		PathRecord obj1 = new PathRecord();
		DatabaseManager dbManager1 = new DatabaseManager(applicationContext, obj1, ++AppConfig.defaultIndex, null);
		if (!DatabaseManager.tableExists(applicationContext, PathRecord.class)) {
			LogUtil.debug("DBtest", "db_value in aprovider " + Integer.toString(AppConfig.defaultIndex));
			dbManager1.create();
			dbManager1.close();
		}
	}

	public long insertAccessLog(Context applicationContext, String time, String ip, String app, String file) {
		long id = -1;
		AccessLogEntry accessLog = new AccessLogEntry();

		accessLog.setTimeStamp(time);
		accessLog.setIpAddress(ip);
		accessLog.setAppName(app);
		accessLog.setFileName(file);

		// The data methods pass AppConfig.invalidIndex where initTables passes an incremented
		// version.
		DatabaseManager dbManager = new DatabaseManager(applicationContext, accessLog, AppConfig.invalidIndex, null);

		dbManager.open();

		id = dbManager.insert(accessLog);
		dbManager.close();
		return id;
	}

	public long insertTrackedFile(Context applicationContext, String path) {
		long id = -1;
		
		PathRecord trackObject = new PathRecord();
		trackObject.setPath(path);
		
		DatabaseManager dbManager = new DatabaseManager(applicationContext, trackObject, AppConfig.invalidIndex, null);
		
		dbManager.open();
		
		id = dbManager.insert(trackObject);
		
		dbManager.close();
		
		return id;
	}
	
	public DbEntity[] getTrackedFiles(Context applicationContext) {
		PathRecord obj1 = new PathRecord();
		DatabaseManager dbManager = new DatabaseManager(applicationContext, obj1, AppConfig.invalidIndex, null);
		dbManager.open();

		DbEntity[] fileObj = dbManager.selectAll(PathRecord.class);
		
		dbManager.close();
		
		return fileObj;
	}
	
	public DbEntity[] getAccessLogs(Context applicationContext, String file) {
		AccessLogEntry obj1 = new AccessLogEntry();
		DatabaseManager dbManager = new DatabaseManager(applicationContext, obj1, AppConfig.invalidIndex, null);
		dbManager.open();

		// A fresh entry carries only the match value: the given file string is set as its IP
		// address field and wrapped in an EntityHolder as the select criterion.
		obj1 = new AccessLogEntry();
		obj1.setIpAddress(file);		
		// The result may be null, which DataTrackerOptionsListener treats as having no log.
		DbEntity[] fileObj = dbManager.select(AccessLogEntry.class, new EntityHolder(obj1));
		
		dbManager.close();
		
		return fileObj;
	}
	
	public boolean removeTrackedFile(Context applicationContext, String path) {
		LogUtil.debug("untrack file del", "file: " + path);
		
		PathRecord trackObject = new PathRecord();
		trackObject.setPath(path);

		DatabaseManager dbManager = new DatabaseManager(applicationContext, trackObject, AppConfig.invalidIndex, null);
		dbManager.open();
		// The delete result is returned so the caller can refresh the list only when a row was
		// removed.
		Boolean result = dbManager.delete(PathRecord.class, new EntityHolder(trackObject));
		dbManager.close();
		return result;
	}
}
