/*
 * Anti-theft home: hosts AtMainPrefsFragment (trusted numbers, registered SIMs and the lock/wipe,
 * location and siren switches) and answers its permission requests. The statics read the trusted
 * numbers and which of them are verified, for the fragment, its listeners and the SIM watch.
 */
package org.lanrano.mkavach.ui.at;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.entities.at.TrustedMobileNumbers;

import unnamed.AppConfig;
import unnamed.AtMainPrefsFragment;
import unnamed.DatabaseManager;
import unnamed.DbEntity;
import unnamed.EntityHolder;
import unnamed.MiscUtils;
import unnamed.OpenAppSettingsListener;
import unnamed.PasswordCacheManager;
import unnamed.PermissionRequestListener2;
import unnamed.PermissionUtils;
import unnamed.PrefsHelper;
import unnamed.ToastUtils;
import unnamed.TrustedNumbersManager;

public class ATMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new AtMainPrefsFragment()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			MiscUtils.launchMainActivity(getApplicationContext());
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Trusted numbers in table order; null when the table holds none. */
	public static ArrayList<String> getTrustedNumbers(Context context) {
		return new TrustedNumbersManager(context).getTrustedNumbers();
	}

	/** The numbers the SIM-change alert goes to: the trusted numbers, never null. */
	public static List<String> getAuthorizedNumbers(Context context) {
		ArrayList<String> numbers = getTrustedNumbers(context);
		return numbers == null ? new ArrayList<String>() : numbers;
	}

	/** The first verified trusted number, or null when none is verified yet. */
	public static String getRecoveryNumber(Context context) {
		List<String> numbers = getAuthorizedNumbers(context);
		for (String number : numbers) {
			if (isNumberVerified(context, number))
				return number;
		}
		return null;
	}

	/** A trusted number is verified once its OTP check marked its row "verified". */
	public static boolean isNumberVerified(Context context, String number) {
		TrustedMobileNumbers search = new TrustedMobileNumbers();
		DatabaseManager database = new DatabaseManager(context, search, AppConfig.invalidIndex, null);
		database.open();
		search.setMobileNumber(number);
		DbEntity[] rows = database.select(TrustedMobileNumbers.class, new EntityHolder(search));
		database.close();
		return rows != null && rows.length > 0
				&& "verified".equals(((TrustedMobileNumbers) rows[0]).getDescription());
	}

	public static boolean isVerifiedNumber(Context context, String number) {
		return isNumberVerified(context, number);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != 123 && requestCode != 124) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		List<String> permissionsForRationale = new ArrayList<String>();
		List<String> neverAskAgainPermissions = new ArrayList<String>();
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
				if (PermissionUtils.shouldShowRationale(this, permissions[i]))
					permissionsForRationale.add(permissions[i]);
				else
					neverAskAgainPermissions.add(permissions[i]);
			}
		}
		if (!permissionsForRationale.isEmpty()) {
			ToastUtils.showAlertDialog(2, this, "Permissions Required",
					PermissionUtils.buildRationale("App required these permission :", permissionsForRationale),
					new PermissionRequestListener2(this, permissionsForRationale), "OK", "Cancel");
		} else if (!neverAskAgainPermissions.isEmpty()) {
			PrefsHelper.putInt(getApplicationContext(), "TRIAL", PrefsHelper.getInt(getApplicationContext(), "TRIAL", 0) + 1);
			if (PrefsHelper.getInt(getApplicationContext(), "TRIAL", 0) == 2) {
				ToastUtils.showAlertDialog(2, this, "Permissions Required",
						PermissionUtils.buildRationale("App required these permission.Open app settings...", neverAskAgainPermissions),
						new OpenAppSettingsListener(this), "OK", "Cancel");
				PrefsHelper.putInt(getApplicationContext(), "TRIAL", 0);
			}
		}
	}

	@Override
	public void onUserInteraction() {
		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	}

	@Override
	public void onResume() {
		super.onResume();
		new PasswordCacheManager().checkPasswordCache(this);
	}
}
