/*
 * Finishes the AskForLockActivity when its dialog is cancelled instead of answered, so no lock
 * call is made.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.am.AskForLockActivity;

public class AskLockDismissListener implements DialogInterface.OnCancelListener {
    final AskForLockActivity activity;

    public AskLockDismissListener(AskForLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
