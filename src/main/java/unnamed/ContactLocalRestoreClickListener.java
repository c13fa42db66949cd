/*
 * Restore button handler for a single local contact restore: it executes the RestoreTask built in
 * onItemClick with option 0. A second execute on the same task would throw, so every tap builds a
 * new one.
 */
package unnamed;

import android.content.DialogInterface;

class ContactLocalRestoreClickListener implements
		DialogInterface.OnClickListener {
	final RestoreFragment restoreFragment;
	private final RestoreTask localRestoreTask;

	ContactLocalRestoreClickListener(RestoreFragment restoreFragment,
			RestoreTask localRestoreTask) {
		this.restoreFragment = restoreFragment;
		this.localRestoreTask = localRestoreTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		localRestoreTask
				.execute(0);
	}
}
