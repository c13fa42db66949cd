/*
 * Watches the number field of the add-number dialog. After every edit it enables Save only when
 * the trimmed text has at least AppConfig.spamMenuCount characters and the call or SMS box is
 * ticked.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

class NumberTextWatcher implements TextWatcher
{
	final ContactMenuClickListener owner;
	private final EditText text;
	private final AlertDialog dialog;
	private final CheckBox callBox;
	private final CheckBox smsBox;

	NumberTextWatcher(ContactMenuClickListener contactMenuClickListener, EditText addNumber, AlertDialog numberDialog, CheckBox callbox, CheckBox smsbox)
	{
		this.owner = contactMenuClickListener;
		this.text = addNumber;
		this.dialog = numberDialog;
		this.callBox = callbox;
		this.smsBox = smsbox;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "length of number: " + this.text.getText().toString().trim().length());

		// Spaces around the text are trimmed before measuring, so " 12 " counts as 2 characters.
		// The checkbox test runs only once the length passes and may disable the button again.
		if(this.text.getText().toString().trim().length() < AppConfig.spamMenuCount)
		{
			this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		}
		else
		{
			this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
			if(!this.callBox.isChecked() && !this.smsBox.isChecked())
			{
				this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
			}
		}
	}
}
