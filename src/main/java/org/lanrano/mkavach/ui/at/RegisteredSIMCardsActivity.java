/*
 * Lists registered SIM cards and lets the user add the current SIM or edit or unregister one.
 * loadSimList fetches every record through DeviceSetupManager, builds "vendor|description|serial"
 * labels for the adapter, and refreshes the menu. The add item is hidden when a SIM is present and
 * already registered. Tapping a row parses the serial from its label, looks up the record and
 * shows an edit dialog. Permission results are handled as on the details screen, and the password
 * cache is checked on resume and on every user interaction.
 */
package org.lanrano.mkavach.ui.at;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.at.SIMCards;

import unnamed.AddSimClickListener;
import unnamed.AddSimNumberClickListener;
import unnamed.AppLog;
import unnamed.DbEntity;
import unnamed.DeleteSimClickListener;
import unnamed.DialogUtils;
import unnamed.DeviceSetupManager;
import unnamed.MiscUtils;
import unnamed.PasswordCacheManager;
import unnamed.PermissionUtils;
import unnamed.PrefsHelper;
import unnamed.RegisteredSimPermissionListener;
import unnamed.OpenAppSettingsListener;
import unnamed.SimCancelListener;
import unnamed.PhoneUtils;
import unnamed.SimIgnoreListener;
import unnamed.SimListAdapter;
import unnamed.ToastUtils;

