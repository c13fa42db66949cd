/*
 * Restore button handler for a single local call-log restore: it executes the RestoreTask built in
 * onItemClick with option 1. The result then colours row 1 through the fragment's restoreListener.
 */
package unnamed;

import android.content.DialogInterface;

class CallLogLocalRestoreClickListener implements
		DialogInterface.OnClickListener {
	final RestoreFragment restoreFragment;
	private final RestoreTask localRestoreTask;

	CallLogLocalRestoreClickListener(RestoreFragment restoreFragment,
			RestoreTask localRestoreTask) {
		this.restoreFragment = restoreFragment;
		this.localRestoreTask = localRestoreTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		localRestoreTask
				.execute(1);
	}
}
