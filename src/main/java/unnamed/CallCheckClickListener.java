/*
 * Click handler for the call checkbox in the add-number dialog; it works out again whether Save
 * (the positive button) may be enabled, by the same rule NumberTextWatcher and
 * SmsCheckClickListener apply.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class CallCheckClickListener implements View.OnClickListener
{
	final ContactMenuClickListener owner;
	private final CheckBox callBox;
	private final CheckBox smsBox;
	private final AlertDialog dialog;
	private final EditText text;

	CallCheckClickListener(ContactMenuClickListener contactMenuClickListener, CheckBox callbox, CheckBox smsbox, AlertDialog numberDialog, EditText addNumber)
	{
		this.owner = contactMenuClickListener;
		this.callBox = callbox;
		this.smsBox = smsbox;
		this.dialog = numberDialog;
		this.text = addNumber;
	}

	@Override
	public void onClick(View v)
	{
		// Save needs at least one of call or SMS ticked and a trimmed number of at least
		// AppConfig.spamMenuCount characters. The length test runs only after a box is found
		// ticked, so it can undo the enable just before it.
		if(!this.callBox.isChecked() && !this.smsBox.isChecked())
		{
			this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		}
		else
		{
			this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
			if(this.text.getText().toString().trim().length() < AppConfig.spamMenuCount)
			{
				this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
			}
		}
	}
}