public class RegisteredSIMCardsActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView simListView;  
	private SimListAdapter simAdapter;
	private String[] simLabels;
	private MenuItem addMenuItem;
	/**
	 * Created in onCreate and shared through the static getter, so it is null before onCreate
	 * runs.
	 */
	private DeviceSetupManager simManager = null;

	/**
	 * @return the simManager
	 */
	public static DeviceSetupManager getSimManager(RegisteredSIMCardsActivity activity) {
		return activity.simManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_at_registered_simcards);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		simListView=(ListView)findViewById(R.id.lv_at_registeredsimDetailsList); 
		simListView.setOnItemClickListener(this);
		simManager = new DeviceSetupManager();
		loadSimList();
	}

	/**
	 * Static hook that reloads the list and refreshes the menu from outside the activity.
	 */
	public static void refreshSimList(RegisteredSIMCardsActivity activity) {
		activity.loadSimList();
	}

	private void loadSimList() {
		// A null result shows the empty view. Each record becomes a label such as vendor "X",
		// description "Work" and serial "123" giving "X|Work|123".
		DbEntity simcardsList[] = simManager.getAllSimCards(getApplicationContext());

		if(simcardsList != null){
			simLabels = new String[simcardsList.length];

			for (int i=0; i<simcardsList.length; i++){
				AppLog.logError("SIM : "+((SIMCards) simcardsList[i]).getVendor()+"|"+((SIMCards) simcardsList[i]).getDescription()+"|"+((SIMCards) simcardsList[i]).getSerialNumber());
				simLabels[i] = ((SIMCards) simcardsList[i]).getVendor()+"|"+((SIMCards) simcardsList[i]).getDescription()+"|"+((SIMCards) simcardsList[i]).getSerialNumber();
			}

			if(simLabels.length > 0){
				findViewById(R.id.at_regSIM_emptyView_lists).setVisibility(View.GONE);
				simAdapter = new SimListAdapter(this, simLabels);
				simListView.setAdapter(simAdapter);
			}
		}else{
			findViewById(R.id.at_regSIM_emptyView_lists).setVisibility(View.VISIBLE);  
			simListView.setEmptyView(getCurrentFocus());
			simLabels = new String[]{};
		}
		// Rebuilds the menu so onCreateOptionsMenu re-evaluates whether the add item is visible
		// after the list changes.
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_at_add_trusted_numbers, menu);
		// The first item of the reused trusted-number menu is retitled as the add-current-SIM
		// action.
		addMenuItem = menu.getItem(0);
		addMenuItem.setTitle(R.string.add_current_sim_card);

		if(PhoneUtils.isSimAvailable(getApplicationContext()) && simManager.isSimRegistered(getApplicationContext())){
			addMenuItem.setVisible(false);
		}else{
			addMenuItem.setVisible(true);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				MiscUtils.launchMainActivity(getApplicationContext());
				finish();
				break;

			case R.id.action_add_trusted_number:
				showAddSimDialog();
			break;
		}
		return true;
	}

	private void showAddSimDialog() {

		// Without a SIM there is nothing to register, so only a toast is shown; otherwise
		// AddSimClickListener handles the confirmation choice.
		if(!PhoneUtils.isSimAvailable(getApplicationContext())){
			ToastUtils.showCenterToast(getApplicationContext(), "SIM card not detected");
		}else{
			DialogUtils.showChoiceDialog(this, getString(R.string.register_current_sim),
					getString(R.string.register_sim_dialog), null, new AddSimClickListener(this),
					false, getString(R.string.buttontext_continue), getString(R.string.cancel));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
		if(grantResults.length!=permissions.length){
			AppLog.logDebug("......check.........grantresult and permissions array are not of same length. "+grantResults.length+":"+permissions.length);
		}

		switch (requestCode) {
			case 123:

			// As on the details screen, 123 falls through to 124; empty results change nothing.
			case 124:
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
			        if(!permisionsToUpdateRationale.isEmpty()){
			        	ToastUtils.showAlertDialog(2, this, "Permissions Required", PermissionUtils.buildRationale("App required these permission :",permisionsToUpdateRationale), new RegisteredSimPermissionListener(this,permisionsToUpdateRationale), "OK", "Cancel");
			        }else if(!permisionsToOpenSettingDialog.isEmpty()){
			        	// The "TRIAL" counter is the same preference key the details screen uses,
			        	// so never-ask-again results on either screen add to one count. The dialog
			        	// appears each time it reaches 2, after which it resets to 0.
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

	@Override
	public void onItemClick(AdapterView<?> adapter, View listItem, int pos, long id) {
		AppLog.logError("item : "+adapter.getItemAtPosition(pos).toString()); 
		Object item = adapter.getItemAtPosition(pos);
		String serialNo = item.toString();
		   
		try{
			if(!TextUtils.isEmpty(serialNo)){
				// Keeps the text after the last '|'; "X|Work|123" gives "123". A label without '|'
				// gives lastIndexOf -1 plus 1, so the whole string is kept.
				serialNo = serialNo.substring(serialNo.lastIndexOf("|")+"|".length());
				AppLog.logError("serial : " +serialNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		DbEntity simCard [] = simManager.findSimCards(getApplicationContext(), serialNo);
		   
		// A null lookup shows an error toast; otherwise only the first matching record fills the
		// dialog.
		if(simCard==null){
			ToastUtils.showCenterToast(this, "Something went wrong! Unable to fetch records");
		}else{
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setTitle(R.string.label_simcards);
			builder.setCancelable(true);
			EditText et=new EditText(this);
			et.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			et.setText(((SIMCards) simCard[0]).getDescription()+"");
			   
			builder.setIcon(R.drawable.logo_g_new);
			builder.setMessage("SIM ID : "+((SIMCards) simCard[0]).getSerialNumber());

			// These listeners are replaced once the dialog is shown; the buttons exist only after
			// show.
			builder.setPositiveButton("Save", new SimCancelListener(this));
			builder.setNegativeButton("Unregister", new SimIgnoreListener(this));
			   
			AlertDialog alert=builder.create();
			// The edit field is given 20 px side padding and 60 px bottom padding and must be set
			// before show.
			alert.setView(et,20,0,20,60);
			alert.show();
			final String serialNo1=serialNo;
			// Setting the button listeners directly after show bypasses the dialog's default click
			// handling, which would dismiss it; the alert is passed in alongside the edited text
			// and the records.
			alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new AddSimNumberClickListener(this,et,simCard,alert));
			alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DeleteSimClickListener(this,serialNo1,alert));
		}
	}

	
	@Override
	public void onUserInteraction() {
		// The password cache is checked on every touch or key event before normal interaction
		// handling.
		new PasswordCacheManager().checkPasswordCache(RegisteredSIMCardsActivity.this);
		super.onUserInteraction();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Checking again on resume covers returning to this screen without any interaction.
		new PasswordCacheManager().checkPasswordCache(this);
	}
}
