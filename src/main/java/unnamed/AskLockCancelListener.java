/*
 * Dialog button handler that cancels the dialog and then finishes the AskForLockActivity that
 * showed it.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.am.AskForLockActivity;

public class AskLockCancelListener implements DialogInterface.OnClickListener {
    final AskForLockActivity activity;

    public AskLockCancelListener(AskForLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so every click routed here closes both the dialog and the
        // activity.
        dialog.cancel();
        activity.finish();
    }
}
