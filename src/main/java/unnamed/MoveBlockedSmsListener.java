/*
 * Moves one blocked message back, using the id held in the hidden msg_id view of the dialog, and
 * then reloads the activity's list.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ViewBlockedSMS;

public class MoveBlockedSmsListener implements android.content.DialogInterface.OnClickListener {

	final ViewBlockedSMS activity;
	private final View dialogView;

	public MoveBlockedSmsListener(ViewBlockedSMS activity, View dialogView) {
		super();
		this.activity = activity;
		this.dialogView = dialogView;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		TextView idText = (TextView) dialogView.findViewById(R.id.msg_id);
		// An empty id shows a toast instead, so nothing is moved and the list is not reloaded.
		if (!(idText.getText().toString().equals(""))) {
			// The text must hold a decimal integer; for example " 42 " trims to 42, which is
			// passed with the activity's phone number.
			int moveMsgId = Integer.parseInt(idText.getText().toString().trim());
			Log.d(ViewBlockedSMS.getLogTag(activity), "ID :"
					+ moveMsgId);

			ViewBlockedSMS.getSmsStore(activity)
					.restoreBlockedSmsWithThread_id(ViewBlockedSMS.getAppContext(activity), moveMsgId,
							ViewBlockedSMS.getPhoneNumber(activity));
			ViewBlockedSMS.reload(activity);
			
		} else
			Toast.makeText(ViewBlockedSMS.getAppContext(activity), "Empty msg can't move",
					Toast.LENGTH_SHORT).show();

	}
}
