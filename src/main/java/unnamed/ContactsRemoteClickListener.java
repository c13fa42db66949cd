/*
 * Positive-button action that runs the remote BackupTask2 with 0, the contacts code; which button
 * was pressed is not checked.
 */
package unnamed;

import android.content.DialogInterface;

class ContactsRemoteClickListener implements DialogInterface.OnClickListener{
	final BackupItemClickListener itemListener;
	ContactsRemoteClickListener(BackupItemClickListener itemClickListener,BackupTask2 backupTask){
		itemListener=itemClickListener;
		task=backupTask;
	}
	private final BackupTask2 task;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.execute(0);
	}
	
	
			
}
