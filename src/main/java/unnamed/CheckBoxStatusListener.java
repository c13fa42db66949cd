/*
 * Click handler for the call and SMS checkboxes of a ConfigureListActivity dialog; it logs both
 * states and keeps the dialog's positive button enabled only while at least one box is ticked.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class CheckBoxStatusListener implements View.OnClickListener
{
	final ConfigureListActivity activity;
	private final CheckBox callBox;
	private final CheckBox smsBox;
	private final AlertDialog dialog;

	public CheckBoxStatusListener(ConfigureListActivity contacts, CheckBox callbox, CheckBox smsbox, AlertDialog numberDialog)
	{
		this.activity = contacts;
		this.callBox = callbox;
		this.smsBox = smsbox;
		this.dialog = numberDialog;
	}

	@Override
	public void onClick(View v)
	{
		Log.d(ConfigureListActivity.getLogTag(this.activity), "Call Check Status : " + callBox.isChecked());
		Log.d(ConfigureListActivity.getLogTag(this.activity), "SMS Check Status : " + smsBox.isChecked());
		// Unlike the add-number dialog's listeners, no number length is checked here. For example,
		// call unticked and SMS ticked enables the button.
		if(!callBox.isChecked() && !smsBox.isChecked())
		{
			this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		}
		else this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
	}
}
