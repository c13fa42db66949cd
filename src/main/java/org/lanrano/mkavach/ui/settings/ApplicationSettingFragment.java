/*
 * Shows the application settings list from pref_application_setting and routes taps on its entries
 * to other screens or dialogs. The call and SMS filter flags are read from CsfManager into two
 * fields, and mirrored into AppConfig, once on create and again before the filter dialog opens.
 * The static accessors hand those fields and the manager to the dialog listener classes. The
 * whitelist switch shows a stored boolean and reports changes to
 * WhitelistPreferenceChangeListener. Other entries open settings activities or a server address
 * dialog, or start GCM registration through GcmRegisterTask with registrationCallback.
 */
package org.lanrano.mkavach.ui.settings;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.SettingsActivity;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords;
import org.lanrano.mkavach.ui.ss.SettingsPref;

import unnamed.AppConfig;
import unnamed.ActivityGuard;
import unnamed.RemoteCommandResultListener;
import unnamed.WhitelistPreferenceChangeListener;
import unnamed.FlagsMultiChoiceListener;
import unnamed.FlagsOkClickListener;
import unnamed.ApplicationSettingCancelListener;
import unnamed.FinishActivityClickListener;
import unnamed.IpUrlSaveClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.DialogBuilderFactory;
import unnamed.MiscUtils;
import unnamed.PhoneUtils;
import unnamed.PrefsHelper;
import unnamed.GcmRegisterTask;
import unnamed.CsfManager;
import unnamed.ResultListener;
import unnamed.SdkUtils;
import unnamed.ToastUtils;

@SuppressWarnings("deprecation")
public class ApplicationSettingFragment extends PreferenceActivity {

	private boolean callFilterEnabled;
	private boolean smsFilterEnabled;

	private CsfManager filterSettings=new CsfManager();



	private final byte filterModeNone = 0;
	private final byte filterModeAll = 1;
	/**
	 * Request code handed to GcmRegisterTask, along with registrationCallback, when registration
	 * is started from the pref_gcmregID entry.
	 */
	private final byte gcmRequestCode = 101;



	/**
	 * Built with this activity as its argument; it is the callback given to each GcmRegisterTask
	 * started here.
	 */
	private ResultListener registrationCallback = new RemoteCommandResultListener(this);

	// Accessors used by the dialog listeners
	public static CsfManager getFilterSettingsManager(ApplicationSettingFragment fragment) {
		return fragment.filterSettings;
	}

	/**
	 * Returns the value last read from CsfManager, refreshed in onCreate and when the filter entry
	 * is tapped, not the live stored setting.
	 */
	public static boolean isCallFilterEnabled(ApplicationSettingFragment fragment) {
		return fragment.callFilterEnabled;
	}

	public static boolean isSmsFilterEnabled(ApplicationSettingFragment fragment) {
		return fragment.smsFilterEnabled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			ActionBar action = getActionBar();
			action.setDisplayHomeAsUpEnabled(true);
		}

		addPreferencesFromResource(R.xml.pref_application_setting);



		// Only the pref_key_csf removal depends on the KitKat check, because the if has no braces.
		// The GCM and IP-config entries below are removed on every version.
		if(MiscUtils.isKitKatOrHigher())
		getPreferenceScreen().removePreference(getPreferenceManager().findPreference("pref_key_csf")); 
		getPreferenceScreen().removePreference(getPreferenceManager().findPreference("pref_key_gcmregID"));
		getPreferenceScreen().removePreference(getPreferenceManager().findPreference("pref_key_ip_config"));

