/*
 * Dialog button handler that locks the package captured at construction through
 * AskForLockActivity.applyLock with true, then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.am.AskForLockActivity;

public class AskLockConfirmListener implements DialogInterface.OnClickListener {
    final AskForLockActivity activity;
    private final String packageName;

    public AskLockConfirmListener(AskForLockActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package is fixed when the listener is built, so each listener serves one package.
        AskForLockActivity.applyLock(activity, packageName, true);
        activity.finish();
    }
}
