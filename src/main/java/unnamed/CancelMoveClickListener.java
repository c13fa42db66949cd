/*
 * Negative-button handler for the move-between-lists confirmation opened by
 * NumberFilterClickListener. It counts the declined number as handled by decrementing the owner's
 * shared pending counter, then cancels the dialog. When the counter reaches zero, it either shows
 * the activity's collected messages or finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity;

/**
 * ph# swapping cancel listener
 */
class CancelMoveClickListener implements DialogInterface.OnClickListener {
	final NumberFilterClickListener owner;

	CancelMoveClickListener(NumberFilterClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// pending is shared with ConfirmMoveClickListener and the owner's loop; each entry
		// decrements it once, so the closing step below runs when the last one is handled.
		owner.pending--;
		Log.d(AddCallLogActivity.getTag(owner.activity), "----------------- cancel_btn press-------" + owner.pending);

		dialog.cancel();

		if (owner.pending == 0) {
			if (!AddCallLogActivity.getMessages(owner.activity).isEmpty()) {
				Log.d(AddCallLogActivity.getTag(owner.activity), "Calling ");
				owner.activity.showMessageDialog(AddCallLogActivity.getListView(owner.activity).getContext(),
						AddCallLogActivity.getMessages(owner.activity));
			}
			if (AddCallLogActivity.getMessages(owner.activity).isEmpty() && owner.pending == 0) {
				owner.activity.finish();
			}
		}
	}
}
