package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers for the runtime permission model of API 23 and later.
 */
public class PermissionUtils {

	/**
	 * Returns an empty list when the package is not found. The result of Arrays.asList cannot be
	 * resized.
	 */
	public static List getRequestedPermissions(Context context) {
		List requestedPrmList = new ArrayList();
		PackageManager pmg = context.getPackageManager();
		try {
			PackageInfo packageInfo = pmg.getPackageInfo(
					context.getPackageName(), PackageManager.GET_PERMISSIONS);
			String[] requestedPermissons = packageInfo.requestedPermissions;
			requestedPrmList = Arrays.asList(requestedPermissons);
			return requestedPrmList;
		} catch (NameNotFoundException e) {
		}
		return requestedPrmList;
	}

	/**
	 * Returns the dangerous permissions that are not yet granted. Errors for a single permission
	 * are skipped.
	 */
	public static List getUngrantedPermissions(Context context,
			boolean printInfo) {
		List unprotectedPrmList = new ArrayList();
		List prmList = getDangerousPermissions(context, printInfo);
		if (prmList == null || prmList.isEmpty()) {
			return unprotectedPrmList;
		}

		for (int m = 0; m < prmList.size(); m++) {
			String permissionStr = (String) prmList.get(m);
			boolean is_prmotected = false;
			try {

				is_prmotected = isPermissionGranted(context, permissionStr);

				if (!is_prmotected) {
					if (printInfo) {
						AppLog.logWarn("Ungranted dangerous permission : "
								+ permissionStr);
					}
					unprotectedPrmList.add(permissionStr);
				}
			} catch (Exception e) {
			}
		}
		return unprotectedPrmList;
	}

	/**
	 * Keeps only the requested permissions whose base protection level is PROTECTION_DANGEROUS.
	 * Permissions unknown to the system are skipped.
	 */
	public static List getDangerousPermissions(Context context, boolean printInfo) {
		List requestedPrmList = getRequestedPermissions(context);
		List protectedPrmList = new ArrayList();
		PackageManager pmg = context.getPackageManager();
		if (requestedPrmList == null || requestedPrmList.isEmpty()) {
			return protectedPrmList;
		}
		for (int m = 0; m < requestedPrmList.size(); m++) {
			String permissionStr = (String) requestedPrmList.get(m);
			boolean is_prmotected = false;
			try {
				PermissionInfo permissionInfo = pmg.getPermissionInfo(
						permissionStr, 0);
				int basePermission = permissionInfo.protectionLevel
						& PermissionInfo.PROTECTION_MASK_BASE;
				is_prmotected = (basePermission == PermissionInfo.PROTECTION_DANGEROUS);
				if (is_prmotected) {
					if (printInfo) {
						AppLog.logWarn("dangerous permission : "
								+ permissionStr);
					}
					protectedPrmList.add(permissionStr);
				}
			} catch (NameNotFoundException e) {

			} catch (Exception e) {

			}
		}
		return protectedPrmList;
	}

	@SuppressLint("NewApi")
	public static boolean shouldShowRationale(Activity activity,
			String permissionStr) {
		// Below API 23 there is no rationale, so this is always false.
		return (needsRuntimePermissions() && activity
				.shouldShowRequestPermissionRationale(permissionStr));
	}

	@SuppressLint("NewApi")
	public static boolean isPermissionGranted(Context context,
			String permissionStr) {
		// Below API 23 every permission counts as granted, because permissions are granted at
		// install.
		return (!needsRuntimePermissions() || context.checkSelfPermission(permissionStr) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * A permission also counts as satisfied when a rationale should be shown, even if it is not
	 * granted.
	 */
	public static boolean isPermissionSatisfied(Activity activity,
			String permissionStr) {
		return (isPermissionGranted(activity, permissionStr) || shouldShowRationale(
				activity, permissionStr));
	}

	public static boolean needsRuntimePermissions() {
		boolean flag = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Asks only for permissions that are not granted, with no rationale shortcut.
	 */
	public static void requestIfMissing(Activity activity, List prmsList) {
		requestMissingPermissions(activity, prmsList, true);
	}

	@SuppressLint("NewApi")
	private static void requestMissingPermissions(Activity activity,
			List permissions, boolean relaxedRationaleCheck) {
		if (!needsRuntimePermissions() || permissions == null
				|| permissions.isEmpty()) {
			return;
		}
		List missingPrmList = new ArrayList();
		for (int m = 0; m < permissions.size(); m++) {
			String permission = (String) permissions.get(m);
			if (relaxedRationaleCheck) {
				if (!isPermissionGranted(activity.getApplicationContext(),
						permission)) {
					missingPrmList.add(permission);
				}
			} else {
				if (!isPermissionSatisfied(activity, permission)) {
					missingPrmList.add(permission);
				}
			}
		}
		// Nothing is missing, so no dialog is shown.
		if (missingPrmList == null || missingPrmList.isEmpty()) {
			AppLog.logWarn("permission needed nope");

			return;
		}
		String rationale = buildRationale("App required these permission :",
				missingPrmList);
		AppLog.logInfo("rationale : " + rationale);
		// Shows one dialog for all missing permissions; OK requests them together.
		ToastUtils.showAlertDialog(2, activity, "Permissions required",
				rationale, new PermissionRequestListener4(activity,
						missingPrmList), "OK", "Cancel");
	}

	/**
	 * Keeps only the text after the last dot of each name, so "android.permission.CAMERA" becomes
	 * "CAMERA". The result is empty below API 23 or for an empty list.
	 */
	public static String buildRationale(String baseStr, List permissionsList) {
		String finalRationale = "";
		if (!needsRuntimePermissions()) {
			return finalRationale;
		}
		if (permissionsList == null || permissionsList.isEmpty()) {
			return finalRationale;
		}
		finalRationale = baseStr
				+ "\n"
				+ ((String) permissionsList.get(0))
						.substring(((String) permissionsList.get(0))
								.lastIndexOf(".") + 1);
		for (int m = 1; m < permissionsList.size(); m++) {
			finalRationale = finalRationale
					+ ",\n"
					+ ((String) permissionsList.get(m)).substring(
							((String) permissionsList.get(m)).lastIndexOf(".") + 1);
		}
		return finalRationale;
	}

	public static boolean requestIfNotSatisfied(Activity activity,
			String permissionStr) {
		boolean permissionRequested = false;
		permissionRequested = requestPermission(activity, permissionStr, false);
		return permissionRequested;
	}

	public static boolean requestIfNotGranted(Activity activity,
			String permissionStr) {
		boolean permissionRequested = false;
		permissionRequested = requestPermission(activity, permissionStr, true);
		return permissionRequested;
	}

	/**
	 * Returns true when no request was needed, and false when a request was started with code 123.
	 */
	private static boolean requestPermission(Activity activity,
			String permission, boolean checkGranted) {
		if (!needsRuntimePermissions()) {
			return true;
		}
		if (checkGranted) {
			if (!isPermissionGranted(activity, permission)) {
				activity.requestPermissions(
					new String[]{permission}, 123);
				return false;
			}
		} else {
			if (!isPermissionSatisfied(activity, permission)) {
				activity.requestPermissions(
						new String[]{permission}, 123);
				return false;
			}
		}
		return true;
	}
}
