/*
 * Positive-button action that runs the local BackupTask with 1, the call-logs code; the button
 * argument is not checked.
 */
package unnamed;

import android.content.DialogInterface;

class CallLogsTaskClickListener implements DialogInterface.OnClickListener{
	final BackupItemClickListener itemListener;
	CallLogsTaskClickListener(BackupItemClickListener itemClickListener,BackupTask task){
		itemListener=itemClickListener;
		this.task=task;
	}
	private final BackupTask task;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.execute(1);
	}
	
	
			
}
