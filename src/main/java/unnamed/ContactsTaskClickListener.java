/*
 * Positive-button action that runs the local BackupTask with 0, the contacts code; the button
 * argument is not checked.
 */
package unnamed;

import android.content.DialogInterface;

class ContactsTaskClickListener implements DialogInterface.OnClickListener{
	final BackupItemClickListener itemListener;
	ContactsTaskClickListener(BackupItemClickListener itemClickListener,BackupTask task){
		itemListener=itemClickListener;
		this.task=task;
	}
	private final BackupTask task;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.execute(0);
	}
	
	
			
}
