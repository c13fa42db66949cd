/*
 * Edits the single SOS configuration: two contact numbers, a message, a time choice and the
 * trusted-numbers checkbox. When the settings table exists, the first saved row fills the form;
 * otherwise defaults are shown with a prompt. Saving, the checkbox toggle and contact picking are
 * handed to listener objects. Picked contacts come back through onActivityResult, which fills the
 * matching number field.
 */
package org.lanrano.mkavach.widget;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.ss.SOSBean;

import unnamed.AppConfig;
import unnamed.ContactsUtils;
import unnamed.DatabaseManager;
import unnamed.DbEntity;
import unnamed.DeviceSetupManager;
import unnamed.PickContact1Listener;
import unnamed.PickContact2Listener;
import unnamed.SosSaveListener;
import unnamed.TrustedNumbersToggleListener;

public class WidgetSettings extends Activity {
	public DatabaseManager sosManager = null;
	public DeviceSetupManager sosRepository=null;
	public long sosId =-1;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widgetsettings);
		// getActionBar is only available above API level 10, so the up arrow is enabled only
		// there.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		LinearLayout layoutcontact1 = (LinearLayout) findViewById(R.id.sos_contact1_l);
		LinearLayout layoutcontact2 = (LinearLayout) findViewById(R.id.sos_contact2_l);
		QuickContactBadge quickContact1 = (QuickContactBadge) findViewById(R.id.sos_qcontact1);
		QuickContactBadge quickContact2 = (QuickContactBadge) findViewById(R.id.sos_qcontact2);

		CheckBox checkbox = (CheckBox) findViewById(R.id.sos_tnumbercheckbox);
		final EditText etContact1 = (EditText) findViewById(R.id.sos_contact1);
		final EditText etContact2 = (EditText) findViewById(R.id.sos_contact2);
		final EditText etMessage = (EditText) findViewById(R.id.sos_message);
		TextView tvTrustedContact = (TextView) findViewById(R.id.sos_contacts_title);
		final Spinner time = (Spinner) findViewById(R.id.sos_time);
		Button save = (Button) findViewById(R.id.sos_save);

		sosRepository = new DeviceSetupManager();

		 // Checking the table first keeps the form from reading rows that were never saved; the
		 // result is also passed on to SosSaveListener.
		 sosManager = new DatabaseManager(getApplicationContext(), new SOSBean(),AppConfig.defaultIndex,null);
		 Boolean is = sosManager.tableExists(getApplicationContext(), SOSBean.class);
		 if(is == false)
		 {
			 Toast toast = Toast.makeText(getApplicationContext(), "Please enter the details", Toast.LENGTH_LONG);
			    toast.show();
		 }

		else 
		{
		DbEntity[] sosArray = sosRepository.findSosBeans(getApplicationContext());
		if (sosArray == null || sosArray.length == 0) {}
		else{
				etContact1.setText(((SOSBean)sosArray[0]).getContact1());
				etContact2.setText(((SOSBean)sosArray[0]).getContact2());
				etMessage.setText(((SOSBean)sosArray[0]).getMessage());
				checkbox.setChecked(((SOSBean)sosArray[0]).getIsChecked());
				// The stored time maps to a spinner position as time/5 - 1, so 15 selects position
				// 2 and 5 selects position 0.
				time.setSelection((((SOSBean)sosArray[0]).getTime()/5)-1);
			}
		}
	
			// Defaults for a first run: the preset message, the first time position, and the
			// trusted-numbers box cleared.
			if(is == false)
			{
				etMessage.setText("I am in an emergency ");
				time.setSelection(0);
				checkbox.setChecked(false);
			}

		checkbox.setOnCheckedChangeListener(new TrustedNumbersToggleListener(
				this, checkbox, layoutcontact1, layoutcontact2,
				tvTrustedContact));
		save.setOnClickListener(new SosSaveListener(this, etContact1,
				etContact2, etMessage, time, checkbox,is));
		quickContact1.setOnClickListener(new PickContact1Listener(this));
		quickContact2.setOnClickListener(new PickContact2Listener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sbr_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Up brings an existing MKavachActivity in the task to the front, or starts one, and
			// then closes this screen.
			case android.R.id.home: {
					Intent intent = new Intent(getApplicationContext(),
							MKavachActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				}
				break;
			case R.id.help: {
					// The filename extra goes to WidgetHelpActivity, which shows the same asset
					// whatever the extra holds.
					startActivity(new Intent(getApplicationContext(),
							WidgetHelpActivity.class).putExtra("filename",
							"soshelp.html"));
				}
				break;
		}
		return true;
	}
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Uri result = null;
		String[] list = null;
		if (intent != null)
			result = intent.getData();
		// A cancelled pick leaves both number fields as they are.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case 1:

			// Request code 1 fills the contact 1 field with the first non-empty number of the
			// picked contact; if every number is empty, the field stays unchanged.
			if (result != null) {
				list = ContactsUtils.getNumberFromUri(getApplicationContext(),
						result);
				for (int i = 0; i < list.length; i++) {
					if (list[i].length() > 0) {
						EditText et = (EditText) findViewById(R.id.sos_contact1);
						et.setText(list[i]);
						break;
					}
				}

			}
			break;

		// Same as code 1, but for the contact 2 field.
		case 2:

			if (result != null) {
				list = ContactsUtils.getNumberFromUri(getApplicationContext(),
						result);
				for (int i = 0; i < list.length; i++) {
					if (list[i].length() > 0) {
						EditText et = (EditText) findViewById(R.id.sos_contact2);
						et.setText(list[i]);
						break;
					}
				}
			}
			break;
		}
	}


}
