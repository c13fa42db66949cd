package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lanrano.mkavach.R;

/**
 * Settings shared by the utility classes, and the app's shared keys, labels and state; several
 * fields are mutable statics that the screens, receivers and tasks read and write in common.
 */
public class AppConfig {

	public static String logTag = "MYLIB";

	// default icon
	public static int defaultIcon = android.R.drawable.sym_def_app_icon;
	// set to true to enable logging
	public static boolean debugEnabled = true;

	// Database versions: invalidIndex <= 0 opens at the default version, defaultIndex counts upward
	// as tables are added.
	public static int invalidIndex = 0;
	public static int defaultIndex = 0;
	public static int dbConfig = 0;
	public static int dbName = 0;
	public static int databaseVersion = 0;

	// The current database password (transformed PIN) and the last PIN set.
	public static String emptyStringValue = "";
	public static String currentPin = "";

	public static final String trueValue = "true";
	public static final String falseValue = "false";
	public static final String onValue = "ON";
	public static final String offValue = "OFF";
	public static final String onState = "ON";
	public static final String offState = "OFF";
	public static final String nullMarker = "NULL";
	public static final String tabSeparator = "\t";
	public static final String doubleBangSeparator = "!!";
	public static String emptyString = "";
	public static String emptyStatus = "";
	public static String emptyTempValue = "";
	public static String pendingFileName = "";
	public static String serverMessage = "";

	// Default preference keys.
	public static final String configStatusKey = "configStatusKey";
	public static final String firstLoginKey = "firstLoginKey";
	public static final String webSecCheckKey = "webSecCheckKey";
	public static final String webSecurityKey = webSecCheckKey;
	public static final String devAdminShownOnceKey = "devAdminShownOnceKey";
	public static final String isDevAdminKey = "isDevAdminKey";
	public static final String remoteRegStatusKey = "remoteRegStatusKey";
	public static final String recoveryNumberOneKey = "recoveryNumberOneKey";
	public static final String isRecoveryNumberOneKey = "isRecoveryNumberOneKey";
	public static final String sbrRemoteBackupEnabledKey = "sbrRemoteBackupEnabledKey";
	public static final String sbrRemoteRestoreEnabledKey = "sbrRemoteRestoreEnabledKey";
	// Named preference file, and the key in it, that keeps the database password.
	public static final String pwdStatusKey = "pwd_status";
	public static final String pwdStatusUpperKey = "PWD_STATUS";

	// Keys of the encrypted settings table (PasswordCacheManager).
	public static final String cacheCheckKey = "password_cache_enabled";
	public static final String passwordCacheKey = cacheCheckKey;
	public static final String btAccessCheckKey = "bluetooth_access";
	public static final String bluetoothAccessKey = btAccessCheckKey;
	public static final String wifiAccessCheckKey = "wifi_access";
	public static final String wifiAccessKey = wifiAccessCheckKey;
	public static final String dataSecCheckKey = "mobile_data_access";
	public static final String mobileDataAccessKey = dataSecCheckKey;
	public static final String secCameraAccessCheckKey = "camera_access";
	public static final String cameraAccessKey = secCameraAccessCheckKey;
	public static final String btAccessDefault = falseValue;
	public static final String secCameraAccessDefault = falseValue;
	public static final String dataSecCheckDefault = falseValue;

	// Names of the rows of the SBSSSettings table.
	public static final String messageKey = "message";
	public static final String numberKey = "number";
	public static final String pathKey = "path";
	public static final String resumeTimeKey = "resume_time";
	public static final String checkKey = "check";
	public static final String smsLimitKey = "sms_limit";
	public static final String versionKey = "version";

	// Intent extras.
	public static final String selectedTabKey = "selectedTab";
	public static final String notificationAuthKey = "notificationAuth";
	public static final String notificationAuthStateKey = "notificationAuthState";
	public static final String insertAppTypeKey = "insertAppType";
	public static final String comingFromKey = "comingFrom";
	public static final String ifcKey = "ifc";

	// Tab sub-codes: call and SMS filter (blocked logs, secure SMS), backup and restore.
	public static final int typeInbox = 1;
	public static final int typeOutbox = 2;
	public static final int stateOff = 0;
	public static final int stateOn = 1;

	// App types and list states of the app manager.
	public static final int oneFlag = 1;
	public static final int noneFlag = 0;
	public static final int timerOptionCount = 3;
	public static int retryCount = 0;
	public static ArrayAdapter cipherKeyHolderOne, cipherKeyHolderTwo, cipherKeyHolderThree, cipherKeyHolderFour;

	// Call and SMS filter flags and settings.
	public static boolean isWiped = false;
	public static boolean isDeviceLostFlag = false;
	public static boolean callFilterEnabled = false;
	public static boolean smsFilterEnabled = false;
	public static int noneIndex = 0;
	public static final int spamMenuCount = 3;
	public static final String autoSpamKey = "AUTO_SPAM_FILTER";
	public static final Uri smsContentUri = Uri.parse("content://sms");

	public static boolean isAutoSyncEnabled = false;
	public static boolean isAutoBackupEnabled = false;
	public static boolean isSecureStorageEnabled = true;
	public static boolean isBackupRunning = false;
	public static boolean isSecureMode = false;
	public static boolean isLocked = false;
	public static boolean[] permissionFlags = new boolean[3];
	public static int restoreModeFlag = 0;
	// SOS widget tap count and location tracking minutes (-1: none).
	public static int zeroFlag = 0;
	public static int flagYes = -1;

	public static final int SIM_STATE_UNAVAILABLE = android.telephony.TelephonyManager.SIM_STATE_ABSENT;
	public static final String dataDirectoryPath = Environment.getDataDirectory().getPath();
	public static final long maxFileSizeBytes = 10L * 1024 * 1024;

