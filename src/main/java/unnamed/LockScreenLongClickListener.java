/*
 * On a long press, shows the lock screen's OTP-locked state and returns true, so the long press is
 * consumed and no ordinary click follows.
 */
package unnamed;

import android.view.View;

import org.lanrano.mkavach.ui.at.LockScreenActivity;

public class LockScreenLongClickListener implements View.OnLongClickListener {
    final LockScreenActivity activity;
    public LockScreenLongClickListener(LockScreenActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onLongClick(View v) {
        LockScreenActivity.invokeShowOtpLockedState(activity);
        return true;
    }
}
