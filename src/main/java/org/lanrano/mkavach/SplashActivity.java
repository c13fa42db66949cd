package org.lanrano.mkavach;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import unnamed.AppLog;
import unnamed.EmulatorCheckTask;
import unnamed.FileUtils;
import unnamed.PackageHelper;
import unnamed.PermissionReminderTask;
import unnamed.SplashExitDialogListener;

/**
 * First screen. It starts the permission reminder, then runs the emulator check after a one-second
 * delay.
 */
public class SplashActivity extends Activity {
	
	protected static final String TAG = SplashActivity.class.getSimpleName();
	
	private Context appContext;
	public static String licenseText= null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		this.appContext = SplashActivity.this.getApplicationContext() ;
			
			new Thread(new PermissionReminderTask(SplashActivity.this)).start();
			try{
				// The formatted licence text is not assigned to licenseText, so LicenseActivity
				// still finds it empty and formats it again.
				if( TextUtils.isEmpty(licenseText)) {
					String.format( new FileUtils(appContext).readRawResource(R.raw.mkavach_license), 
								new PackageHelper(appContext).getPackageHash(appContext.getPackageName()));
				}
			}catch(Exception e){
				AppLog.logException(e);
			}
			

			// The Handler is bound to the main looper, so the check runs on the UI thread 1000 ms
			// after onCreate.
			new Handler().postDelayed(new EmulatorCheckTask(SplashActivity.this), 1000 );
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored during the splash.
		return ;
	}
	
	public static Context getAppContext(SplashActivity splashActivt){
		return splashActivt.appContext;
	}
	
    public DialogInterface.OnClickListener dialogClickListener = new SplashExitDialogListener(SplashActivity.this);
}
