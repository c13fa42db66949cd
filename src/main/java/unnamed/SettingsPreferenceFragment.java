/*
 * Runs the settings screen built from a preference XML. onCreate loads the preferences and removes
 * hidden entries. onResume syncs the camera checkbox with usage access and drops the mobile-data
 * entry on newer systems. onPreferenceTreeClick sends each tapped key to a dialog, an activity or
 * a stored setting. Helper listeners receive this fragment to act on dialog answers. The reset-PIN
 * dialog keeps its fields in package fields that ResetPinClickListener reads. queryDeviceAdmin
 * must run before toggleDeviceAdmin because it fills the device-policy fields.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.FragmentManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.receivers.MDSDeviceAdminReceiver;
import org.lanrano.mkavach.remote.DeviceRegistration;
import org.lanrano.mkavach.services.WSService;
import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;

public class SettingsPreferenceFragment extends PreferenceFragment
{

	/**
	 * The class's simple name, used as the log tag.
	 */
	String														tag								= this.getClass()
																												.getSimpleName();
	public  static		boolean									debugEnabled					= false;

	Context														activity;

	Context														appContext;

	/**
	 * The fragment is not attached during construction, so this field is filled properly in
	 * onCreate.
	 */
	Context														activityContext					= getActivity();
	/**
	 * This field and adminComponent are set by queryDeviceAdmin and read by toggleDeviceAdmin.
	 */
	DevicePolicyManager									devicePolicyManager;

	ComponentName												adminComponent;
	/**
	 * The PIN fields are replaced on each showResetPinDialog call and are read by isResetPinValid
	 * and ResetPinClickListener.
	 */
	EditText													currentPinField;
	private EditText											confirmPinField;

	EditText													newPinField;
	CheckBoxPreference								websecurityPref;

	/**
	 * Kept so that ResetPinClickListener can dismiss the dialog after a save or a cancel.
	 */
	AlertDialog												resetPinDialog;
	/**
	 * One instance serves both dialog buttons and tells them apart by view id.
	 */
	private final View.OnClickListener	resetClickListener				= new ResetPinClickListener(this);

	NotificationHelper								contextHelper					= null;
	StatusListener										registrationCallback			= new PluginResponseHandler(this);

	/**
	 * The preferences must be added before initPreferences looks them up. initPreferences runs
	 * before appContext and activity are assigned, so it calls getActivity directly.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting_pref_srcn);
		// With readAgain false, XML defaults are written only on the first run and do not
		// overwrite values the user has saved.
		PreferenceManager.setDefaultValues(getActivity(), R.xml.setting_pref_srcn, false);

		initPreferences();
		appContext = getActivity().getApplicationContext();
		activity = getActivity();

		contextHelper = new NotificationHelper(appContext);
		activityContext = getActivity();
	}

	/**
	 * Re-checked on every resume because usage access can be granted or revoked in system settings
	 * while this screen is in the background.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		{
			try
			{
				CheckBoxPreference isCameraEnabled = (CheckBoxPreference) findPreference("pref_key_camera_access");
				// Without usage access, the camera entry is unchecked and its whitelist status is
				// set to 0.
				if (!isUsageAccessGranted(getActivity()))
				{
					isCameraEnabled.setChecked(false);
					AppWhiteListDb.updateAppStatus(activityContext,
							MiscUtils.getCameraAppPackage(activityContext), 0);
				}
				else
				{
					// A stored value of 1 checks the box; any other value unchecks it.
					if (AppWhiteListDb.getAppId(getActivity(),
							MiscUtils.getCameraAppPackage(activityContext)) == 1)
					{
						isCameraEnabled.setChecked(true);
					}
					else
					{
						isCameraEnabled.setChecked(false);
					}
				}
			}
			catch (Exception e)
			{
				;
			}
		}

		{
			try
			{
				// On KitKat and later the mobile-data entry is taken out of the
				// device-restrictions group. Any lookup or cast failure is only printed.
				if (SdkUtils.isSdkAtLeast(Build.VERSION_CODES.KITKAT))
				{
					CheckBoxPreference mobileDataPref = (CheckBoxPreference) findPreference("pref_key_mobile_data_access");
					PreferenceGroup preferenceGroup = (PreferenceGroup) findPreference("pref_key_device_restrictions");
					preferenceGroup.removePreference(mobileDataPref);

					PreferenceCategory prefGroup = (PreferenceCategory) findPreference("pref_key_device_restrictions");
					prefGroup.removePreference(mobileDataPref);
				}
				else
				{
					AppLog.logError("my device here ?");
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Removes entries that should not appear on this screen, then sets the web security and
	 * password-cache checkboxes from stored values.
	 */
	private void initPreferences()
	{
		PreferenceScreen prefScreen = getPreferenceScreen();

		{
			// Each removal has its own try block, so a missing key only prints a trace and the
			// later steps still run.
			try
			{
				PreferenceCategory appSettings = (PreferenceCategory) findPreference("pref_key_app_settings");
				prefScreen.removePreference(appSettings);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		{
			try
			{
				Preference uninstallAppPref = findPreference("pref_key_uninstall_app");
				PreferenceCategory uninstallPrefCategory = (PreferenceCategory) findPreference("pref_key_uninstall_app_title");
				uninstallPrefCategory.removePreference(uninstallAppPref);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		removePreferenceByKey(prefScreen, "pref_key_device_restrictions_withSMSLimit");
		removePreferenceByKey(prefScreen, "pref_key_mdmUpdate");
		removePreferenceByKey(prefScreen, "pref_key_remote_settings");

		websecurityPref = (CheckBoxPreference) findPreference("pref_key_websecurity");
		
		// The stored flag decides both the check state and a summary that names the action the
		// next tap will take.
		if(PrefsHelper.getBoolean(getActivity(),AppConfig.webSecurityKey, false)){
			websecurityPref.setChecked(true);
			websecurityPref.setSummary("Uninstall Web Security Plugin");
		}else{
			websecurityPref.setChecked(false);
			websecurityPref.setSummary("Install Web Security Plugin");
		}

		try
		{
			String get = new PasswordCacheManager().getSettingValue(getActivity(), AppConfig.passwordCacheKey);
			Log.e("cdac", get);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		try
		{
			// A null setting value throws inside equals and lands in the catch, leaving the box as
			// it was.
			CheckBoxPreference pwdCache = (CheckBoxPreference) findPreference("pref_key_password_cache");
			if (pwdCache != null)
			{
				String isEnabled = new PasswordCacheManager().getSettingValue(getActivity(),
						AppConfig.passwordCacheKey);
				if (isEnabled.equals("true"))
				{
					pwdCache.setChecked(true);
				}
				else
				{
					pwdCache.setChecked(false);
				}
			}
		}
		catch (Exception e)
		{
			AppLog.logException(e);
		}
	}

	/**
	 * removePreference acts only on the screen's direct children, so this works only for keys that
	 * sit at the top level.
	 */
	private void removePreferenceByKey(PreferenceScreen prefScreen, String prefKey)
	{
		Preference pref = findPreference(prefKey);
		prefScreen.removePreference(pref);
	}

	/**
	 * Inflates the reset layout and stores its three fields in shared fields. Both buttons get the
	 * same listener.
	 */
	private void showResetPinDialog()
	{
		View v = View.inflate(getActivity(), R.layout.reset_pin, null);
		currentPinField = (EditText) v.findViewById(R.id.current_pin);
		newPinField = (EditText) v.findViewById(R.id.new_pin);
		confirmPinField = (EditText) v.findViewById(R.id.confirm_new_pin);

		resetPinDialog = DialogUtils.createDialog(getActivity(),
				getActivity().getString(R.string.reset_pin), null, v, false);

		Button reset_save = (Button) resetPinDialog.findViewById(R.id.reset_save);
		Button reset_cancel = (Button) resetPinDialog.findViewById(R.id.reset_cancel);

		reset_save.setOnClickListener(resetClickListener);
		reset_cancel.setOnClickListener(resetClickListener);

	}

	/**
	 * The checks run in order and stop at the first failure: each field must be a valid PIN, then
	 * the new PIN and the confirmation must match.
	 */
	final boolean isResetPinValid()
	{
		return InputValidator.validatePin(currentPinField, true)
				&& InputValidator.validatePin(newPinField, true)
				&& InputValidator.validatePin(confirmPinField, true)
				&& InputValidator.validatePinMatch(newPinField, confirmPinField);
	}

	/**
	 * For checkboxes, the click has already toggled and saved the value before this runs, so
	 * reading shared preferences gives the new state.
	 */
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
	{
		String preferenceKey = preference.getKey();

		boolean value = false;

		SharedPreferences cachePref = PreferenceManager.getDefaultSharedPreferences(getActivity());

		if (preferenceKey.equalsIgnoreCase("pref_key_reset_password"))
		{
			showResetPinDialog();
		}
		else if (preference.getKey().equalsIgnoreCase("pref_key_password_cache"))
		{

			// When the cache was just turned on, the timeout dialog opens. When it was turned off,
			// a dialog offers to disable it, keep it, or edit the timeout.
			if (cachePref.getBoolean(preference.getKey(), false))
			{

				FragmentManager fm = getFragmentManager();
				PasswordTimeoutDialog2 passwordTimeOutDialog = new PasswordTimeoutDialog2(this);
				passwordTimeOutDialog.show(fm, "PasswordTimeOutDialog");

			}
			else
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
				alertDialogBuilder.setTitle("Password Cache");
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setMessage("Do you want to disable password caching!!");
				alertDialogBuilder.setPositiveButton("Yes", new DisableFlagClickListener(this));
				alertDialogBuilder.setNegativeButton("No", new PasswordCacheDeclineListener(this));
				alertDialogBuilder.setNeutralButton("Edit", new PasswordTimeoutClickListener(this));
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.show();
			}

			new PasswordCacheManager().getSettingValue(getActivity(),
					"password_cache_limit");
			new PasswordCacheManager().getSettingValue(getActivity(), AppConfig.passwordCacheKey);

		}
		else if (preferenceKey.equalsIgnoreCase("pref_key_app_settings"))
		{

			startActivity(new Intent(getActivity(), ApplicationSettingFragment.class));

		}
		else if (preference.getKey().equalsIgnoreCase("pref_key_websecurity"))
		{
			toggleWebSecurity();
		}

		else if (preference.getKey().equalsIgnoreCase("pref_key_BT_access"))
		{

			// The Bluetooth, Wi-Fi and mobile-data entries copy the new checkbox state into a
			// string setting of "true" or "false".
			if (cachePref.getBoolean(preference.getKey(), false))
			{

				new PasswordCacheManager().saveSetting(getActivity(), AppConfig.bluetoothAccessKey, "true");

			}
			else
			{

				new PasswordCacheManager().saveSetting(getActivity(), AppConfig.bluetoothAccessKey, "false");
			}

		}

		else if (preference.getKey().equalsIgnoreCase("pref_key_WIFI_access"))
		{

			if (cachePref.getBoolean(preference.getKey(), false))
			{

				new PasswordCacheManager().saveSetting(getActivity(), AppConfig.wifiAccessKey, "true");

			}
			else
			{

				new PasswordCacheManager().saveSetting(getActivity(), AppConfig.wifiAccessKey, "false");
			}

		}

		else if (preference.getKey().equalsIgnoreCase("pref_key_mobile_data_access"))
		{

			if (cachePref.getBoolean(preference.getKey(), false))
			{

				new PasswordCacheManager().saveSetting(getActivity(), AppConfig.mobileDataAccessKey, "true");

			}
			else
			{

				new PasswordCacheManager().saveSetting(getActivity(), AppConfig.mobileDataAccessKey, "false");
			}

		}

		else if (preference.getKey().equalsIgnoreCase("pref_key_uninstall_app"))
		{// for deactivating admin
			// queryDeviceAdmin must run first because it sets the fields that toggleDeviceAdmin
			// reads.
			Log.e(tag, "isADMIN : " + queryDeviceAdmin());
			if (queryDeviceAdmin())
			{
				toggleDeviceAdmin(preference);
			}
			else
			{
				toggleDeviceAdmin(preference);
			}

		}
		else if (preference.getKey().equalsIgnoreCase("pref_key_uninstall_self"))
		{// for uninstalling the app

			// The PIN box is masked as a password and passed to the uninstall listener, which
			// reads it when Uninstall is pressed. A null cancel listener just closes the dialog.
			final EditText pinBox = new EditText(getActivity());
			pinBox.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pinBox.setMaxWidth(20);
			pinBox.setHint("Enter PIN");
			pinBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));

			AlertDialog.Builder adb = DialogBuilderFactory.createBuilder(getActivity());
			adb.setTitle("Uninstall");
			adb.setMessage("Enter pin to uninstall M-Kavach.\n(Not Recommended)");
			adb.setCancelable(false);
			adb.setView(pinBox);
			adb.setIcon(R.drawable.ic_at_pin);
			adb.setPositiveButton("Uninstall", new SecureUninstallClickListener(
					this, pinBox));
			adb.setNegativeButton("Cancel", null);
			adb.create().show();
		}
		else if (preference.getKey().equalsIgnoreCase("pref_key_SOS"))
		{
			// the SOS preference needs no handling here
		}
		else if (preference.getKey().equalsIgnoreCase("pref_key_camera_access"))
		{
			// Holds the state the checkbox already switched to.
			boolean isCameraAppSelected = cachePref.getBoolean(preference.getKey(), false);
			boolean isAdmin = queryDeviceAdmin();

			AppLog.logIndentedError(3, "camera access pref : " + isCameraAppSelected
					+ " isAdmin : " + isAdmin);
			// Without usage access, the user is sent toward system settings and the method returns
			// false early. This skips both the whitelist update and the superclass call.
			if (!isUsageAccessGranted(getActivity()))
			{
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
				dialogBuilder.setTitle("M-Kavach").setMessage(
						"Required permission to use App locker feature. Turn on usage access !");
				dialogBuilder.setCancelable(true).setPositiveButton("Goto Settings",
						new UsageAccessClickListener(this));

				dialogBuilder
						.setNegativeButton("Cancel", new CameraAccessClickListener(this));

				AlertDialog dialog = dialogBuilder.create();
				dialog.show();

				DialogInterface.OnDismissListener dismissListener = new CameraAccessDismissListener2(this);
				dialog.setOnDismissListener(dismissListener);
				return value;
			}
			else
			{
				WSService.restartService(getActivity());
			}

			// A checked box marks the camera app 1 in the whitelist and saves "true"; an unchecked
			// box saves 0 and "false".
			if (isCameraAppSelected)
			{
				AppWhiteListDb.updateAppStatus(activityContext,
						MiscUtils.getCameraAppPackage(getActivity()), 1);

				new PasswordCacheManager().saveSetting(getActivity(), AppConfig.cameraAccessKey, "true");
			}
			else
			{
				AppWhiteListDb.updateAppStatus(activityContext,
						MiscUtils.getCameraAppPackage(getActivity()), 0);

				new PasswordCacheManager().saveSetting(getActivity(), AppConfig.cameraAccessKey, "false");
			}

		}

		// Every branch that does not return early ends here, including keys that match no branch.
		value = super.onPreferenceTreeClick(preferenceScreen, preference);

		return value;
	}

	/**
	 * On KitKat and later, only an app-op mode of MODE_ALLOWED for this uid and package counts as
	 * granted, so MODE_DEFAULT returns false. Older versions return true.
	 */
	final boolean isUsageAccessGranted(Context context)
	{
		if (SdkUtils.isSdkAtLeast(Build.VERSION_CODES.KITKAT))
		{
			AppOpsManager appOps = (AppOpsManager) context
					.getSystemService(Context.APP_OPS_SERVICE);
			int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
					android.os.Process.myUid(), context.getPackageName());
			return (mode == AppOpsManager.MODE_ALLOWED);
		}
		return true;
	}

	/**
	 * The stored flag and checkbox flip before the user answers. Each dialog button gets this
	 * fragment so its listener can act on the choice.
	 */
	private void toggleWebSecurity()
	{

		if (!PrefsHelper.getBoolean(getActivity(), AppConfig.webSecurityKey, false))
		{
			websecurityPref.setChecked(true);
			PrefsHelper.setBoolean(getActivity(), AppConfig.webSecurityKey, true);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			alertDialogBuilder.setTitle("Install JSGuard");
			alertDialogBuilder.setMessage("This will install web security plugin. Do you want to continue?");
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton("Continue", new InstallPluginClickListener(this));
			alertDialogBuilder.setNegativeButton("Cancel", new WebSecurityDeclineListener(this));
			alertDialogBuilder.show();
		}
		else
		{
			websecurityPref.setChecked(false);
			PrefsHelper.setBoolean(getActivity(), AppConfig.webSecurityKey, false);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			alertDialogBuilder.setTitle("Uninstall JSGuard");
			alertDialogBuilder.setMessage("Do you want to uninstall web security plugin?");
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton("Continue", new UninstallPluginClickListener(this));
			alertDialogBuilder.setNegativeButton("Cancel", new WebSecurityAcceptListener(this));
			alertDialogBuilder.show();
		}

	}

	/**
	 * Opens the system uninstall screen for this app's own package. NEW_TASK allows starting it
	 * from a context that is not an activity.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static void uninstallApp(Context ctx)
	{
		try
		{
			// Only versions above Ice Cream Sandwich launch the intent; on others the call does
			// nothing.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				Intent intent = new Intent(Intent.ACTION_DELETE);
				intent.setData(Uri.parse("package:" + ctx.getPackageName()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(intent);

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1. Neither stream is closed here;
	 * the caller owns both.
	 */
	private void copyStream(InputStream input, OutputStream output) throws IOException
	{
		byte[] buffer = new byte[1024];

		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1)
		{
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Static entry point that lets other classes in this package reach the private copy routine.
	 */
	static void copyStream(SettingsPreferenceFragment fragment, InputStream input, OutputStream output) throws IOException
	{
		fragment.copyStream(input, output);
	}

	void openDeviceRegistration()
	{

		Intent i1 = new Intent(getActivity().getApplicationContext(), DeviceRegistration.class);
		startActivity(i1);

	}

	/**
	 * If the admin component is not active, the system activation screen opens with the
	 * description string. If it is active, a confirm dialog hands removal to
	 * RemoveAdminClickListener.
	 */
	private void toggleDeviceAdmin(Preference preference)
	{
		if (!devicePolicyManager.isAdminActive(adminComponent))
		{
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
			// The explanation extra receives the resolved string text.
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_admin_description));
			startActivity(intent);
		}
		else
		{
			AlertDialog.Builder adb = DialogBuilderFactory.createBuilder(getActivity());
			adb.setTitle("Deactivate Device Administrator");
			adb.setMessage("Application can be easily uninstalled.\nDeactivation is not recommended.");
			adb.setCancelable(false);
			adb.setPositiveButton(R.string.buttontext_proceed, new RemoveAdminClickListener(this));
			adb.setNegativeButton(R.string.cancel, null);
			adb.create().show();
		}
	}

	/**
	 * Looks up the policy service and admin component again on every call, so the fields match the
	 * current activity.
	 */
	private boolean queryDeviceAdmin()
	{
		devicePolicyManager = (DevicePolicyManager) getActivity().getSystemService(
				Context.DEVICE_POLICY_SERVICE);
		adminComponent = new ComponentName(getActivity(), MDSDeviceAdminReceiver.class);
		return devicePolicyManager.isAdminActive(adminComponent);
	}

}
