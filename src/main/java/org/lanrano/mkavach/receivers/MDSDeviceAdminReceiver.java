package org.lanrano.mkavach.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.DialogUtils;
import unnamed.IntentDumper;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;

public class MDSDeviceAdminReceiver extends DeviceAdminReceiver {
	Context adminContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		adminContext = context;

		PrefsHelper.putBoolean(context, AppConfig.devAdminShownOnceKey, true);

		IntentDumper.dumpIntent(intent);
	}

	@Override
	public void onEnabled(Context context, Intent intent) {
		super.onEnabled(context, intent);
		adminContext = context;
		DialogUtils.showToast(context, R.string.deviceAdminEnabled);

		PrefsHelper.putBoolean(context, AppConfig.isDevAdminKey, true);
		PrefsHelper.putBoolean(context, AppConfig.devAdminShownOnceKey, true);

		IntentDumper.dumpIntent(intent);

		// apply the camera access preference now that admin rights are granted
		try {
			SharedPreferences sp =   PreferenceManager .getDefaultSharedPreferences(context);
			boolean camera = sp.getBoolean("pref_key_camera_access",false);
			AppLog.debug("camera state in admin BR : "+camera);
			if(camera){
				DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
				ComponentName devAdmin = new ComponentName(context,  MDSDeviceAdminReceiver.class);
				devicePolicyManager.setCameraDisabled(devAdmin , true);
			}

		}catch (Exception ex){
			AppLog.error(ex);
		}

		try {
			new PasswordCacheManager().saveSetting(context,
					AppConfig.secCameraAccessCheckKey, "true");
		} catch (Exception ex) {

			AppLog.error(ex);
		}
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		super.onDisabled(context, intent);
		adminContext = context;
		IntentDumper.dumpIntent(intent);
	}

}
