/*
 * Click handler for the SMS checkbox in the add-number dialog, working like
 * CallCheckClickListener: it decides from both boxes and the number's length whether Save may be
 * enabled.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class SmsCheckClickListener implements View.OnClickListener
{
	final ContactMenuClickListener owner;
	private final CheckBox callBox;
	private final CheckBox smsBox;
	private final AlertDialog dialog;
	private final EditText text;

	SmsCheckClickListener(ContactMenuClickListener contactMenuClickListener, CheckBox callbox, CheckBox smsbox, AlertDialog numberDialog, EditText addNumber)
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
		// At least one box must be ticked. After that, a trimmed number shorter than 5 characters
		// disables Save again, so "1234" keeps it off.
		if(!this.callBox.isChecked() && !this.smsBox.isChecked())
		{
			this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		}
		else
		{
			this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
			if(this.text.getText().toString().trim().length() < 5)
			{
				this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
			}
		}
	}
}
