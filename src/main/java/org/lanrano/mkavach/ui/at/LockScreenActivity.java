/*
 * Shows a full-screen lock overlay for a device treated as lost. onCreate requires phone-state and
 * SMS permissions. It adds the inflated lock layout to the window manager as an overlay,
 * optionally starts a looping siren, disables the keyguard, lists the owner's message and trusted
 * numbers, and texts an alert when the current SIM is not registered. PIN submits and long presses
 * go to listener classes, which reach back through the static accessors, invokeShowOtpLockedState
 * and unlockScreen. unlockScreen clears the lost state and counters, may open SIM registration,
 * then finishes. A RESET extra in the launching or a later intent hands off to ResetPinActivity.
 */
package org.lanrano.mkavach.ui.at;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.at.SBSSSettings;
import org.lanrano.mkavach.entities.at.SIMCards;
import org.lanrano.mkavach.ui.settings.ResetPinActivity;

import unnamed.AppConfig;
import unnamed.DatabaseManager;
import unnamed.DatabaseOps;
import unnamed.DbEntity;
import unnamed.DeviceSetupManager;
import unnamed.DialogUtils;
import unnamed.EmergencySmsSender;
import unnamed.EntityHolder;
import unnamed.IntentUtils;
import unnamed.LibLog;
import unnamed.LocationAlertTask;
import unnamed.LockScreenLongClickListener;
import unnamed.LogUtil;
import unnamed.MiscUtils;
import unnamed.NotificationUtils;
import unnamed.PermissionUtils;
import unnamed.PinSubmitListener;
import unnamed.PrefsHelper;
import unnamed.SendStatusListener;
import unnamed.TrustedNumbersManager;

public class LockScreenActivity extends Activity {

	private TelephonyManager manager;
	/**
	 * Static, so the value is shared by every instance and outlives any one activity; only the
	 * static setter and getter touch it in this class.
	 */
	private static int alarmstate = 0;
	private TextView dmessage, otpId;
	private Button submit;
	/**
	 * Created with the instance, so getPlayer never returns null even when the siren was never
	 * started; playSiren configures this same player.
	 */
	private MediaPlayer player = new MediaPlayer();
	private Context appContext;
	/**
	 * Set by disableKeyguard and exposed through the static getter and setter to code outside this
	 * class.
	 */
	private KeyguardManager.KeyguardLock keylock = null;
	private DatabaseManager conn = null;
	/**
	 * Stays null when TrustedNumbersManager returns no numbers; otherwise holds them in list
	 * order.
	 */
	private String[] eno = null;
	private boolean siren_status = false;
	private WindowManager wm;
	private RelativeLayout mainParent;

	/**
	 * @param alarmstate the alarmstate to set
	 */
	public static void setAlarmstate(int alarmstate) {
		LockScreenActivity.alarmstate = alarmstate;
	}

	/**
	 * @return the alarmstate
	 */
	public static int getAlarmstate() {
		return alarmstate;
	}

	/**
	 * @return the appContext
	 */
	public static Context getAppContext(LockScreenActivity lockScreenActivity) {
		return lockScreenActivity.appContext;
	}

	/**
	 * @return the dmessage
	 */
	public static TextView getMessageTextView(LockScreenActivity activity) {
		return activity.dmessage;
	}

	/**
	 * @return the player
	 */
	public static MediaPlayer getPlayer(LockScreenActivity locScreenActivity) {
		return locScreenActivity.player;
	}

	/**
	 * @param keylock the keylock to set
	 */
	public static void setKeylock(LockScreenActivity lockScreenActivity, KeyguardManager.KeyguardLock keylock) {
		lockScreenActivity.keylock= keylock;
	}

	/**
	 * @return the keylock
	 */
	public static KeyguardManager.KeyguardLock getKeylock(LockScreenActivity lockScreenActivity) {
		return lockScreenActivity.keylock;
	}

	/**
	 * @return eno emergency contact numbers
	 */
	public static String[] getEno(LockScreenActivity lockScreenActivity) {
		return lockScreenActivity.eno;
	}

