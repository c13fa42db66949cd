/*
 * Lets the user view the trusted numbers and edit the message shown on the lock screen, both
 * loaded from and saved through TrustedNumbersManager. Saving first requires phone-state
 * permission; when it is missing, the permission is requested and nothing is saved. The permission
 * callback sorts denials into those that can still show a rationale and those marked never ask
 * again. It shows a rationale dialog for the first group, or a settings dialog on every second
 * never-ask-again result, counted in the "TRIAL" preference.
 */
package org.lanrano.mkavach.ui.at;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;

import unnamed.AppLog;
import unnamed.DialogUtils;
import unnamed.OpenAppSettingsListener;
import unnamed.MiscUtils;
import unnamed.PermissionRequestListener3;
import unnamed.PermissionUtils;
import unnamed.PrefsHelper;
import unnamed.ToastUtils;
import unnamed.TrustedNumbersManager;

public class LockScreenDetailsActivity extends Activity {
	EditText msg;
	/**
	 * The same manager instance loads the numbers and message in onCreate and saves the message
	 * from the menu.
	 */
	TrustedNumbersManager manager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_at_lock_screen_details);
		// The up button is enabled only above API 10, where getActionBar is used.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		TextView dispMobile=(TextView)findViewById(R.id.tv_at_Dphno);
		msg=(EditText)findViewById(R.id.Dmessage);
		manager=new TrustedNumbersManager(getApplicationContext());
		
		dispMobile.setText(manager.getTrustedNumbersText());
		msg.setText(manager.getSbssMessage());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_at_savelockscreendetails, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false only when the save was cut short by a permission request.
		boolean flag=true;
		switch (item.getItemId()) {
			case android.R.id.home:
				MiscUtils.launchMainActivity(getApplicationContext());
				finish();
				break;
			default:
				// Any item other than home is treated as save, which needs phone-state permission
				// first.
				if(!PermissionUtils.isPermissionGranted(this,Manifest.permission.READ_PHONE_STATE)){
					PermissionUtils.requestIfNotGranted(this, Manifest.permission.READ_PHONE_STATE);
					flag=false;
					break;
				}
				if(manager.saveSbssMessage(msg.getText().toString())){
					DialogUtils.showToast(getApplicationContext(), R.string.at_lockscreen_details_update_success);
				}else{
					DialogUtils.showToast(getApplicationContext(), R.string.at_lockscreen_details_update_failed);
				}
				
		}
		return flag;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
		// A length mismatch is only logged; the loop below walks grantResults and indexes
		// permissions by the same position.
		if(grantResults.length!=permissions.length){
			AppLog.logDebug("......check.........grantresult and permissions array are not of same length. "+grantResults.length+":"+permissions.length);
		}

		switch (requestCode) {
			// Request code 123 has no body and falls through, so it is handled exactly like 124.
			case 123:

			case 124:
			    // An empty result array, as delivered when the request is interrupted, leaves
			    // everything unchanged.
			    if (grantResults.length > 0) {
			    	List<String> permisionsToUpdateRationale=new ArrayList<String>();
			    	List<String> permisionsToOpenSettingDialog=new ArrayList<String>();    	
			        for(int i=0;i<grantResults.length;i++)
			        {
				        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				            AppLog.logDebug("permission granted: "+permissions[i]);
				        } 
				        else if(grantResults[i]==PackageManager.PERMISSION_DENIED){
				        	if(PermissionUtils.shouldShowRationale(this, permissions[i])){
				        		AppLog.logError("permission denied: can show rationale: "+permissions[i]);
				        		permisionsToUpdateRationale.add(permissions[i]);
				        	}else{
				        		AppLog.logError("permission denied with [flag : never ask again] : "+permissions[i]);
				        		permisionsToOpenSettingDialog.add(permissions[i]);
				        	}
				        }
			        }
			        // A rationale dialog takes precedence; the settings path is reached only when
			        // no denied permission can show a rationale.
			        if(!permisionsToUpdateRationale.isEmpty()){
			        	ToastUtils.showAlertDialog(2, this, "Permissions Required", PermissionUtils.buildRationale("App required these permission :",permisionsToUpdateRationale), new PermissionRequestListener3(this,permisionsToUpdateRationale), "OK", "Cancel");	        		
			        }else if(!permisionsToOpenSettingDialog.isEmpty()){
			        	// Trace: "TRIAL" goes from 0 to 1 with no dialog; the next never-ask-again
			        	// result raises it to 2, shows the settings dialog and resets it to 0.
			        	PrefsHelper.putInt(getApplicationContext(),"TRIAL",PrefsHelper.getInt(getApplicationContext(),"TRIAL",0)+1);
			        	if(PrefsHelper.getInt(getApplicationContext(),"TRIAL",0)==2){
				   			ToastUtils.showAlertDialog(2, this, "Permissions Required", PermissionUtils.buildRationale("App required these permission.Open app settings...", permisionsToOpenSettingDialog), new OpenAppSettingsListener(this), "OK", "Cancel");
				   			PrefsHelper.putInt(getApplicationContext(),"TRIAL",0);
			        	}
			        }
			    }
			    break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}
}
