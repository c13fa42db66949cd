package org.lanrano.mkavach;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.services.WSService;

import unnamed.AppConfig;
import unnamed.AppItemClickListener;
import unnamed.CancelToggleDialogListener;
import unnamed.AppLog;
import unnamed.DefaultSmsCheckedListener;
import unnamed.MiscUtils;
import unnamed.GridLayoutListener;
import unnamed.PasswordCacheManager;
import unnamed.IntentDumper;
import unnamed.ToastUtils;
import unnamed.PermissionDialogListener;
import unnamed.OpenAppSettingsListener;
import unnamed.PermissionUtils;
import unnamed.PrefsHelper;
import unnamed.PhotoGridAdapter;
import unnamed.TempActionDialogListener;
import unnamed.VersionChecker;

/**
 * Dashboard screen holding the app grid, the default SMS app toggle, and the permission and
 * usage-access checks.
 */
public class MKavachActivity extends Activity{

	private final String logTag = "MKAVACH";
	/**
	 * Static, so the previous default SMS package survives when the activity is recreated. It is
	 * also mirrored in the preference "default_SMS_app".
	 */
	private static String defaultSmsApp = null;
	private String currentSmsApp = null;
	
	public PhotoGridAdapter albumAdapter;
	private GridView albumGrid;

	private int photoSize, photoSpacing;

	Context appContext;
	public Activity self;
	
	public Switch smsSwitch;
	
	private boolean enableDefaultSms;
	private String lastPackage = null;
	private String pendingPackage = null;
	private final boolean flagEnabled = true;
	private final boolean flagDisabled = false;
	private final int appLockRequestCode = 1010;

	
	@Override
	public void onUserInteraction() {
		// Every touch or key event re-checks the password cache.
		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	} 
	
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		Log.e(logTag, "...resume MKactvt..... prevDefSMS: " +defaultSmsApp);
		new PasswordCacheManager().checkPasswordCache(this);
		super.onResume();

		// The switch is re-synced on each resume because the default SMS app can change in system
		// settings while this activity is paused.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && smsSwitch != null ){
			boolean isDefault = isDefaultSmsApp(this);
			
