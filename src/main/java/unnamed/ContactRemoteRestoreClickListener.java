/*
 * Restore button handler for a single remote contact restore: it executes the RemoteRestoreTask
 * built in onItemClick with option 0. Each tap builds a new task, since an AsyncTask can execute
 * only once.
 */
package unnamed;

import android.content.DialogInterface;

class ContactRemoteRestoreClickListener implements
		DialogInterface.OnClickListener {
	final RestoreFragment restoreFragment;
	private final RemoteRestoreTask restoreTask;

	ContactRemoteRestoreClickListener(RestoreFragment restoreFragment,
			RemoteRestoreTask restoreTask) {
		this.restoreFragment = restoreFragment;
		this.restoreTask = restoreTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		restoreTask
				.execute(0);
	}
}
