/*
 * Receives every backup result. It posts the result notification, reloads counts and dates, then
 * colours the row for the task code while the fragment is attached. On the no-device error it
 * inflates the two-field layout and attaches the shared text watcher to both fields.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.lanrano.mkavach.R;

class BackupTaskCallback implements StatusListener {
	final BackupFragment fragment;
	BackupTaskCallback(BackupFragment backupFragment) {
		fragment = backupFragment;
	}

	@Override
	public void onStatus(boolean success, String message, int taskCode) {
		// message must be non-null, since it is compared with equals further down.
		Log.e(fragment.tag, "\n[ ontaskComplete() ] stringResult: "
				+ message);
		// notification showing the result
		fragment.showBackupResult(taskCode, success, message);
		// update backup details (display)
		fragment.loadBackupDetails();
		// Notification and data reload run even when detached; colouring and inflating need an
		// attached fragment.
		if (fragment.isAdded()) {
			switch (taskCode) {
			case 0:
				fragment.setListItemColors(success, 0);
				break;

			case 1:
				fragment.setListItemColors(success, 1);
				break;

			case 3:
				fragment.setListItemColors(success, 3);
				break;

			default:
				break;
			}

			// Only this exact string triggers the two-field layout.
			if (message
					.equals(fragment.getString(R.string.errMsg_noDeviceFound))) {
				LayoutInflater inflater = fragment.getActivity()
						.getLayoutInflater();
				final View customView = inflater
						.inflate(R.layout.two_edittextcustom,
								(ViewGroup) fragment.getActivity()
										.findViewById(R.layout.two_edittextcustom));
				fragment.firstEditText = (EditText) customView
						.findViewById(R.id.et_custom_1);
				fragment.secondEditText = (EditText) customView
						.findViewById(R.id.et_custom_2);

				fragment.firstEditText
						.addTextChangedListener(fragment.textWatcher);
				fragment.secondEditText
						.addTextChangedListener(fragment.textWatcher);
			}
		}
	}
}