		// With readAgain false, defaults from the XML are written only if they have not been
		// applied before, so values the user saved stay as they are.
		PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.pref_application_setting, false);
		SwitchPreference swp = (SwitchPreference) findPreference("pref_am");
		// The switch state comes from the app's own stored flag under the appwhiteService string
		// key, not from the switch's preference key, and defaults to off.
		swp.setChecked(PrefsHelper.getBoolean(getApplicationContext(),getString(R.string.appwhiteService),false));
		swp.setOnPreferenceChangeListener(new WhitelistPreferenceChangeListener(this));
		// bool holds two entries: index 0 is the call filter and index 1 is the SMS filter. Each
		// is copied into a field and into an AppConfig static.
		boolean[] bool=filterSettings.getFilterSettings(getApplicationContext());
		callFilterEnabled=AppConfig.isWiped=bool[0];
		smsFilterEnabled=AppConfig.isDeviceLostFlag=bool[1];

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		boolean isItemAction = true;

		switch (item.getItemId()) {

			case android.R.id.home:

				// The main activity is started with CLEAR_TOP and REORDER_TO_FRONT, and then this
				// screen finishes, so Up does not leave it on the back stack.
				Intent i = new Intent(getApplicationContext().getApplicationContext(),
						MKavachActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(i);
				finish();
				break;

			default:
				isItemAction = super.onOptionsItemSelected(item);
				break;

		}
		return isItemAction;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
										 Preference preference) {

		// Each branch matches one key exactly; keys not listed here fall through to the default
		// handling at the end.
		String prefKey = preference.getKey();

		if(prefKey.equals("pref_ss")){
			startActivity(new Intent(getApplicationContext(),SettingsPref.class));
		}
		else if(prefKey.equals("pref_antitheft")){
			startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
		}
		else if(prefKey.equals("pref_csf"))
		{
			// The flags are re-read so the dialog opens with the currently stored choices; the
			// same bool array is passed to setMultiChoiceItems as the checked state.
			boolean[] bool=filterSettings.getFilterSettings(getApplicationContext());
			callFilterEnabled=AppConfig.isWiped=bool[0];
			smsFilterEnabled=AppConfig.isDeviceLostFlag=bool[1];
			// items to display on AlertDialog
			CharSequence filterItem[] = {" Call Filter ", " SMS Filter " };
			ArrayList<Integer> selectedItemsIndexList = new ArrayList<Integer>();
			AlertDialog.Builder builder = new AlertDialog.Builder(
					ApplicationSettingFragment.this);
			builder.setTitle("Select Filter");

			// FlagsMultiChoiceListener, FlagsOkClickListener and ApplicationSettingCancelListener
			// each receive this activity.
			builder.setMultiChoiceItems(filterItem, bool, new FlagsMultiChoiceListener(this))
					.setPositiveButton("OK", new FlagsOkClickListener(this))
					.setNegativeButton("Cancel",
							new ApplicationSettingCancelListener(this));
			builder.create();

			AlertDialog dialog=builder.create();
			dialog.show();
			// A touch outside the dialog does not dismiss it, so it closes only through OK, Cancel
			// or Back.
			dialog.setCanceledOnTouchOutside(false);

		} 
		else if(prefKey.equals("pref_csf_filter_key")){
			Intent i = new Intent(getApplicationContext(), ConfigureKeywords.class );
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		else if(prefKey.equals("pref_gcmregID"))
		{
			try {

				// When the SIM is reported unavailable, a non-cancelable error alert is shown
				// whose OK button goes to FinishActivityClickListener; otherwise registration may
				// go ahead.
				int simState=PhoneUtils.getSimCardState(getApplicationContext());
				if(simState==AppConfig.SIM_STATE_UNAVAILABLE)
				{
					AlertDialog.Builder alert=DialogBuilderFactory.createBuilder(this);
					alert.setTitle(this.getResources().getString(R.string.app_name));
					alert.setCancelable(false);
					alert.setMessage(getResources().getString(R.string.error_ntwerror));
					alert.setPositiveButton( R.string.buttontext_ok, new FinishActivityClickListener(this));
					alert.create().show();
				}
				else
				{
					// Registration starts only when ActivityGuard.isRestricted returns true for
					// this activity; otherwise the tap does nothing. Any exception in this branch
					// is printed and swallowed.
					if (ActivityGuard.isRestricted(this)) {
							new GcmRegisterTask(this, "YOUR_GCM_SENDER_ID",registrationCallback, gcmRequestCode).execute();


					}

				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		else if(prefKey.equals("pref_ip_config"))
		{




			try {


				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Server IP/URL");
				View v = View.inflate(getApplicationContext(), R.layout.ip_settings_etview, null);
				final EditText et = (EditText)v.findViewById(R.id.editText_ip_sett);
				// The current AppConfig.serverUrl appears only as hint text, so the field starts
				// empty; IpUrlSaveClickListener receives the field so it can read what was typed.
				et.setHint(""+ AppConfig.serverUrl);
				et.setHintTextColor(getResources().getColor(R.color.lightgreen));
				et.requestFocus();
				builder.setView(v);
				builder.setCancelable(false);
				builder.setPositiveButton("DONE", new IpUrlSaveClickListener(this,et));
				builder.setNegativeButton("cancel", new DismissDialogClickListener(this));
				builder.create().show();
			}
			catch (Exception e) {
				e.printStackTrace();
			}

		}
		else if(prefKey.equals("pref_am"))
		{
			// Above KitKat the tap is consumed with a toast and true is returned, so the default
			// handling is skipped. On older versions it falls through to the super call.
			if(SdkUtils.isAboveKitKat()){
				ToastUtils.showCenterToast(this,"Application Manager feature is not supported for Android versions above KitKat");
				return true;
			}
		}



		// Every other branch ends here and returns the framework's result.
		return super.onPreferenceTreeClick(preferenceScreen, preference);

	}



}
