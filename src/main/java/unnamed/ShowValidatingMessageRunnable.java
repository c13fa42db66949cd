/*
 * Posted by ProgressWaitThread onto the UI thread, where it calls showProgress on that thread's
 * activity with the validating text.
 */
package unnamed;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

class ShowValidatingMessageRunnable implements Runnable {
	
	final ProgressWaitThread thread;
	 
	ShowValidatingMessageRunnable(ProgressWaitThread progressWaitThread) {
		thread = progressWaitThread;
	}

	public void run() {
		thread.activity.showProgress("Validating contacts. Please wait...", false);
	}
}
