/*
 * On any dialog button, reads the message id from the msg_id view and saves that message through
 * the activity's SMS store under the activity's phone number, then reloads the list. An empty id
 * field only shows a toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ViewSecureSMS;

public class MoveMessageDialogListener implements DialogInterface.OnClickListener {
	final ViewSecureSMS sms;
	private final View view;

	public MoveMessageDialogListener(ViewSecureSMS receiver, View view) {
		this.sms = receiver;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int ids[] = new int[1];

		TextView move_id = (TextView) view.findViewById(R.id.msg_id);
		if (!move_id.getText().toString().equals("")) {
			// Surrounding spaces are trimmed before parsing, so " 42 " gives id 42.
			ids[0] = Integer.parseInt(move_id.getText().toString().trim());
			Log.d(ViewSecureSMS.getLogTag(sms), "ID :" + ids[0]);
			ViewSecureSMS.getSmsStore(sms).saveSecureSms(ViewSecureSMS.getAppContext(sms), ids[0], ViewSecureSMS.getPhoneNumber(sms));
			ViewSecureSMS.reload(sms);
		} else {
			Toast.makeText(ViewSecureSMS.getAppContext(sms), "Unable to move empty msg", Toast.LENGTH_SHORT).show();
		}
	}

}
