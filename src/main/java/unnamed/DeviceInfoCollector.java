/*
 * Gathers device facts for reporting and validation: a telephony device ID, build fields, the
 * app's first install time, a storage-encryption check and a root check. collectDeviceParams
 * bundles all of these into a DeviceParamsBean. The root check combines five independent probes;
 * two of them use canExecuteCommand and existsInSystemPaths. getValidationCode hashes build fields
 * into an int, which DeviceSetupManager stores in its Validation table during setup.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.util.Date;

import org.lanrano.mdm.client.android.bean.DeviceParamsBean;
import org.lanrano.mkavach.R;

public class DeviceInfoCollector {

	private static String TAG = "DeviceInventory";
	
	/**
	 * The telephony service is cast and used without a null check, so the context must supply one;
	 * collectDeviceParams uses the returned ID as the serial number.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	
	public static DeviceParamsBean collectDeviceParams(Context context) {
		// Stays null if any step inside the try throws, so callers get null rather than a partly
		// filled bean.
		DeviceParamsBean params = null;
		
		// These four reads run outside the try, so an exception from getDeviceId reaches the
		// caller instead of producing null.
		String serialNo = DeviceInfoCollector.getDeviceId(context);
		String deviceName = Build.MODEL;
		String vendorId = Build.MANUFACTURER;
		String osVersion = Build.VERSION.RELEASE;
		
		try {
			String pushRegId = new RemoteGcmManager().getRegistrationId(context);
			// The default of 1 makes the flag true when the setting is absent; any nonzero stored
			// value also counts as true.
			boolean showPassword = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD, 1) != 0;
			PackageInfo pckgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			long startedTime = pckgInfo.firstInstallTime;
			// The reported date is the first install time, not the current time; the checked date
			// below is the moment of collection.
			Date lastReportedDate = new Date(startedTime);
			boolean isEncrypted = isStorageEncrypted(context);
			boolean isRooted = isDeviceRooted();
			boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
			String deviceCategory = isTablet ? "Tablet" : "SmartPhone";
			Date lastReportedCheckedDate = new Date();
			// The OS string has no space, e.g. release "9" gives "Android9"; the model is passed
			// twice, as device name and again near the end.
			params = new DeviceParamsBean(vendorId, deviceName, "Android" + osVersion, serialNo, deviceCategory, lastReportedDate, lastReportedCheckedDate, isRooted, isEncrypted, deviceName, showPassword, pushRegId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return params;
	}
	
	
	/**
	 * Returns true when any probe hits; each probe catches its own exceptions, so one failing
	 * probe never stops the ones after it.
	 */
	private static boolean isDeviceRooted() {
		String TAGS = Build.TAGS;
		boolean isrootedFlag0 = TAGS != null && TAGS.contains("test-keys"); 
		
		boolean isrootedFlag1 = false;
		try {
			File file = new File("/system/app/Superuser.apk");
			if (file.exists()) {
			     isrootedFlag1 = true;
			}
		} catch (Exception e) {
		}
		
		boolean isrootedFlag2 = false;
		try {
			// A hit only requires the binary to start; the process is destroyed at once, and any
			// exception, such as a missing file, leaves the flag false.
			Process suProcess = new ProcessBuilder().command("/system/bin/su").redirectErrorStream(false).start();
			isrootedFlag2 = true;
			suProcess.destroy();
		} catch (Exception e) {
		}
		
		
		boolean isrootedFlag3 = false;
		// The three lookups short-circuit at the first command that exits with status 0.
		if (canExecuteCommand("/system/xbin/which su") || canExecuteCommand("/system/bin/which su") || canExecuteCommand("which su")) {
			isrootedFlag3 = true;
		}
		
		boolean isrootedFlag4 = existsInSystemPaths("su");
		
		LogUtil.debug(TAG,"\n...isrootedFlags...: "+isrootedFlag0+" "+isrootedFlag1+" "+isrootedFlag2+" "+isrootedFlag3+" "+isrootedFlag4);
		return (isrootedFlag0 || isrootedFlag1 || isrootedFlag2 || isrootedFlag3 || isrootedFlag4) ? true : false;
	}
	
	/**
	 * Returns true only when the command starts and exits with status 0. waitFor blocks until it
	 * ends, and the finally block destroys the process in every case.
	 */
	private static boolean canExecuteCommand(String command) {
		boolean executedSuccesfully;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(command);
			executedSuccesfully = process.waitFor() == 0;
		} catch (Exception e) {
			executedSuccesfully = false;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}

		return executedSuccesfully;
	}
	
	/**
	 * Each prefix ends in a slash so the name is appended directly, e.g. "/sbin/su"; the loop
	 * stops at the first existing file.
	 */
	private static boolean existsInSystemPaths(String filename) {
		String systemPlaces[] = {
			"/sbin/",
			"/system/bin/", 
	        "/system/xbin/", 
	        "/data/local/xbin/",
	        "/data/local/bin/",
	        "/system/sd/xbin/",
	        "/system/bin/failsafe/",
	        "/data/local/"
		};
		
		for (String path : systemPlaces) {
			if (new File(path+filename).exists()) {
				return true;
			}
		}
		
		return false;
	}
	
	private static boolean isStorageEncrypted(Context context) {
		DevicePolicyManager dpm = (DevicePolicyManager) context
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// The short-circuit means the encryption status is queried only above HONEYCOMB; on older
		// releases the result is always false.
		return android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB
				&& DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE == dpm
						.getStorageEncryptionStatus();
	}
	
	
	@SuppressWarnings("deprecation")
	public static int getValidationCode(Context context) {
		int validationCode = 0;
		// Above HONEYCOMB_MR2 the radio version comes from getRadioVersion, otherwise from the
		// deprecated RADIO field.
		String radioVersion = Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 ? Build.getRadioVersion() : Build.RADIO;
		String validationString = Build.BOOTLOADER + Build.DEVICE + Build.ID + Build.MODEL + radioVersion + Build.SERIAL;
		// String.hashCode can be negative, and equal codes do not prove equal fields.
		validationCode = validationString.hashCode();
		Log.e(TAG, "......validation Info : "+ validationCode);
		return validationCode;
	}
}
