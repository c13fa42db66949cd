/*
 * Acts on the add-entry menu of ConfigureListActivity. The chosen label is mapped to a menu type,
 * which opens the system phone picker, opens the call-log screen, or builds a dialog for typing a
 * number. In that dialog a text watcher and two checkbox listeners share the dialog, its field and
 * the call and SMS boxes, and together decide when Save is enabled. Save itself goes to
 * SaveNumberListener, which reaches the activity through this listener's package-visible field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class ContactMenuClickListener implements DialogInterface.OnClickListener
{
	final ConfigureListActivity activity;
	/**
	 * Labels shown in the menu, indexed as the dialog reports them; each must be a key in
	 * AppConfig.contactMenuMap.
	 */
	private final CharSequence[] sequences;
	private final Context context;

	public ContactMenuClickListener(ConfigureListActivity contacts, CharSequence[] sequence, Context context)
	{
		this.activity = contacts;
		this.sequences = sequence;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
		// The clicked label, not its position, selects the action, so the menu order can change
		// without touching this switch.
		ContactMenuType selectedMenu = AppConfig.contactMenuMap.get(sequences[which]);
		EditText addNumberField;
		String mobileNumber;
		switch(selectedMenu)
		{
			case C:
				Log.d(ConfigureListActivity.getLogTag(this.activity), "Clicked Contacts ...");
				Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
				// Request code 2 identifies this pick when its result returns to the activity.
				this.activity.startActivityForResult(intent, 2);
				break;
			case CL:
				Log.d(ConfigureListActivity.getLogTag(this.activity), "Clicked Call Log ...");
				// The call-log screen learns which list to fill through the "table" extra.
				intent = new Intent(ConfigureListActivity.getAppContext(this.activity), AddCallLogActivity.class);
				intent.putExtra("table", ConfigureListActivity.getListType(this.activity));
				this.activity.startActivity(intent);
				
				// startActivity does not wait for that screen, so this reload runs at once, before
				// anything is picked there.
				ConfigureListActivity.reloadList(activity);
				break;
			case NN:
				AlertDialog.Builder numberBuilder = DialogBuilderFactory.createBuilder(this.activity);
				numberBuilder.setTitle(R.string.csf_inputNumber_title);
				final View currentView = View.inflate(this.context, R.layout.csf_addnumber_dialog, null);
				addNumberField = (EditText) currentView.findViewById(R.id.editText_addNumber);
				final CheckBox callBox = (CheckBox) currentView.findViewById(R.id.callCheck);
				final CheckBox smsBox = (CheckBox) currentView.findViewById(R.id.smsCheck);
				final CheckBox secureSmsBox = (CheckBox)currentView.findViewById(R.id.securesmsCheck);
				// On KitKat or newer the SMS box is hidden.
				if(MiscUtils.isKitKatOrHigher())
					smsBox.setVisibility(View.GONE);
				
				if(ConfigureListActivity.getListType(this.activity).equalsIgnoreCase("BlackList"))
				{
					secureSmsBox.setVisibility(View.GONE);
				}
				else
				{
					secureSmsBox.setVisibility(View.VISIBLE);
				}
				// Whatever the branch above chose, the secure-SMS box ends up hidden and
				// unchecked.
				secureSmsBox.setVisibility(View.GONE);
				secureSmsBox.setChecked(false);
				numberBuilder.setView(currentView);
				mobileNumber = ConfigureListActivity.getNumberFormatter(this.activity).getLocalNumber(this.context);
				
				// A null local number means no SIM was found; the dialog is then not shown.
				if(mobileNumber == null)
				{
					Toast.makeText(this.context, "NO SIM Card", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The device's own number serves as a format hint in the empty field.
					addNumberField.setHint(mobileNumber);
						
					numberBuilder.setPositiveButton(R.string.buttontext_save, new SaveNumberListener(this, addNumberField, this.context, callBox, smsBox))
					.setNegativeButton(R.string.cancel, new AddNumberCancelListener(this));
					
					final AlertDialog numberDialog = numberBuilder.create();
					numberDialog.show();
					// getButton is called after show(), because AlertDialog builds its buttons
					// only then. Save starts disabled until the number and boxes pass the checks.
					numberDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
					
					// The watcher and both checkbox listeners apply the same rule, so whichever
					// fires last sets the button state.
					addNumberField.addTextChangedListener(new NumberTextWatcher(this, addNumberField, numberDialog, callBox, smsBox));
					
					CallCheckClickListener callCheckClickListener = new CallCheckClickListener(this, callBox, smsBox, numberDialog, addNumberField);
					callBox.setOnClickListener(callCheckClickListener);
	
					SmsCheckClickListener smsCheckClickListener = new SmsCheckClickListener(this, callBox, smsBox, numberDialog, addNumberField);
					
					smsBox.setOnClickListener(smsCheckClickListener);
				}
				// The activity's filter store is closed when this branch ends, whether or not the
				// dialog was shown.
				ConfigureListActivity.getFilterStore(this.activity).close();
				break;
		}
	}
}
