package org.lanrano.mkavach;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import org.lanrano.mkavach.config.ConfigActivity;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.DatabaseManager;
import unnamed.FileUtils;
import unnamed.LicenseButtonListener;
import unnamed.LicenseWebViewClient;
import unnamed.PackageHelper;
import unnamed.PrefsHelper;

/**
 * Shows the licence the first time the app runs. Once it has been accepted, it sends the user
 * straight on to configuration or authentication.
 */
public class LicenseActivity extends Activity{
	
	protected static final String TAG = LicenseActivity.class.getSimpleName();
	
	public Context context;
	WebView webView;
	Button okButton, cancelButton;
	public String licenseKey;
	
	/**
	 * The acceptance flag is stored under a key built from this prefix plus the package signature,
	 * so a build with a different signature must accept again.
	 */
	private final String eulaPrefix = "eula_";
	
	ProgressDialog progressDialog = null;
	private final View.OnClickListener clickListener = new LicenseButtonListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_license_agreement);
		
		context = LicenseActivity.this.getApplicationContext();
		
		//load UI
		initViews();
		try{
			// Database version read here may raise the static index values kept in AppConfig. A
			// failure is only logged, and license handling still runs.
			int lastActiveIndex = DatabaseManager.getVersion(getApplicationContext());
			// invalidIndex is set only once, while it is still 0 or negative, and only when the
			// stored version is non-zero.
			if( lastActiveIndex != 0 && AppConfig.invalidIndex <= 0 )
			{
				AppConfig.invalidIndex = DatabaseManager.getVersion( getApplicationContext() );
				
				// defaultIndex only ever moves upward.
				if( lastActiveIndex > AppConfig.defaultIndex )
					AppConfig.defaultIndex = lastActiveIndex;
			}

			AppLog.logError( AppConfig.defaultIndex +" : "+AppConfig.invalidIndex +" : "+lastActiveIndex);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		String signature = new PackageHelper(LicenseActivity.this.context).getPackageSignature(context.getPackageName());
		licenseKey = eulaPrefix + signature;
		
		// The flag defaults to false, so the licence is shown whenever no stored value exists.
		boolean licenseRead = PrefsHelper.getPref(context, licenseKey, false);
		if( !licenseRead )
			loadLicense(context);
		else{
			AppLog.debug(TAG, "******license already accepted*****\nfirstLoginDone:\t"
					+PrefsHelper.getPref(context, AppConfig.firstLoginKey, false)
					+ "\t configDone:\t" +PrefsHelper.getPref(context, AppConfig.configStatusKey, false));
			
			Intent intent;
			// Configuration comes before authentication. This activity always finishes after
			// either redirect so it does not stay on the back stack.
			if(!PrefsHelper.getPref(context, AppConfig.configStatusKey, false)) {
				intent = new Intent(LicenseActivity.this, ConfigActivity.class);
				startActivity(intent);
			}else {
				intent = new Intent(LicenseActivity.this, AuthenticationLActivity.class);
				// NEW_TASK together with CLEAR_TASK removes every earlier activity, so Back cannot
				// return to this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
			
			finish();
		}
		
	}
	
	/**
	 * Both buttons share one listener, which has to tell OK and Cancel apart by view.
	 */
	private void initViews(){
		webView = (WebView) findViewById(R.id.license_WebView);
		webView.setBackgroundColor(Color.parseColor("#92B8D1"));
		webView.setWebViewClient(new LicenseWebViewClient(LicenseActivity.this));
		
		okButton = (Button) findViewById(R.id.bt_license_ok);
		cancelButton = (Button) findViewById(R.id.bt_license_cancel);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	private void loadLicense(Context context) {
		showProgressDialog();
		// Prefers the text cached by SplashActivity. Otherwise it formats the raw licence resource
		// with the package hash as the single format argument.
		String licenseHTML = SplashActivity.licenseText;
		
		if(TextUtils.isEmpty(licenseHTML)){
			licenseHTML = String.format( new FileUtils(context).readRawResource(R.raw.mkavach_license), 
			new PackageHelper(context).getPackageHash(context.getPackageName()));
		}
		
		webView.loadData(licenseHTML, "text/html; charset=utf-8", "utf-8");
	}
	
	/**
	 * The dialog is not cancelable, so it stays until dismissProgressDialog runs.
	 */
	private void showProgressDialog() {
		progressDialog = new ProgressDialog(LicenseActivity.this);
		if( progressDialog != null )
		{
			progressDialog.setMessage("Loading ...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
	
	/**
	 * Static hook so that code outside this class, such as the web view client, can close the
	 * dialog once the page loads.
	 */
	public static void dismissDialogFor(LicenseActivity licenseActvt){
		licenseActvt.dismissProgressDialog();
	}
	
	private void dismissProgressDialog(){
		if( progressDialog != null && progressDialog.isShowing() )
			progressDialog.dismiss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the dialog does not leak a window after the activity is gone.
		dismissProgressDialog();
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored, so the user has to press OK or Cancel.
		return ;
	}
}
