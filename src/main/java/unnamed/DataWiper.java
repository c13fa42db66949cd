/*
 * Remote commands by SMS: tells whether a sender is a trusted (and verified) number and whether a
 * body is one of the commands of AppConfig.commandActionMap, and carries the command out. LOCK marks
 * the device lost, locks it through device policy and shows the lock screen; the wipes clear the
 * SMS, contacts, call log, secure storage or SD card; FACTORY RESET wipes the device through device
 * policy.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.lanrano.mkavach.ui.at.ATMainActivity;
import org.lanrano.mkavach.ui.at.LockScreenActivity;

public class DataWiper {
	private final Context context;

	public DataWiper(Context context) {
		this.context = context;
	}

	private static DeviceCommand toCommand(String msg) {
		return msg == null ? null : AppConfig.commandActionMap.get(msg.trim().toUpperCase(Locale.ENGLISH));
	}

	public boolean isKnownCommand(String msg) {
		return toCommand(msg) != null;
	}

	public boolean isTrustedNumber(String number) {
		return new PhoneNumberMatcher().isTrusted(context, number);
	}

	public boolean isVerifiedNumber(String number) {
		ArrayList<String> verified = new ArrayList<String>();
		for (String trusted : ATMainActivity.getAuthorizedNumbers(context)) {
			if (ATMainActivity.isNumberVerified(context, trusted))
				verified.add(trusted);
		}
		return new PhoneNumberMatcher().matchesList(number, verified.toArray(new String[0]));
	}

	public void executeCommand(String msg, String sender) {
		DeviceCommand command = toCommand(msg);
		AppLog.logError("remote command " + command + " from " + sender);
		if (command == null)
			return;
		switch (command) {
		case LOCK:
			lock();
			break;
		case WIPEALL:
			wipe(Uri.parse("content://sms"));
			wipe(ContactsContract.RawContacts.CONTENT_URI);
			wipe(CallLog.Calls.CONTENT_URI);
			wipeSecureStorage();
			deleteContents(Environment.getExternalStorageDirectory());
			break;
		case WIPESMS:
			wipe(Uri.parse("content://sms"));
			break;
		case WIPECONTACTS:
			wipe(ContactsContract.RawContacts.CONTENT_URI);
			break;
		case WIPECALLLOG:
			wipe(CallLog.Calls.CONTENT_URI);
			break;
		case WIPESECSTORAGE:
			wipeSecureStorage();
			break;
		case WIPESDCARD:
			deleteContents(Environment.getExternalStorageDirectory());
			break;
		case FACTORYRESET:
			if (MiscUtils.isDeviceAdminActive(context))
				policyManager().wipeData(0);
			break;
		}
	}

	private DevicePolicyManager policyManager() {
		return (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
	}

	private void lock() {
		new DeviceSetupManager().storeDeviceLostState(context, true);
		if (MiscUtils.isDeviceAdminActive(context))
			policyManager().lockNow();
		context.startActivity(new Intent(context, LockScreenActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	private void wipe(Uri uri) {
		try {
			int rows = context.getContentResolver().delete(uri, null, null);
			AppLog.logError("wiped " + uri + " : " + rows);
		} catch (Exception e) {
			AppLog.logException(e);
		}
	}

	private void wipeSecureStorage() {
		String path = new DatabaseOps(context).lookupSettings(AppConfig.pathKey);
		if (path != null)
			deleteContents(new File(path));
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			deleteContents(f);
			f.delete();
		}
	}
}
