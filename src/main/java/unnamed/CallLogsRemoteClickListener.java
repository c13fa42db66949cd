/*
 * Positive-button action that runs the remote BackupTask2 with 1, the call-logs code; which button
 * was pressed is not checked.
 */
package unnamed;

import android.content.DialogInterface;

class CallLogsRemoteClickListener implements DialogInterface.OnClickListener{
	final BackupItemClickListener itemListener;
	CallLogsRemoteClickListener(BackupItemClickListener itemClickListener,BackupTask2 backupTask){
		itemListener=itemClickListener;
		task=backupTask;
	}
	private final BackupTask2 task;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.execute(1);
	}			
}
