/*
 * Restore button handler for a single remote call-log restore: it executes the RemoteRestoreTask
 * built in onItemClick with option 1. The result comes back through the shared restoreListener as
 * option 1.
 */
package unnamed;

import android.content.DialogInterface;

class CallLogRemoteRestoreClickListener implements
		DialogInterface.OnClickListener {
	final RestoreFragment restoreFragment;
	private final RemoteRestoreTask remoteRestoreTask;

	CallLogRemoteRestoreClickListener(RestoreFragment restoreFragment,
			RemoteRestoreTask remoteRestoreTask) {
		this.restoreFragment = restoreFragment;
		this.remoteRestoreTask = remoteRestoreTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		remoteRestoreTask
				.execute(1);

	}
}