	public static Button getSubmitButton(LockScreenActivity activity){
		return activity.submit;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=false;
		if (keyCode == KeyEvent.KEYCODE_POWER) {
			Log.d("MyLib","KEYCODE_POWER tracking");
			event.startTracking();
			handled=true;
		}else{
			handled=super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		boolean handled=false;
		if (keyCode == KeyEvent.KEYCODE_POWER) {
			Log.d("MyLib","KEYCODE_POWER");
			handled=true;
		}else{
			handled=super.onKeyLongPress(keyCode, event);
		}
		return handled;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext=getApplicationContext();
		
		try{
			if(getIntent() != null){
				// A RESET extra hands control to ResetPinActivity. NEW_TASK is needed because the
				// start goes through the application context rather than this activity.
				if(getIntent().getBooleanExtra("RESET", false)){
					appContext.startActivity(
							new Intent(this, ResetPinActivity.class)
							.setFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP |
									Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
									Intent.FLAG_ACTIVITY_NEW_TASK
									)
							);
					finish();
					return;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		WindowManager.LayoutParams myparams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, 
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_FULLSCREEN |
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.MATCH_PARENT
				);
		
		// Overlay parameters: wrap-content size, system-error window type, and flags that turn the
		// screen on, show over the lock screen and keep it on. The same object is applied to this
		// activity's window and to the overlay view.
		int width = WindowManager.LayoutParams.WRAP_CONTENT;
		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		int layout_params_Type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		int flag = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		
		WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(width, height, layout_params_Type, flag, PixelFormat.TRANSLUCENT);
		
		boolean hasPhoneStatePermission=PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_PHONE_STATE);
		boolean hasSMSPermission=PermissionUtils.isPermissionGranted(this, Manifest.permission.SEND_SMS);
		
		// Both permissions are required; without either, a notification linking to the app
		// settings is posted and the activity finishes.
		if(hasPhoneStatePermission && hasSMSPermission){
			wm=(WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			mainParent =new RelativeLayout(getBaseContext());
			this.getWindow().setAttributes(overlayParams);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
			// View.inflate with a root attaches the layout to that root and returns the root, so
			// child is mainParent and the lookups below search the overlay.
			View child=View.inflate(this, R.layout.activity_at_lockscreen, mainParent);
			
			// This overlay is independent of the activity window, so onDestroy has to remove it
			// explicitly.
			wm.addView(mainParent, overlayParams);
			
			PrefsHelper.putBoolean(this, "LockScreen_Status", true);
			
			// The siren flag is read from the "Siren_Status" store under "SIREN_STATUS" and
			// defaults to false, so the siren plays only when it was switched on.
			siren_status=PrefsHelper.getBoolean(this, "Siren_Status", "SIREN_STATUS", false);
	
			Log.e("MYLOCKSCREEN", "alarm status (siren): "+siren_status);
			
			if(siren_status)
				playSiren();
	
			disableKeyguard();
			
			manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	
			Context appContext2 = getApplicationContext();

			EditText pin = (EditText) child.findViewById(R.id.et_at_pin);
			submit = (Button) child.findViewById(R.id.btn_unlock_or_gen_otp);
	
			dmessage = (TextView) child.findViewById(R.id.tv_at_invalidPwdtext);
			TextView ownerMessage = (TextView) child.findViewById(R.id.tv_at_dmsg);
			TextView dno = (TextView) child.findViewById(R.id.tv_at_dnum);
			otpId = (TextView) child.findViewById(R.id.tv_at_otpID);
			otpId.setVisibility(View.GONE);
	
			DatabaseOps dbo = new DatabaseOps(appContext2);
			// smsg may be null when no message is stored; the text below then falls back to the
			// default owner message.
			String smsg = dbo.lookupSettings(AppConfig.messageKey);
			String sno = dbo.lookupSettings(AppConfig.numberKey);
	
			try {
				conn = new DatabaseManager(appContext2,new SBSSSettings(),
						AppConfig.dbName, null);
				conn.open();
				SBSSSettings primary_key = new SBSSSettings();
				primary_key.setName(AppConfig.numberKey);
				
				ArrayList<String> eNumbers=new TrustedNumbersManager(appContext2).getTrustedNumbers();
				
				conn.close();
				
				if(!eNumbers.isEmpty()){
					
					// The trusted numbers are copied into eno, which the static getEno hands to
					// the listeners.
					eno=new String[eNumbers.size()];
					
					for(int i=0;i<eNumbers.size();i++){
						eno[i]=eNumbers.get(i);
					}
				}
								
				if (smsg != null)
					ownerMessage.setText("Owner's Message:\n" + smsg);
				else
					ownerMessage.setText("Owner's Message:\nThis device is locked..!!");
	
				dno.setText("Emergency Contact: ");
	
				for (int i = 0; i < eno.length; i++) {
					dno.append("\n" + eno[i]);
	
				}
	
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Sends an alert SMS when the subscriber id is not among the registered SIM records.
			// sendSms only starts a thread, so this catch sees only failures in starting it, not
			// in sending.
			if(!isSimRegistered()){
				try {
					String msg = "MDS Security Alert:\n" + "An Unregisterd SIM Card"
							+ " detected. Device has been locked.";

					sendSms(appContext2, msg);
				} catch (Exception e) {
					DialogUtils.showToast(appContext2, R.string.dt_onboot_send_sms_error);
				}
			}
			
			submit.setOnClickListener(new PinSubmitListener(this, pin));
			submit.setOnLongClickListener(new LockScreenLongClickListener(this));
			
			// Location tracking starts last, after the overlay and listeners are in place.
			startLocationTracking(appContext2);
		}else{
			// The notification is posted under id 501, so posting it again replaces the earlier
			// one rather than adding another.
			Notification.Builder notificationBuilder = NotificationUtils.createNotificationBuilder(getBaseContext(), "M-Kavach", "Some of M-Kavach features will not work as correct permissions are not given.Click to set permissions.", 0, false, false, false, true);
			notificationBuilder.setContentIntent(IntentUtils.createPendingActivity(getBaseContext(),IntentUtils.createAppSettingsIntent(getBaseContext(), true)));
			NotificationUtils.showNotification(getBaseContext(), 501, notificationBuilder);
			LibLog.logError("return from lock screen as permission not given : "+hasPhoneStatePermission+" : "+hasSMSPermission);
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		if(intent != null){
			try{
				if(intent.getBooleanExtra("RESET", false)){
					LibLog.logError("new intent with RESET");
					appContext.startActivity(
							new Intent(this, ResetPinActivity.class)
								.setFlags(
										Intent.FLAG_ACTIVITY_SINGLE_TOP |
										Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
										Intent.FLAG_ACTIVITY_NEW_TASK
										)
									);
					finish();
				}
			}catch(Exception e){
				e.printStackTrace();
				LibLog.logError(""+e.getMessage());
			}
		}
	}
	
	@Override
	public void onDestroy(){
		// Removes the overlay added through the window manager before super.onDestroy, since
		// finishing the activity alone would leave that view on screen.
		if(wm != null && mainParent != null){
			wm.removeView(mainParent);
			mainParent.removeAllViews();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	private void disableKeyguard() {
		// The KeyguardLock is kept in keylock so the same lock object can later be used to restore
		// the keyguard.
		KeyguardManager mKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		keylock = mKM.newKeyguardLock("keyguard");
		keylock.disableKeyguard();
	}

	public void unlockScreen(String tkn) {
		// clear the lost state; if the current SIM is not registered, open the SIM registration screen
		MiscUtils.goHome(appContext);
		
		// The lost state is cleared before the SIM check, so it is cleared even when registration
		// is opened next.
		new DeviceSetupManager().storeDeviceLostState(this, false);

		LogUtil.error("MYLOCKSCREEN", "\n.....unlockScreen() dev_lostState: "+new DeviceSetupManager().isDeviceLost(this));

		manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int simstate = manager.getSimState();
	    
		Log.e("MYLOCKSCREEN", "\n.....unlockScreen() ----->SIM state: "+simstate);
		
		// Registration is checked only for these two SIM states; any other state goes straight to
		// the counter resets and finish.
		if(simstate==5 || simstate==0){
			if(isSimRegistered() == false){
				Log.e("MYLOCKSCREEN", "\n.....unlockScreen()----register new sim");
				
				Intent intent=new Intent(appContext, NewSIMCardRegistrationActivity.class);
				intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK|android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}else{
				MiscUtils.goHome(appContext);
			}
		}
		// Resets "pass_count" to 0 and sets SMS_Count to "YES" on every unlock path before the
		// activity finishes.
		PrefsHelper.putInt(appContext, "pass_count", "pass_count", 0);
		PrefsHelper.putString(appContext, "SMS_Count", "COUNT", "YES");

		// finish the activity
		finish();
	}

	/**
	 * Static bridge so listener classes can trigger the private OTP-locked display.
	 */
	public static void invokeShowOtpLockedState(LockScreenActivity activity) {
		activity.showOtpLockedState();
	}

	private void showOtpLockedState() {
		// The two tokens come from separate generateToken calls. otp_id drops the first character
		// of the second one; for example, token "A1B2C3" gives id "1B2C3". Both are then stored as
		// a pair by saveTempParams.
		String otp = new MiscUtils().generateToken(this.appContext);
		String otp_id =  new MiscUtils().generateToken(this.appContext).substring(1);
		// save otp_id and otp to DB
		DatabaseOps dbo = new DatabaseOps(appContext);
		dbo.saveTempParams(otp_id, otp);

		dmessage.setText("Phone is permanently locked. OTP has been sent to emergency number.\nLong press submit button to regenerate OTP.");

		AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
		AlphaAnimation fadeOut = new AlphaAnimation( 1.0f , 0.0f ) ;

		// set Animation Duration
		fadeIn.setDuration(1000);
		fadeOut.setDuration(1000);

		otpId.setVisibility(View.VISIBLE);
		// startAnimation replaces a running animation, so the fade-in started last is the one that
		// runs on the id text.
		otpId.startAnimation(fadeOut);
		otpId.setText("OTP_id : "+otp_id);
		otpId.startAnimation(fadeIn);

		String msg = "Mkavach Security Alert : "+"\nYour device has been locked."+
		"\nOTP_id : "+otp_id+" OTP : " + otp+"\nUse OTP to unlock device.";
		// The SMS carries both the OTP id and the OTP, while the screen shows only the id.
		sendSms(this,msg);
	}

	/**
	 * Returns at once; delivery runs on a new thread, so send errors are not seen by the caller.
	 */
	public void sendSms(Context context, String msg) {
		// sends the message on a background thread
		new Thread(new EmergencySmsSender(this, context, msg)).start();
	}

	 /* checks whether the current subscriber id is stored among the registered SIM cards */
	protected boolean isSimRegistered() {	
		 // Matches the subscriber id against the serial-number column of SIMCards with an EntityHolder
		 // query. Any exception, or an empty or null result, yields false; the conn field is
		 // reassigned here.
		 Boolean regd = false;

		 try {
			 manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			 String sno = manager.getSubscriberId();
			 SIMCards sim =  new SIMCards();
			 conn =  new DatabaseManager(appContext, sim, AppConfig.dbName, null);
			 conn.open();
			 sim.setSerialNumber(sno);
			 DbEntity[] r = conn.select(SIMCards.class, new EntityHolder(sim));
			 conn.close();
			 if(r!=null && r.length>0)
				 regd = true;
			 else
				 regd = false;
		 } catch (Exception e) {
				e.printStackTrace();
		 }
		 return regd;
	} 

	// Play looping siren on the alarm stream at full volume
	public void playSiren(){
		try {
			// The asset is passed as descriptor, offset and length because an opened asset file
			// descriptor points into a larger file. The descriptor is closed once setDataSource
			// has taken it.
			AssetFileDescriptor afd = getAssets().openFd("ALARME3.WAV");
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

			player.setLooping(true);
			afd.close();
			player.setAudioStreamType(AudioManager.STREAM_ALARM);
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Raises the alarm stream to its maximum before starting; flags 0 means no volume UI
			// is shown.
			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();	
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void startLocationTracking(Context appContext){
		try{
			// Tracking starts when either the "GPS_Status" preference equals the on state or the
			// "GPSSwitch" flag is true.
			if(PrefsHelper.getString(appContext, "GPS_Status", "GPS_STATUS",AppConfig.offState).equals(AppConfig.onState)
					|| PrefsHelper.getBoolean(appContext, "GPSSwitch", false)){
				LocationAlertTask task=new LocationAlertTask(this,getApplicationContext(),new SendStatusListener(this),(byte) 0);
				// From Honeycomb on, the thread-pool executor lets this task run alongside other
				// AsyncTasks instead of queuing behind them.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					task.execute();
				}
			}else{
				Log.d("MYLOCKSCREEN", "location tracing disable in anti-theft");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