			setSmsSwitchState(this, isDefault);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MiscUtils.goHome(getApplicationContext());
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_dashboard, menu);
		smsSwitch = (Switch) menu.findItem(R.id.action_default_sms).getActionView();
		smsSwitch.setChecked(isDefaultSmsApp(this));
		smsSwitch.setOnCheckedChangeListener(checkedListener);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		appContext = getApplicationContext();
		self = this;
		
		// Logs each dangerous permission and whether it is granted; this is for diagnostics only.
		List<String> dangerPerms = PermissionUtils.getDangerousPermissions(appContext, true);
		for( String permisn : dangerPerms ){
			AppLog.logError( permisn+" : "+MiscUtils.hasPermission(appContext, permisn));
		}
		
		try{
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
				currentSmsApp = Telephony.Sms.getDefaultSmsPackage( getApplicationContext() );
				
				// Another app is the default, so it is remembered as the app to restore to later.
				// The switch is marked off.
				if( !TextUtils.isEmpty(currentSmsApp) && !currentSmsApp.equals(getPackageName())){
					defaultSmsApp = currentSmsApp;
					PrefsHelper.setPref(this, "default_SMS_enable_switch", false);
					PrefsHelper.setPref(this, "default_SMS_app", defaultSmsApp);
				}else {
					// This app is already the default, or no default is set. The previous default
					// is taken from the preference and falls back to AppConfig.emptyString when
					// the preference is empty.
					PrefsHelper.setPref(this, "default_SMS_enable_switch", true);
					defaultSmsApp = PrefsHelper.getPref(this, "default_SMS_app", "");
					if( defaultSmsApp.equals("") && !AppConfig.emptyString.equals("") ){
						defaultSmsApp = AppConfig.emptyString;
						PrefsHelper.setPref(this, "default_SMS_app", defaultSmsApp);
					}
				}
				
				Log.d( logTag, "crntDefSMS : "+currentSmsApp+"\tprevDefSMS : "+defaultSmsApp);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		//device dependent params
		this.photoSize = getResources().getDimensionPixelSize(
				R.dimen.photo_size);
		this.photoSpacing = getResources().getDimensionPixelSize(
				R.dimen.photo_spacing);
		
		albumAdapter = new PhotoGridAdapter(this);

		albumGrid = (GridView) findViewById(R.id.albumGrid);
		albumGrid.setAdapter(albumAdapter);

		albumGrid.getViewTreeObserver().addOnGlobalLayoutListener(
				new GridLayoutListener(this));
		 
		albumGrid.setOnItemClickListener(itemClickListener);
		
		//check if required permissions are available
		if( !PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_PHONE_STATE)){
			PermissionUtils.requestIfNotGranted(this, Manifest.permission.READ_PHONE_STATE);
		}else {
			if( hasUsageStatsPermission(getApplicationContext()))
				WSService.restartService(getApplicationContext());
		}
		
	}
	
	public static boolean checkUsageStatsFor(MKavachActivity self, Context mContext){
		return self.hasUsageStatsPermission(mContext);
	}
	
	/**
	 * Below KitKat this always returns true. From KitKat on, only MODE_ALLOWED counts, and default
	 * or ignored modes return false.
	 */
	private boolean hasUsageStatsPermission(Context mContext) {
		if( VersionChecker.isAtLeast(Build.VERSION_CODES.KITKAT)){
			AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
			int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
					android.os.Process.myUid(), mContext.getPackageName());
			if( mode == AppOpsManager.MODE_ALLOWED ){
				return true ;
			}else return false;
		}
		return true ;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

		// The lengths are only logged. The loop below indexes permissions by the grantResults
		// index, so a shorter permissions array would throw.
		if( grantResults.length != permissions.length ){
			AppLog.logDebug("......check.........grantresult and permissions array are not of same length. "+grantResults.length +":" +permissions.length);
		}
		
		switch (requestCode) {
			case 123:
			case 124:{
				// An empty result means the request was interrupted, and nothing is done.
				if( grantResults.length > 0 ){
					List<String> needToValidate = new ArrayList<String>();
					List<String> alwaysDenied = new ArrayList<String>();

					for(int result = 0; result < grantResults.length; result++){
						if( grantResults[result]  == PackageManager.PERMISSION_GRANTED ){
							AppLog.logDebug("permission granted: "+permissions[result]);
						}
						else if( grantResults[result]  == PackageManager.PERMISSION_DENIED ){// ask to authorize permissions

							if( PermissionUtils.shouldShowRationale(this, permissions[result]) ){
								AppLog.logError("permission denied: can show rationale: "+permissions[result]);
								needToValidate.add(permissions[result]);
							}else{
								AppLog.logError("permission denied with [flag : never ask again] : "+permissions[result]);
								alwaysDenied.add(permissions[result]);
							}
						}
					}

					// A rationale dialog, which can re-request the permissions, takes priority
					// over the settings prompt.
					if( !needToValidate.isEmpty() ){
						ToastUtils.showAlertDialog(2, MKavachActivity.this, 
								"Permissions Required", PermissionUtils.buildRationale("App required these permission :", needToValidate), 
								new PermissionDialogListener(MKavachActivity.this, needToValidate), "OK", "Cancel");
					}
					else if( !alwaysDenied.isEmpty() ){
						// The "TRIAL" counter counts rounds in which permissions were permanently
						// denied. On the second round, count 2, the user is sent toward app
						// settings and the counter is reset to 0. On the first round nothing is
						// shown.
						PrefsHelper.setPref(getApplicationContext(), "TRIAL",
								(PrefsHelper.getPref(getApplicationContext(), "TRIAL", 0)+1));
						
						if( PrefsHelper.getPref(getApplicationContext(), "TRIAL", 0) == 2 ){
							ToastUtils.showAlertDialog(2, MKavachActivity.this, 
								"Permissions Required", PermissionUtils.buildRationale("App required these permission.Open app settings...", alwaysDenied), 
								new OpenAppSettingsListener(MKavachActivity.this), "OK", "Cancel");
							PrefsHelper.setPref(getApplicationContext(), "TRIAL", 0);
						}
					}
				
				}
			}
			break;
		
			default:{
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			}
		}
	}
	
	/**
	 * The choice is saved in enableDefaultSms, which the Continue listener reads back through
	 * isEnableDefaultSms.
	 */
	public void showDefaultSmsDialog(Context context, boolean enable){
		enableDefaultSms = enable;
		String message = enable ? 
				"Do you want to enable Mkavach as default SMS app ?" :
				"Do you want to disable Mkavach as default SMS app ?";
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alertDialogBuilder.setTitle("Default SMS");

		alertDialogBuilder.setMessage(message).setPositiveButton("Continue", new TempActionDialogListener(this))
				.setNegativeButton("Cancel", new CancelToggleDialogListener(this));

		final AlertDialog alertDialog = alertDialogBuilder.create();
		// Touching outside the dialog does not dismiss it, so Cancel must run to restore the
		// switch.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}
	
	public void changeDefaultSms(Context context, boolean enable){
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
			if (enable) {
				Log.e(logTag, "........en........crntSMS: " +currentSmsApp);
				if (!getString(R.string.mkavachc_package_name).equals(currentSmsApp)) {
					Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
					intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.getPackageName());
					startActivityForResult(intent, 100);
				}
			}else{
				Log.e(logTag, "........dis........en_prevSMS: " +defaultSmsApp);
				
				// Giving up the default role is only possible by handing it to a remembered other
				// app. Without one, the user is told to use the system settings.
				if( defaultSmsApp != null && !defaultSmsApp.equals("") && !defaultSmsApp.equals( getPackageName() )){
					Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
					intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, defaultSmsApp);
					startActivityForResult(intent, 111);
				}else {
					Log.e(logTag, "........else dis........en_prevSMS: " +defaultSmsApp);
					Toast.makeText(getApplicationContext(), "Set default from SMS settings.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch( requestCode ){
			case 100:{
				// On KitKat exactly, the result code is not trusted and the real default is
				// checked instead. On later versions RESULT_OK is enough.
				if( Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && isDefaultSmsApp(this)
						|| ( Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && resultCode == RESULT_OK ))
					Toast.makeText(getApplicationContext(), "set MKavach as default SMS app", Toast.LENGTH_SHORT).show();
			}
		break;
		
		case 111:{
			if(( Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && !isDefaultSmsApp(this)
					|| ( Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && resultCode == RESULT_OK ))){
				Toast.makeText(getApplicationContext(), "reset MKavach as default SMS app", Toast.LENGTH_SHORT).show();
			}
		}
		break;
		
		// Coming back from the usage-access screen, the service is restarted only when access was
		// granted.
		case appLockRequestCode:{
			if( !hasUsageStatsPermission(self) )
				ToastUtils.showTopToast(self, "App locker will not work without this permission");
			else WSService.restartService(self);
			break;
		}
		case 5691:{
			Log.e("MyLib", "return from device admin");
			if( MiscUtils.isDeviceAdminActive( getApplicationContext() ) ){
				Log.e("MyLib", "device admin");
				// Auto-sync is turned off once device admin is active.
				AppConfig.isAutoSyncEnabled = false;
			}
		}
		break;
		
		case 2562:{
			AppLog.logError("on actvt result : overlay : ");
			IntentDumper.dumpIntent(data);
			VersionChecker.refreshVersion();
			break;
		}
		
		default:
		break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void setSmsSwitchState(Context context, boolean isDefault){
		PrefsHelper.setPref(context, "default_SMS_enable_switch", isDefault);
		smsSwitch.setChecked(isDefault);
	}

	/**
	 * Always false before KitKat, where there is no default SMS role.
	 */
	public static boolean isDefaultSmsApp(Context context) {
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
			return context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context));
		}
		return false ;
	}
	
	public static GridView getAlbumGrid(MKavachActivity mKavachActivity) {
		return mKavachActivity.albumGrid;
	}

	public static int getPhotoSize(MKavachActivity mKavachActivity) {
		return mKavachActivity.photoSize;
	}

	public static int getPhotoSpacing(MKavachActivity mKavachActivity) {
		return mKavachActivity.photoSpacing;
	}
	
	public static String getCurrentSmsApp(MKavachActivity mKavachActivity) {
		return mKavachActivity.currentSmsApp;
	}
	
	public static void setCurrentSmsApp(MKavachActivity mKavachActivity, String crntSMSApp) {
		mKavachActivity.currentSmsApp = crntSMSApp;
	}

	public static boolean isEnableDefaultSms(MKavachActivity mKavachActivity) {
		return mKavachActivity.enableDefaultSms;
	}
	
	/**
	 * These are initialized together with the instance, so the listeners hold a reference to this
	 * activity from construction onward.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(MKavachActivity.this);
	CompoundButton.OnCheckedChangeListener checkedListener = new DefaultSmsCheckedListener(MKavachActivity.this);
	
}