	// Secret types of the secure storage.
	public static final String basicType = "Text";
	public static final String bankCardType = "Bank Card";
	public static final String onlineAccountType = "Online Account";
	public static final String basicTypeKey = basicType;
	public static final String bankCardTypeKey = bankCardType;
	public static final String onlineAccountTypeKey = onlineAccountType;
	public static final String restoreFileTitle = "Restore File";

	// Password cache timeouts.
	public static final String[] timerLabels = { "1 minute", "5 minutes", "15 minutes", "30 minutes", "1 hour" };
	public static final String[] timerSeconds = { "60", "300", "900", "1800", "3600" };

	public static final String[] backupCategories = { "Contacts", "Call Logs", "SMS" };
	public static final String[] fileActionTitles = { "Untrack File", "Get File Access Log" };
	public static final String[] appToolTitles = { "Permissions", "Data Usage", "Install and Update Time" };

	// Management server: the address comes from the server IP/URL setting.
	public static String serverAddress = "localhost:8080";
	public static String serverUrl, msafeInitUrl, signinUrl, registerUrl, registerUserUrl, retrieveSmsUrl,
			retrieveContactsUrl, retrieveCallLogsUrl, backupUrl;
	public static DefaultSessionConfig cryptoConfig = new DefaultSessionConfig();
	public static SecureChannel keyManager;

	static {
		setServerUrls();
	}

	// Derives the request URLs from serverAddress; the server IP/URL setting calls it after a change.
	public static void setServerUrls() {
		serverUrl = "http://" + serverAddress + "/mkavach";
		msafeInitUrl = serverUrl + "/init";
		signinUrl = serverUrl + "/signin";
		registerUrl = serverUrl + "/register";
		registerUserUrl = serverUrl + "/registerUser";
		retrieveSmsUrl = serverUrl + "/retrieveSms";
		retrieveContactsUrl = serverUrl + "/retrieveContacts";
		retrieveCallLogsUrl = serverUrl + "/retrieveCallLogs";
		backupUrl = serverUrl + "/backup";
	}

	public static final Map<String, DeviceCommand> commandActionMap = new LinkedHashMap<>();
	public static final Map<String, ContactMenuType> contactMenuMap = new LinkedHashMap<>();
	public static final Map<String, SpamActionType> spamActionMap = new LinkedHashMap<>();
	public static final Map<SecurityQuestionIndex, String> securityQuestionMap = new LinkedHashMap<>();
	// Dashboard entries in grid order, each mapped to the class name of its screen.
	public static final Map<MenuEntry, String> appMenuItems = new LinkedHashMap<>();
	public static final List<MenuEntry> appMenuTitles = new ArrayList<>();

	static {
		commandActionMap.put("LOCK", DeviceCommand.LOCK);
		commandActionMap.put("WIPE ALL", DeviceCommand.WIPEALL);
		commandActionMap.put("WIPE SMS", DeviceCommand.WIPESMS);
		commandActionMap.put("WIPE CONTACTS", DeviceCommand.WIPECONTACTS);
		commandActionMap.put("WIPE CALLLOGS", DeviceCommand.WIPECALLLOG);
		commandActionMap.put("WIPE SECURE STORAGE", DeviceCommand.WIPESECSTORAGE);
		commandActionMap.put("WIPE SDCARD", DeviceCommand.WIPESDCARD);
		commandActionMap.put("FACTORY RESET", DeviceCommand.FACTORYRESET);

		contactMenuMap.put("Contacts", ContactMenuType.C);
		contactMenuMap.put("Call Logs", ContactMenuType.CL);
		contactMenuMap.put("New Number", ContactMenuType.NN);

		spamActionMap.put("Add to White List", SpamActionType.ATW);
		spamActionMap.put("Add to Black List", SpamActionType.ATB);
		spamActionMap.put("Allow this time", SpamActionType.STT);

		securityQuestionMap.put(SecurityQuestionIndex.NONE, "Select a security question");
		securityQuestionMap.put(SecurityQuestionIndex.PET, "What is the name of your first pet?");
		securityQuestionMap.put(SecurityQuestionIndex.SCHOOL, "What is the name of your first school?");
		securityQuestionMap.put(SecurityQuestionIndex.CITY, "In which city were you born?");

		addMenuEntry("Anti Theft", R.drawable.ic_menu_at, "org.lanrano.mkavach.ui.at.ATMainActivity");
		addMenuEntry("Call and SMS Filter", R.drawable.ic_menu_csf, "org.lanrano.mkavach.ui.csfNewUI.CSFMainActivity");
		addMenuEntry("App Manager", R.drawable.ic_menu_am, "org.lanrano.mkavach.ui.am.AM_MainActivity");
		addMenuEntry("Backup and Restore", R.drawable.ic_menu_sbr, "org.lanrano.mkavach.ui.sbr.SBRMainActivity");
		addMenuEntry("Secure Storage", R.drawable.ic_menu_ss, "org.lanrano.mkavach.ui.ss.SSMainActivity");
		addMenuEntry("Data Tracker", R.drawable.ic_menu_dt, "org.lanrano.mkavach.ui.datatracker.DataTrackerActivity");
		addMenuEntry("Settings", R.drawable.ic_menu_settings, "org.lanrano.mkavach.ui.settings.Settings");
		addMenuEntry("General", R.drawable.ic_menu_general, "org.lanrano.mkavach.ui.settings.GeneralSettings");
	}

	private static void addMenuEntry(String title, int iconResId, String className) {
		MenuEntry entry = new MenuEntry(title, iconResId);
		appMenuTitles.add(entry);
		appMenuItems.put(entry, className);
	}
}
